/*
 * Runs after the body's first layout. If the body takes more than three lines, it cuts the body
 * after the third line, adds a LessText label and tags the body, so MoreLessClickListener can
 * switch it. Bodies of three lines or fewer keep no tag.
 */
package adapters;

import com.brinora.R;
import com.brinora.utils.CommonUtilities;

public final class MoreLessLayoutTask implements Runnable {
    public final FilterAdapter.ItemViewHolder holder;
    public final FilterAdapter adapter;

    public MoreLessLayoutTask(FilterAdapter adapter2, FilterAdapter.ItemViewHolder holder2) {
        this.holder = holder2;
        this.adapter = adapter2;
    }

    @Override
    public final void run() {
        if (this.holder.body.getLineCount() > 3) {
            this.adapter.truncateEnd = this.holder.body.getLayout().getLineVisibleEnd(2);
            CommonUtilities.getInstance().setMoreLessView(this.adapter.context, this.holder.body, this.adapter.context.getString(R.string.LessText), this.adapter.truncateEnd);
            this.holder.body.setTag(this.adapter.context.getString(R.string.LessText));
        }
    }
}
