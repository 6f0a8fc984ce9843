// Stand-in for the consent library's privacy settings tab (absent, not served): the tab the
// privacy settings screen opens on.
package com.lanrezo.cmplib

enum class PrivacyTab {
    Purposes,
    Vendors,
}
