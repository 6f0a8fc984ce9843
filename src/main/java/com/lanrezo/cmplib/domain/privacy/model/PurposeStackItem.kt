/*
 * Pairs an id with a type string, both parsed by Gson, and treats two items as equal only when
 * both of them match.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

class PurposeStackItem {

    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("type")
    lateinit var type: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurposeStackItem) return false

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurposeStackItem(id=$id, type=$type)"
    }

    /**
     * These are string values for type, and equals compares type case-sensitively, so "Stack" does
     * not match "stack".
     */
    companion object {
        const val STACK = "stack"
        const val PURPOSE = "purpose"
        const val CCPA_PURPOSE = "ccpaPurpose"
    }
}
