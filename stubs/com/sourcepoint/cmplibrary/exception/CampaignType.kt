// Stand-in for the SourcePoint consent library (not served by the registries here): no consent
// server is reached; a message load ends at once with the consents given so far (none apply until
// the user accepts), and accept-all grants every purpose.
package com.sourcepoint.cmplibrary.exception

enum class CampaignType { GDPR, CCPA }
