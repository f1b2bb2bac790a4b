package app.util3

import androidx.fragment.app.Fragment

/**
 * Abstract base class for a group of [FragmentException]s.
 *
 * @param fragment the fragment related to this exception
 * @param message the message of the exception
 */
abstract class AbstractFragmentException(
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)
