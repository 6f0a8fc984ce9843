// Stand-in for the consent library's purpose kinds (absent, not served): the kinds of the consent
// init data the reader can allow.
package com.lanrezo.cmplib

enum class PurposeType {
    PURPOSE,
    SPECIAL_FEATURE,
}
