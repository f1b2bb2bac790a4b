/*
 * Click handler that asks the home screen to open option 1 through its static openOption method.
 */
package app.callbacks;

import android.view.View;

import com.brinora.ui.activities.HomeScreenActivity;

public final class HomeDateClickListener implements View.OnClickListener {

    public final HomeScreenActivity homeActivity;

    public HomeDateClickListener(HomeScreenActivity home) {
        homeActivity = home;
    }

    @Override
    public void onClick(View view) {
        HomeScreenActivity.openOption(homeActivity, 1);
    }
}
