/*
 * Describes a stack of purposes parsed from JSON by Gson, and refers to its member purposes only
 * by their Int ids. It is Serializable, and its equality and hash also include the private
 * specialFeatures list.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PurposeStack: Serializable {
    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("description")
    lateinit var description: String
        private set

    @SerializedName("purposes")
    lateinit var purposes: List<Int>
        private set

    /**
     * There is no public getter, but the list still counts in equals and hashCode, so two stacks
     * that differ only here are not equal.
     */
    @SerializedName("specialFeatures")
    private lateinit var specialFeatures: List<Int>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurposeStack) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        // List equality goes element by element and order matters, so [1,2] differs from [2,1].
        if (purposes != other.purposes) return false
        if (specialFeatures != other.specialFeatures) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + purposes.hashCode()
        result = 31 * result + specialFeatures.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurposeStack(id=$id, name=$name, description=$description, purposes=$purposes, specialFeatures=$specialFeatures)"
    }
}
