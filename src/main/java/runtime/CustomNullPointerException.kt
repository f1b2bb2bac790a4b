/*
 * A NullPointerException subtype built with or without a message.
 */
package runtime

class CustomNullPointerException : NullPointerException {
    constructor() : super()
    constructor(s: String?) : super(s)
}
