/*
 * Shows or hides the fragment's indefinite upgrade snackbar and is posted by
 * scheduleDelayedRefresh. The snackbar appears only for a DVM user on tab 0 of a received list
 * while the fragment is added; in every other case a visible snackbar is dismissed. The first run
 * builds the snackbar with a custom inflated view and button. Later runs reuse it, clear its
 * padding and add a SnackbarLayoutListener.
 */
package app.viewprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brinora.helpers.CustomButton;
import com.brinora.utils.ExceptionTrack;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarRunnable implements Runnable
{
    public SnackbarRunnable(CommunicationFragment owner)
    {
        this.owner = owner;
    }

    public final CommunicationFragment owner;

    @Override
    public final void run()
    {
        CommunicationFragment fragment = owner;
        try
        {
            if ((fragment.currentTab == 0) && (fragment.isAdded()) &&
                    (CommunicationFragment.commType.equals("Comm_Receive")
                            || (CommunicationFragment.commType.equalsIgnoreCase("Comm_Req_Receive")))
                    && fragment.isDvmUser)
            {
                // The pending flag is not reset here, so onResume keeps re-posting the runnable
                // once it is set.
                fragment.snackbarPending = true;
                if ((fragment.snackbar == null) && (fragment.isAdded()))
                {
                    // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays until it is
                    // dismissed.
                    fragment.snackbar = Snackbar.make(fragment.snackbarParent, "", -2);
                    fragment.snackbarLayout = ((Snackbar.SnackbarLayout) fragment.snackbar.getView());
                    View snackbarView = ((LayoutInflater) fragment.getActivity().getSystemService("layout_inflater")).inflate(2131558521, null);
                    CustomButton button = (CustomButton) snackbarView.findViewById(2131361987);
                    ((TextView) snackbarView.findViewById(2131364130)).setText(fragment.getString(2131889822));
                    button.setOnClickListener(new UpgradeClickListener(this));
                    fragment.snackbarLayout.setBackgroundResource(2131231448);
                    // The custom view is inserted as the layout's first child, ahead of the
                    // snackbar's own content.
                    fragment.snackbarLayout.addView(snackbarView, 0);
                    fragment.snackbar.show();
                }else{
                    fragment.snackbar.getView().setPadding(0, 0, 0, 0);
                    if (!fragment.snackbar.isShown()) {
                        fragment.snackbar.show();
                    }
                    // The swipe behavior is reattached after the next layout, once the layout
                    // params exist.
                    fragment.snackbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SnackbarLayoutListener(this));
                }
            }else {
                if ((fragment.snackbar != null) && (fragment.snackbar.isShown()))
                    fragment.snackbar.dismiss();
            }
        }
        catch (Exception e)
        {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
