package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

import app.profile.ProfileHandler;

/**
 * Profile details base binding.
 */
public abstract class ProfileDetailsBaseBinding extends ViewDataBinding {

    /**
     * The text views below are listed by name; the constructor takes them in a different order, so
     * match arguments by name rather than position when adding one.
     */
    @NonNull
    public final CustomTextView cityView;
    @NonNull
    public final CustomTextView educationView;
    @NonNull
    public final CustomTextView ageView;
    @NonNull
    public final CustomTextView aboutView;
    @NonNull
    public final CustomTextView drinkingView;
    @NonNull
    public final CustomTextView statusView;
    @NonNull
    public final CustomTextView bookView;
    @NonNull
    public final CustomTextView extraOneView;
    @NonNull
    public final CustomTextView extraTwoView;
    @NonNull
    public final CustomTextView extraThreeView;
    @NonNull
    public final CustomTextView familyView;
    @NonNull
    public final CustomTextView footerView;
    @NonNull
    public final CustomTextView goalView;
    @NonNull
    public final CustomTextView heightView;
    @NonNull
    public final CustomTextView incomeView;
    @NonNull
    public final CustomTextView interestsView;
    @NonNull
    public final CustomTextView bodyTypeView;
    @NonNull
    public final CustomTextView languageView;
    @NonNull
    public final CustomTextView lifestyleView;
    @NonNull
    public final CustomTextView musicView;
    @NonNull
    public final CustomTextView hobbiesView;
    @NonNull
    public final CustomTextView movieView;
    @NonNull
    public final CustomTextView maritalView;
    @NonNull
    public final CustomTextView nameView;
    @NonNull
    public final CustomTextView occupationView;
    @NonNull
    public final CustomTextView personalityView;
    @NonNull
    public final CustomTextView religionView;
    @NonNull
    public final CustomTextView smokingView;
    @NonNull
    public final CustomTextView sportsView;
    @NonNull
    public final CustomTextView syncText;
    @NonNull
    public final CustomTextView travelView;
    @NonNull
    public final CustomTextView valuesView;
    @NonNull
    public final CustomTextView weightView;

    /**
     * Layouts, progress bars and the divider share the constructor with the text views; the
     * divider is a plain View.
     */
    @NonNull
    public final ConstraintLayout detailsContainer;
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ProgressBar syncBar;
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final ImageView photoView;
    @NonNull
    public final NestedScrollView scrollView;

    /** Views of the menu's header, help and footer that are only looked up (set by the subclass). */
    public View headerView;
    public View residingStateView;
    public View matrimonyBanner;
    public View helpDetailsView;
    public TextView matriIdView;
    public TextView versionView;
    public TextView helpToggleView;

    /**
     * Set through setProfileHandler; until then it stays null.
     */
    public ProfileHandler profileHandler;

    /**
     * Profile details base binding.
     *
     * @param bindingComponent binding component
     * @param view             the view
     * @param nameView         the name view
     * @param ageView          the age view
     * @param detailsLayout    the details layout
     * @param cityView         the city view
     * @param religionView     the religion view
     * @param heightView       the height view
     * @param weightView       the weight view
     * @param educationView    the education view
     * @param occupationView   the occupation view
     * @param incomeView       the income view
     * @param maritalView      the marital view
     * @param bodyTypeView     the body type view
     * @param smokingView      the smoking view
     * @param drinkingView     the drinking view
     * @param languageView     the language view
     * @param familyView       the family view
     * @param aboutView        the about view
     * @param loadingBar       the loading bar
     * @param loadingLayout    the loading layout
     * @param statusView       the status view
     * @param syncBar          the sync bar
     * @param syncText         the sync text
     * @param detailsContainer details container
     * @param scrollView       scroll view
     * @param photoView        the photo view
     * @param hobbiesView      the hobbies view
     * @param interestsView    the interests view
     * @param lifestyleView    the lifestyle view
     * @param personalityView  the personality view
     * @param sportsView       the sports view
     * @param musicView        the music view
     * @param movieView        the movie view
     * @param bookView         the book view
     * @param travelView       the travel view
     * @param goalView         the goal view
     * @param valuesView       the values view
     * @param extraOneView     the extra one view
     * @param extraTwoView     the extra two view
     * @param extraThreeView   the extra three view
     * @param divider          the divider view
     * @param footerView       the footer view
     */
    public ProfileDetailsBaseBinding(final Object bindingComponent, final View view, final CustomTextView nameView, final CustomTextView ageView, final LinearLayout detailsLayout, final CustomTextView cityView, final CustomTextView religionView, final CustomTextView heightView, final CustomTextView weightView, final CustomTextView educationView, final CustomTextView occupationView, final CustomTextView incomeView, final CustomTextView maritalView, final CustomTextView bodyTypeView, final CustomTextView smokingView, final CustomTextView drinkingView, final CustomTextView languageView, final CustomTextView familyView, final CustomTextView aboutView, final ProgressBar loadingBar, final ConstraintLayout loadingLayout, final CustomTextView statusView, final ProgressBar syncBar, final CustomTextView syncText, final ConstraintLayout detailsContainer, final NestedScrollView scrollView, final ImageView photoView, final CustomTextView hobbiesView, final CustomTextView interestsView, final CustomTextView lifestyleView, final CustomTextView personalityView, final CustomTextView sportsView, final CustomTextView musicView, final CustomTextView movieView, final CustomTextView bookView, final CustomTextView travelView, final CustomTextView goalView, final CustomTextView valuesView, final CustomTextView extraOneView, final CustomTextView extraTwoView, final CustomTextView extraThreeView, final View divider, final CustomTextView footerView) {
        // Zero observed local fields, so no included binding reports changes to this base.
        super(bindingComponent, view, 0);
        this.nameView = nameView;
        this.ageView = ageView;
        this.detailsLayout = detailsLayout;
        this.cityView = cityView;
        this.religionView = religionView;
        this.heightView = heightView;
        this.weightView = weightView;
        this.educationView = educationView;
        this.occupationView = occupationView;
        this.incomeView = incomeView;
        this.maritalView = maritalView;
        this.bodyTypeView = bodyTypeView;
        this.smokingView = smokingView;
        this.drinkingView = drinkingView;
        this.languageView = languageView;
        this.familyView = familyView;
        this.aboutView = aboutView;
        this.loadingBar = loadingBar;
        this.loadingLayout = loadingLayout;
        this.statusView = statusView;
        this.syncBar = syncBar;
        this.syncText = syncText;
        this.detailsContainer = detailsContainer;
        this.scrollView = scrollView;
        this.photoView = photoView;

        this.hobbiesView = hobbiesView;
        this.interestsView = interestsView;
        this.lifestyleView = lifestyleView;
        this.personalityView = personalityView;
        this.sportsView = sportsView;
        this.musicView = musicView;
        this.movieView = movieView;
        this.bookView = bookView;
        this.travelView = travelView;
        this.goalView = goalView;
        this.valuesView = valuesView;
        this.extraOneView = extraOneView;
        this.extraTwoView = extraTwoView;
        this.extraThreeView = extraThreeView;
        this.divider = divider;
        this.footerView = footerView;
    }

    /**
     * Sets profile handler.
     *
     * @param profileHandler the profile handler
     */
    public abstract void setProfileHandler(ProfileHandler profileHandler);
}
