/*
 * Groups a list of Partner entries under a description, parsed by Gson; equality and hash cover
 * both fields.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

class VendorGroup {

    @SerializedName("description")
    lateinit var description: String
        private set

    @SerializedName("list")
    lateinit var list: List<Partner>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendorGroup) return false

        if (description != other.description) return false
        // List equality checks size, order and each Partner's own equals, so a reordered list
        // counts as different.
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    override fun toString(): String {
        return "VendorGroup{mDescription='$description', mList=$list}"
    }
}
