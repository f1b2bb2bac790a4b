package app.viewprofile;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final AddOnFragment fragment;

    public BackKeyListener(AddOnFragment f) { this.fragment = f; }

    /**
     * Consumes the back key and hands it to the activity, so the view never handles it itself.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A press fires twice (down and up), so onBackPressed runs only on up.
        if (keyCode == event.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP)
                fragment.getActivity().onBackPressed();
            return true;
        } else
            return false;
    }
}
