package runtime

/**
 * Neither constructor sets a message or cause.
 */
class RuntimeFailure : RuntimeException {
    constructor() : super()

    // the argument is not used
    constructor(ignored: Int) : super()
}
