/*
 * Each filter type carries its query parameter string, e.g. SECTIONS gives "sections".
 */
package com.renrirex.domain.utils

enum class FilterQueryType(val queryParameter: String){
    SECTIONS("sections"),
    AUTHORS("authors")
}
