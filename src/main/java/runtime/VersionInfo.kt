/*
 * Models a major.minor.patch version packed into one integer for ordering and equality.
 */
package runtime

class VersionInfo: Comparable<VersionInfo> {
    val major = 1
    val minor = 9
    val patch = 20
    val code : Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            val vn = "$major.$minor.$patch"
            "Version components are out of range: $vn"
        }

        // Each component takes eight bits: 1.9.20 gives 65536 + 2304 + 20 = 67860.
        code = major.shl(16) + minor.shl(8) + patch
    }

    /**
     * Subtraction cannot overflow here, because each code stays below 2^24.
     */
    override fun compareTo(other: VersionInfo): Int = this.code - other.code

    override fun equals(other: Any?): Boolean =
            this === other || other is VersionInfo && this.code == other.code

    override fun hashCode() : Int = code

    override fun toString() = "$major.$minor.$patch"

    companion object {
        /**
         * The components are fixed constants, so every instance, this one included, equals 1.9.20.
         */
        val CURRENT = VersionInfo()
    }
}
