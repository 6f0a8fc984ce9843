// Stand-in for the consent library's privacy settings model (absent, not served): the consent
// init data the privacy settings pages list.
package com.lanrezo.cmplib.domain.privacy.model

class PrivacySettings(val purposesData: PurposesData?, val vendorGroups: List<VendorGroup>)
