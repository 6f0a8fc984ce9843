/*
 * Holds one purpose record that Gson fills from JSON by field name; the setters are private, so
 * values come only from parsing. Equality, hashing and toString cover all five fields, and the Int
 * extension at the end checks a purpose id against the companion's noLegInt set.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

class Purpose {
    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("description")
    lateinit var description: String
        private set

    @SerializedName("illustrations")
    var illustrations: String? = null
        private set

    @SerializedName("vendorCaption")
    lateinit var vendorCaption: String
        private set

    /**
     * Compares every field, so name, description and vendorCaption must have been set by parsing,
     * because reading an unset lateinit throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Purpose) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (illustrations != other.illustrations) return false
        if (vendorCaption != other.vendorCaption) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        // illustrations is the only nullable field, and a null adds 0 to the hash.
        result = 31 * result + (illustrations?.hashCode() ?: 0)
        result = 31 * result + vendorCaption.hashCode()
        return result
    }

    override fun toString(): String {
        return "Purpose(id=$id, name=$name, description=$description, illustrations=$illustrations, vendorCaption=$vendorCaption)"
    }

    companion object {
        val noLegInt = setOf(1,3,4,5,6)
    }
}

/**
 * True when the id is not in noLegInt: 2 gives true, 3 gives false.
 */
fun Int.purposeHasLegInt() = !Purpose.noLegInt.contains(this)
