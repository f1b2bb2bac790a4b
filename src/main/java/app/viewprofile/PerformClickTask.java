/*
 * Runnable that simulates a click on the fragment's birthdayValue view, which runs whatever click
 * listener it has.
 */
package app.viewprofile;

public final class PerformClickTask implements Runnable {
    public final ViewProfileFragment fragment;

    public PerformClickTask(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.birthdayValue.performClick();
    }
}
