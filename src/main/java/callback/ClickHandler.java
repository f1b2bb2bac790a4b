package callback;

import android.view.View;

/**
 * The click listener that data binding generates for a layout's click expressions: it hands the
 * clicked view to its binding together with the source id the binding gave it.
 */
public final class ClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    final ClickCallback listener;
    final int sourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
