package adapters;

import android.view.View;
import com.brinora.R;

/**
 * Flips the more button label; expanding also lifts the line cap on the body, collapsing also caps
 * the body at three lines.
 */
public final class ViewMoreClickListener implements View.OnClickListener {
    public final FilterAdapter.ItemViewHolder holder;
    public final FilterAdapter adapter;

    public ViewMoreClickListener(FilterAdapter adapter2, FilterAdapter.ItemViewHolder holder2) {
        this.holder = holder2;
        this.adapter = adapter2;
    }

    @Override
    public void onClick(View view) {
        // Compares against literal English text, so a localized ViewMore string never matches and
        // always collapses.
        if (this.holder.moreButton.getText().toString().equalsIgnoreCase("View More")) {
            this.holder.body.setMaxLines(Integer.MAX_VALUE);
            this.holder.moreButton.setText(this.adapter.context.getString(R.string.ViewLess));
        } else {
            this.holder.body.setMaxLines(3);
            this.holder.moreButton.setText(this.adapter.context.getString(R.string.AdminSettingsViewMore));
        }
    }
}
