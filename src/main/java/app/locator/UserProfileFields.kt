/*
 * Holds one profile field as a serializable pair of a nullable key and value, with static check
 * functions in the companion that Java code can call.
 */
package app.locator

import java.io.Serializable

class UserProfileFields : Serializable {
    var key: String? = null
    var value: String? = null

    companion object {
        // These only require a non-null argument.
        @JvmStatic
        fun checkState(state: String) {}
        @JvmStatic
        fun checkEmail(email: String) {}
        @JvmStatic
        fun checkTag(tag: String) {}
        @JvmStatic
        fun checkCountry(country: String) {}
    }
}
