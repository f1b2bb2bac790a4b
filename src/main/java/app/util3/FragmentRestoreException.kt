package app.util3

import androidx.fragment.app.Fragment

/**
 * @param fragment the fragment related to this exception
 * @param message the exception message
 */
class FragmentRestoreException(
    fragment: Fragment,
    message: String?
) : AbstractFragmentException(fragment, message)
