/*
 * An Error with a default message for operations left without a body.
 */
package runtime

class UnimplementedError(message: String = "An operation is not implemented.") : Error(message)
