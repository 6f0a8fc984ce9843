// Stand-in for the consent library's consent version (absent, not served): NONE until the consent
// init data is read.
package com.lanrezo.cmplib

enum class ConsentVersion {
    NONE,
    TCF_V2,
}
