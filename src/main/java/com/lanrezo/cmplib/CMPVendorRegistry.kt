/*
 * Lists three vendor registries, and the empty companion object lets extension functions be
 * declared on it.
 */
package com.lanrezo.cmplib

import androidx.annotation.Keep

@Keep
enum class CMPVendorRegistry {
    Iab,
    Google,
    Nrv,
    ;

    companion object
}
