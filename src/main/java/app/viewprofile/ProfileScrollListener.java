/*
 * Reacts to each vertical scroll of the profile page by checking which sections are on screen.
 * When isBottomVisible is set, it picks the contact or promo controls to show from the paid status
 * and last-conversation data, and then it rewrites a set of labels from string resources.
 * Scrolling down past extraViewTwo switches to a compact layout and posts
 * ScrollPositionUpdateTask; scrolling back up to the divider restores the layout and posts
 * HideBannerTask. In both directions a chain of visibility tests picks four numbers for
 * applyScrollOffsets, and compactMode is read by ScrollPositionUpdateTask.
 */
package app.viewprofile;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.brinora.R;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.utils.Constants;

public final class ProfileScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final ViewProfileFragment fragment;

    public ProfileScrollListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int i, int oldScrollX, int i2) {
        ViewProfileModelNew.LASTCOMMUNICATION lastcommunication;
        ViewProfileFragment fragment2 = this.fragment;
        if (fragment2.isBottomVisible) {
            // getLocalVisibleRect returns true when any part of the view is on screen and
            // overwrites the shared visibleRect; only the boolean result is used here and below.
            if (fragment2.scrollAnchor.getLocalVisibleRect(fragment2.visibleRect) || fragment2.bottomView.getLocalVisibleRect(fragment2.visibleRect)) {
                fragment2.noHistoryView.setVisibility(View.GONE);
                fragment2.premiumActionLayout.setVisibility(View.VISIBLE);
                // Any session paid status other than "1", compared ignoring case, takes the promo
                // branch.
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    fragment2.premiumActionLayout.setVisibility(View.GONE);
                    // The message promo shows when there is no LASTCOMMUNICATION, no
                    // NOCOMMNHISTORY value, or that value is "621"; any other code hides
                    // messageLayout. LASTCONVERSATION itself must be non-null.
                    if (fragment2.profileModel.LASTCONVERSATION.LASTCOMMUNICATION == null || (lastcommunication = fragment2.profileModel.LASTCONVERSATION.LASTCOMMUNICATION) == null || lastcommunication.NOCOMMNHISTORY == null || lastcommunication.NOCOMMNHISTORY.equalsIgnoreCase("621")) {
                        fragment2.messageLayout.setVisibility(View.VISIBLE);
                        fragment2.promoIconView.setVisibility(View.VISIBLE);
                        fragment2.promoActionView.setVisibility(View.VISIBLE);
                        // USER_GENDER "1" fills the header's format argument with "Her"; any other
                        // value fills it with "Him".
                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                            fragment2.headerText.setText(String.format(fragment2.getString(R.string.message_promo_header), "Her"));
                        } else {
                            fragment2.headerText.setText(String.format(fragment2.getString(R.string.message_promo_header), "Him"));
                        }
                    } else {
                        fragment2.messageLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Paid sessions get a mail button with the link icon at its start; the zeros
                    // mean no drawable on the other three sides.
                    fragment2.sendInterestButton.setText("Send Mail");
                    fragment2.sendInterestButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.link_icon_white, 0, 0, 0);
                    fragment2.premiumActionLayout.setVisibility(View.GONE);
                    fragment2.messageLayout.setVisibility(View.GONE);
                }
            } else {
                // When neither scrollAnchor nor bottomView is on screen, the fragment's own
                // updateContactButtons decides the buttons.
                fragment2.updateContactButtons();
            }
        }
        // These label resets run on every scroll event, whatever the direction and whatever
        // isBottomVisible holds.
        fragment2.statusText.setText(fragment2.getString(R.string.mystatus));
        fragment2.religionLabel2.setText(fragment2.getString(R.string.myreligion));
        fragment2.ethnicityValue.setText(fragment2.getString(R.string.myethnicity));
        fragment2.maritalValue.setText(fragment2.getString(R.string.mymarital_status));
        fragment2.bodyTypeValue.setText(fragment2.getString(R.string.mystatus));
        // Horoscope text is used only when the feature flag is "1" and availability is "1" or "3".
        // For example, availability "2" falls back to mysmoking. All three STATUS fields must be
        // non-null.
        if (fragment2.profileModel.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1") && (fragment2.profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1") || fragment2.profileModel.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3"))) {
            fragment2.drinkValue.setText(fragment2.getString(R.string.myhorocstring));
            fragment2.detailView.setText(fragment2.getString(R.string.myhorocstring));
        } else {
            fragment2.detailView.setText(fragment2.getString(R.string.mysmoking));
            fragment2.drinkValue.setText(fragment2.getString(R.string.mysmoking));
        }
        fragment2.ageText.setText(fragment2.getString(R.string.myreligion));
        fragment2.ageLabel.setText(fragment2.getString(R.string.myethnicity));
        fragment2.heightLabel.setText(fragment2.getString(R.string.mymarital_status));
        // Scrolling down: the offset grew.
        if (i > i2) {
            // isChecked latches true once extraViewTwo has been seen and stays set until the
            // upward branch clears it.
            if (fragment2.extraViewTwo.getLocalVisibleRect(fragment2.visibleRect)) {
                fragment2.isChecked = true;
            }
            // The compact layout starts only after extraViewTwo was seen and then scrolled out of
            // view. The posted task runs after this callback returns, so it sees compactMode
            // already true.
            if (!fragment2.extraViewTwo.getLocalVisibleRect(fragment2.visibleRect) && fragment2.isChecked) {
                fragment2.galleryLayout.setVisibility(View.VISIBLE);
                fragment2.buttonLayout.setVisibility(View.GONE);
                fragment2.divider.post(new ScrollPositionUpdateTask(this));
                fragment2.compactMode = true;
            }
            // Reached when aboutView is off screen or extraViewTwo is on screen. The else at the
            // bottom handles aboutView visible with extraViewTwo gone: it zeroes the offsets and
            // forces the compact layout.
            if (!fragment2.aboutView.getLocalVisibleRect(fragment2.visibleRect) || fragment2.extraViewTwo.getLocalVisibleRect(fragment2.visibleRect)) {
                // When both aboutView and extraViewTwo are on screen, the else below sets all four
                // offsets to 0.
                if (!fragment2.aboutView.getLocalVisibleRect(fragment2.visibleRect) || !fragment2.extraViewTwo.getLocalVisibleRect(fragment2.visibleRect)) {
                    // The first match wins. Most tests pair a section that has left the screen
                    // with one still visible, and the numbers rise along the chain: the first slot
                    // climbs through 5, 15, 30 and 50 to 100, then the second, third and fourth
                    // slots follow. For example, bindReligiousSection off screen with
                    // lifestyleLayout visible gives (5, 0, 0, 0). If no test matches,
                    // applyScrollOffsets is not called and the earlier values remain.
                    if (!fragment2.bindReligiousSection.getLocalVisibleRect(fragment2.visibleRect) && fragment2.lifestyleLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 5, 0, 0, 0);
                    } else if (!fragment2.lifestyleLayout.getLocalVisibleRect(fragment2.visibleRect) && fragment2.familyLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 15, 0, 0, 0);
                    } else if (!fragment2.familyLayout.getLocalVisibleRect(fragment2.visibleRect) && fragment2.actionsLayout3.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 30, 0, 0, 0);
                    } else if (fragment2.aboutLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.actionsLayout3.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 50, 0, 0, 0);
                    } else if (!fragment2.aboutLayout.getLocalVisibleRect(fragment2.visibleRect) && fragment2.hobbiesLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 100, 15, 0, 0);
                    } else if (!fragment2.hobbiesLayout.getLocalVisibleRect(fragment2.visibleRect) && fragment2.interestsView.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 100, 30, 0, 0);
                    } else if (fragment2.emailValue.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.interestsView.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 100, 50, 0, 0);
                    } else if (fragment2.partnerLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.emailValue.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 100, 100, 0, 0);
                    } else if (fragment2.educationLabel.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.partnerLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.bindPartnerBasics.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 100, 100, 50, 0);
                    } else if (!fragment2.getTintColor.getLocalVisibleRect(fragment2.visibleRect) && fragment2.careerLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 100, 100, 100, 0);
                    } else if (fragment2.contactLayout2.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.careerLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                        ViewProfileFragment.applyScrollOffsets(fragment2, 100, 100, 100, 100);
                    }
                } else {
                    ViewProfileFragment.applyScrollOffsets(fragment2, 0, 0, 0, 0);
                }
            } else {
                ViewProfileFragment.applyScrollOffsets(fragment2, 0, 0, 0, 0);
                fragment2.galleryLayout.setVisibility(View.VISIBLE);
                fragment2.buttonLayout.setVisibility(View.GONE);
            }
        } else if (i2 > i) {
            // Leaving compact mode needs the divider on screen and the latch set. The latch is
            // cleared, so this runs once per pass, and HideBannerTask hides the divider after this
            // callback returns.
            if (fragment2.divider.getLocalVisibleRect(fragment2.visibleRect) && fragment2.isChecked) {
                fragment2.isChecked = false;
                fragment2.buttonLayout.setVisibility(View.VISIBLE);
                fragment2.galleryLayout.setVisibility(View.GONE);
                fragment2.divider.post(new HideBannerTask(this));
                fragment2.compactMode = false;
            }
            // Upward chain, where the first match wins and the values fall along it. For example,
            // careerLayout visible while educationLabel and interestsLayout are not gives (100,
            // 100, 100, 10). The last two tests both give all zeros, so exactly one of
            // topSectionLayout and distanceView on screen resets the offsets.
            if (fragment2.careerLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.educationLabel.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.interestsLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 100, 100, 100, 10);
            } else if (fragment2.educationLabel.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.interestsLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 100, 100, 50, 0);
            } else if (fragment2.partnerLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.emailValue.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.interestsView.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 100, 100, 0, 0);
            } else if (fragment2.partnerLayout.getLocalVisibleRect(fragment2.visibleRect) && fragment2.emailValue.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.interestsView.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 100, 50, 0, 0);
            } else if (fragment2.interestsView.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.hobbiesLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 100, 5, 0, 0);
            } else if (fragment2.hobbiesLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.propertyLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 100, 0, 0, 0);
            } else if (fragment2.propertyLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.financeLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.detailTextView.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 50, 0, 0, 0);
            } else if (fragment2.detailTextView.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.financeLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 50, 0, 0, 0);
            } else if (fragment2.financeLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.topSectionLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 10, 0, 0, 0);
            } else if (fragment2.topSectionLayout.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.distanceView.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 0, 0, 0, 0);
            } else if (fragment2.distanceView.getLocalVisibleRect(fragment2.visibleRect) && !fragment2.topSectionLayout.getLocalVisibleRect(fragment2.visibleRect)) {
                ViewProfileFragment.applyScrollOffsets(fragment2, 0, 0, 0, 0);
            }
            // Seeing extraViewTwo again restores the full button layout without touching isChecked
            // or the divider.
            if (fragment2.extraViewTwo.getLocalVisibleRect(fragment2.visibleRect)) {
                fragment2.galleryLayout.setVisibility(View.GONE);
                fragment2.buttonLayout.setVisibility(View.VISIBLE);
                fragment2.compactMode = false;
            }
        }
    }
}
