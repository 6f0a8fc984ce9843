// Stand-in for the Piwik SDK's dispatcher factory (absent, not served): analytics are not rebuilt,
// nothing is dispatched.
package pro.piwik.sdk.dispatcher;

public class DispatcherFactory {
}
