package app.util3

import androidx.fragment.app.Fragment

/**
 * Base class of exceptions that are tied to a [Fragment].
 *
 * @param fragment the fragment related to this exception
 * @param message the message of the exception
 */
abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
