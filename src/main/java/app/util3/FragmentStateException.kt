package app.util3

import androidx.fragment.app.Fragment

/**
 * @param fragment the fragment related to this exception
 * @param message the exception message
 */
class FragmentStateException(
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)
