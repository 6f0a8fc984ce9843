// Stand-in for the consent library's consent choices (absent, not served): accept all in the
// privacy dialog, or the reader's own choices in the privacy settings.
package com.lanrezo.cmplib

enum class ConsentChoice {
    AGREE,
    CUSTOM,
}

/** Where a consent is given: the privacy dialog only, on this client. */
enum class ConsentSource {
    PrivacyDialog,
}
