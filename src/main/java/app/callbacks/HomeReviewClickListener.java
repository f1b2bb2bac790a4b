/*
 * Click handler that asks the home screen to open option 2 through its static openOption method.
 */
package app.callbacks;

import android.view.View;

import com.brinora.ui.activities.HomeScreenActivity;

public final class HomeReviewClickListener implements View.OnClickListener {

    public final HomeScreenActivity homeActivity;

    public HomeReviewClickListener(HomeScreenActivity home) {
        homeActivity = home;
    }

    @Override
    public void onClick(View v) {
        HomeScreenActivity.openOption(homeActivity, 2);
    }
}
