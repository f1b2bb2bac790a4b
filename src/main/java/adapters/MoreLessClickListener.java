/*
 * Switches a row's body between full text and a three-line cut when the body is tapped. The body's
 * tag holds the label last passed to setMoreLessView. A MoreText tag leads to cutting the body
 * with a LessText label. A LessText tag leads to showing all of it with a MoreText label. A body
 * with no tag or any other tag ignores taps, and that is the case for bodies MoreLessLayoutTask
 * never cut. The new layout is measured in a posted Runnable, since getLayout only reflects the
 * new text after layout.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.brinora.R;
import com.brinora.utils.CommonUtilities;

public final class MoreLessClickListener implements View.OnClickListener {
    public final FilterAdapter.ItemViewHolder holder;
    public final FilterAdapter adapter;
    public final int position;

    public MoreLessClickListener(FilterAdapter adapter2, FilterAdapter.ItemViewHolder holder2, int position2) {
        this.holder = holder2;
        this.position = position2;
        this.adapter = adapter2;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.body.getTag() != null && this.holder.body.getTag().equals(this.adapter.context.getString(R.string.MoreText))) {
            this.holder.body.invalidate();
            String body = this.adapter.items.get(this.position).body;
            // The cap and the text are set from the model first, so the posted measurement sees
            // the body capped at three lines.
            this.holder.body.setMaxLines(3);
            this.holder.body.setText(body);
            this.holder.body.post(new Runnable() {
                @Override
                public final void run() {
                    FilterAdapter filterAdapter = MoreLessClickListener.this.adapter;
                    // getLineVisibleEnd(2) gives the offset just after the third line (lines count
                    // from zero). If lines end at 40, 82 and 125, the cut is at 125.
                    filterAdapter.truncateEnd = MoreLessClickListener.this.holder.body.getLayout().getLineVisibleEnd(2);
                    CommonUtilities instance = CommonUtilities.getInstance();
                    FilterAdapter filterAdapter2 = MoreLessClickListener.this.adapter;
                    instance.setMoreLessView(filterAdapter2.context, MoreLessClickListener.this.holder.body, MoreLessClickListener.this.adapter.context.getString(R.string.LessText), filterAdapter2.truncateEnd);
                    // The tag changes to match the label just added, so the next tap takes the
                    // other branch.
                    MoreLessClickListener.this.holder.body.setTag(MoreLessClickListener.this.adapter.context.getString(R.string.LessText));
                }
            });
        } else if (this.holder.body.getTag() != null && this.holder.body.getTag().equals(this.adapter.context.getString(R.string.LessText))) {
            this.holder.body.invalidate();
            // The cap is lifted before the text is reset, so the whole body is laid out again.
            this.holder.body.setMaxLines(Integer.MAX_VALUE);
            this.holder.body.setText(this.adapter.items.get(this.position).body);
            this.holder.body.post(new Runnable() {
                @Override
                public final void run() {
                    FilterAdapter filterAdapter = MoreLessClickListener.this.adapter;
                    // The label goes after the full text: for a 300-character body, truncateEnd is
                    // 300.
                    filterAdapter.truncateEnd = MoreLessClickListener.this.holder.body.length();
                    CommonUtilities instance = CommonUtilities.getInstance();
                    Context context = MoreLessClickListener.this.adapter.context;
                    FilterAdapter.ItemViewHolder itemViewHolder = MoreLessClickListener.this.holder;
                    FilterAdapter filterAdapter2 = MoreLessClickListener.this.adapter;
                    instance.setMoreLessView(context, itemViewHolder.body, filterAdapter2.context.getString(R.string.MoreText), filterAdapter2.truncateEnd);
                    MoreLessClickListener.this.holder.body.setTag(MoreLessClickListener.this.adapter.context.getString(R.string.MoreText));
                }
            });
        }
    }
}
