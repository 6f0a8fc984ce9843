/*
 * Version holds a three-part protocol version. It is built from a dotted string or from protobuf
 * bytes, and missing parts default to zero. Versions are ordered by major, then minor, then patch.
 * The serialized form writes one byte per part.
 */
package io.dravoza.dna.core.peer

import com.google.protobuf.ByteString

class Version private constructor(val major: Int, val minor: Int, val patch: Int) {

    companion object {
        @JvmStatic
        val UNKNOWN = Version(0, 0, 0)

        private val COMPARATOR = compareBy<Version>({ it.major }, { it.minor }, { it.patch })

        fun from(version: String): Version {
            // mapNotNull drops parts that are not numbers, so later parts shift left: "1.x.3"
            // yields [1, 3], which becomes 1.3.0, and "2" becomes 2.0.0.
            val parts = version.split('.').mapNotNull { it.toIntOrNull() }
            return Version(parts.getOrNull(0) ?: 0, parts.getOrNull(1) ?: 0, parts.getOrNull(2) ?: 0)
        }

        fun from(string: ByteString?): Version {
            // A null ByteString yields UNKNOWN, which is 0.0.0.
            return if (string != null) {
                Version(string.intOrNullAt(0) ?: 0, string.intOrNullAt(1) ?: 0, string.intOrNullAt(2) ?: 0)
            } else UNKNOWN
        }
    }

    operator fun compareTo(other: Version): Int {
        return COMPARATOR.compare(this, other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Version

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }


    override fun toString(): String = "$major.$minor.$patch"

    /**
     * This is built once per instance on first use. toByte keeps only the low 8 bits of each part,
     * so a part of 300 is stored as 44.
     */
    val serialized: ByteString by lazy {
        ByteString.copyFrom(ByteArray(3).also {
            it[0] = major.toByte()
            it[1] = minor.toByte()
            it[2] = patch.toByte()
        })
    }
}
