// Stand-in for the Serendipity SDK's module initialiser (absent, not served): its modules need no
// set-up here.
package location;

public class ModuleInitializer {
}
