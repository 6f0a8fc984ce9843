// Stand-in for the Piwik SDK's PropertySource (absent, not served); the device details it would read are not
// reported, since analytics are not rebuilt.
package pro.piwik.sdk.tools;

public class PropertySource {
}
