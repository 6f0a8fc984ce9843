// Stand-in for the consent library's privacy settings tab (absent, not served): the tab the
// privacy settings screen opens on (vendors are not listed: that tab shows the purposes they follow).
package com.lanrezo.cmplib

enum class PrivacyTab {
    Purposes,
    Vendors,
}
