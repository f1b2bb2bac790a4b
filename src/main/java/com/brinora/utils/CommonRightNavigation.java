package com.brinora.utils;

import androidx.fragment.app.Fragment;

/** The fragment placed in a screen's right-side drawer; its arguments carry notify_state. */
public class CommonRightNavigation extends Fragment {
}
