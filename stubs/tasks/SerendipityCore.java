// Stand-in for the Serendipity audience SDK's core object (absent, not served): the API object
// holds one; nothing of it is called here.
package tasks;

public class SerendipityCore {
}
