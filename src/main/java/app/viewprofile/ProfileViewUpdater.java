/*
 * Fills a ViewProfileFragment's views from the profile model it holds, in one pass. It reads the
 * model through ViewProfileFragment's static accessors and writes the fragment's fields and views;
 * it writes back into the model only the shortlist status. Control runs in stages. First comes the
 * paid-status badge. Next comes either the viewer's own header and photos, when Constants.MATRIID
 * matches the opposite member id, or another member's header when the photo info response code is
 * "200". Then comes either the blocked/ignored notice or the full render: conversation banner,
 * match percentage, detail and partner sections, similar matches and final layout visibility.
 * Besides the fragment, it reads and writes shared static state in Constants,
 * HomeScreenActivity.profileInfo, ViewProfileActivity and ViewProfileFragment.lastReadMsgId. The
 * model must be loaded before run() is called, and because every stage changes views, run() has to
 * execute on the UI thread.
 */
package app.viewprofile;

import static app.viewprofile.ViewProfileFragment.*;
import static com.brinora.data.model.ViewProfileModelNew.fetchValue;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.brinora.CommunityApplication;
import com.brinora.R;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no state but the fragment, so each call of run() redraws from whatever the fragment's
 * model holds at that moment. Posting it again repeats the whole binding, including the appends to
 * the fragment's photo lists.
 */
public final class ProfileViewUpdater implements Runnable {

    /**
     * Source of the model, through the static accessors, and owner of every view touched; set once
     * in the constructor and never replaced.
     */
    public final ViewProfileFragment fragment;

    /**
     * Only stores the fragment and touches none of its views, so the updater can be created before
     * those views exist; only run() needs them.
     */
    public ProfileViewUpdater(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Has no early exit: every stage runs in order, and later stages overwrite visibilities set by
     * earlier ones. For example, the photo count view is set in the own-profile block and set
     * again in the 711 and match-percentage blocks.
     */
    @Override
    public void run() {
        // The badge shows when PAID_STATUS is "1" or SPECIAL_PRIV is "10". Each SPECIAL_PRIV value
        // then picks a label string, a text colour and the same tint for the end drawable. For
        // "10" no label branch matches, so the badge is hidden again just below, while the
        // relationship-manager row further down is still shown.
        if (getViewProfileModel(fragment).MEMBERINFO.STATUS.PAID_STATUS.equalsIgnoreCase("1") || getViewProfileModel(fragment).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) {
            getPaidStatusView(fragment).setVisibility(View.VISIBLE);

            // SPECIAL_PRIV "0" gets the paid member label, with " NRI" appended when ISNRI is "1".
            // A null ISNRI is checked first and treated as not NRI, so it cannot throw here.
            if (getViewProfileModel(fragment).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("0")) {
                if (getViewProfileModel(fragment).ISNRI != null && getViewProfileModel(fragment).ISNRI.equalsIgnoreCase("1")) {
                    getPaidStatusView(fragment).setText(fragment.getString(R.string.paid_member) + " NRI");
                } else {
                    getPaidStatusView(fragment).setText(fragment.getString(R.string.paid_member));
                }
                getPaidStatusView(fragment).setTextColor(ContextCompat.getColor(getContext(fragment), R.color.materialcolor100));
                // The icon goes in the right slot, which is index 2 of getCompoundDrawables()
                // (left, top, right, bottom). mutate() gives this view its own copy of the
                // drawable state, so the colour filter does not tint other users of the same
                // resource.
                getPaidStatusView(fragment).setCompoundDrawablesWithIntrinsicBounds(null, null, getContext(fragment).getResources().getDrawable(R.drawable.paid_members_icon), null);
                getPaidStatusView(fragment).getCompoundDrawables()[2].mutate().setColorFilter(ContextCompat.getColor(getContext(fragment), R.color.materialcolor100), PorterDuff.Mode.SRC_ATOP);
            } else if (getViewProfileModel(fragment).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("2")) {
                // SPECIAL_PRIV "2" follows the same pattern with the nri_privilege label and the
                // material_blue colour for both text and icon.
                if (getViewProfileModel(fragment).ISNRI != null && getViewProfileModel(fragment).ISNRI.equalsIgnoreCase("1")) {
                    getPaidStatusView(fragment).setText(fragment.getString(R.string.nri_privilege) + " NRI");
                } else {
                    getPaidStatusView(fragment).setText(fragment.getString(R.string.nri_privilege));
                }
                getPaidStatusView(fragment).setTextColor(ContextCompat.getColor(getContext(fragment), R.color.material_blue));
                getPaidStatusView(fragment).setCompoundDrawablesWithIntrinsicBounds(null, null, getContext(fragment).getResources().getDrawable(R.drawable.paid_members_icon), null);
                getPaidStatusView(fragment).getCompoundDrawables()[2].mutate().setColorFilter(ContextCompat.getColor(getContext(fragment), R.color.material_blue), PorterDuff.Mode.SRC_ATOP);
            } else if (getViewProfileModel(fragment).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("5")) {
                // SPECIAL_PRIV "5" uses the paid_nri_privilege label and materialcolor22 for text
                // and icon tint.
                if (getViewProfileModel(fragment).ISNRI != null&& getViewProfileModel(fragment).ISNRI.equalsIgnoreCase("1")) {
                    getPaidStatusView(fragment).setText(fragment.getString(R.string.paid_nri_privilege) + " NRI");
                } else {
                    getPaidStatusView(fragment).setText(fragment.getString(R.string.paid_nri_privilege));
                }
                getPaidStatusView(fragment).setTextColor(ContextCompat.getColor(getContext(fragment), R.color.materialcolor22));
                getPaidStatusView(fragment).setCompoundDrawablesWithIntrinsicBounds(null, null, getContext(fragment).getResources().getDrawable(R.drawable.paid_members_icon), null);
                getPaidStatusView(fragment).getCompoundDrawables()[2].mutate().setColorFilter(ContextCompat.getColor(getContext(fragment), R.color.materialcolor22), PorterDuff.Mode.SRC_ATOP);
            } else if (getViewProfileModel(fragment).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("9")) {
                // SPECIAL_PRIV "9" uses the paid_pre_paid label and materialcolor26 for text and
                // icon tint.
                if (getViewProfileModel(fragment).ISNRI != null&& getViewProfileModel(fragment).ISNRI.equalsIgnoreCase("1")) {
                    getPaidStatusView(fragment).setText(fragment.getString(R.string.paid_pre_paid) + " NRI");
                } else {
                    getPaidStatusView(fragment).setText(fragment.getString(R.string.paid_pre_paid));
                }
                getPaidStatusView(fragment).setTextColor(ContextCompat.getColor(getContext(fragment), R.color.materialcolor26));
                getPaidStatusView(fragment).setCompoundDrawablesWithIntrinsicBounds(null, null, getContext(fragment).getResources().getDrawable(R.drawable.paid_members_icon), null);
                getPaidStatusView(fragment).getCompoundDrawables()[2].mutate().setColorFilter(ContextCompat.getColor(getContext(fragment), R.color.materialcolor26), PorterDuff.Mode.SRC_ATOP);
            } else {
                // Any other SPECIAL_PRIV inside this block, "10" included, hides the badge that
                // was made visible a few steps above.
                getPaidStatusView(fragment).setVisibility(View.GONE);
            }
            // loadingLayout serves as the relationship-manager row here. It is hidden unless
            // SPECIAL_PRIV is "3", "4" or "10". Because this test sits inside the paid/"10" block,
            // a "3" or "4" only reaches it when PAID_STATUS is "1".
            if (!getViewProfileModel(fragment).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4") && !getViewProfileModel(fragment).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("3") && !getViewProfileModel(fragment).MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) {
                fragment.loadingLayout.setVisibility(View.GONE);
            } else {
                fragment.loadingLayout.setVisibility(View.VISIBLE);
                // The number text is "+" followed by RMCODECOUNTRY and then RMDIDNUMBER; for
                // example, "CC" and "NNNN" give "+CCNNNN". The text is written before the blank
                // check, so a blank number still leaves "+CC" in the row that is then hidden.
                getRmNumberView(fragment).setText("+" + getViewProfileModel(fragment).MEMBERINFO.STATUS.RMCODECOUNTRY + getViewProfileModel(fragment).MEMBERINFO.STATUS.RMDIDNUMBER);
                if (!getViewProfileModel(fragment).MEMBERINFO.STATUS.RMDIDNUMBER.trim().equalsIgnoreCase("")) {
                    // A fresh ArrayMap replaces any earlier TAG_RMCONTACT on each run. Key "1"
                    // holds the heading and key "2" holds the formatted number followed by " |".
                    fragment.contactDetails.TAG_RMCONTACT = new androidx.collection.ArrayMap<>();
                    fragment.contactDetails.TAG_RMCONTACT.put("1", "Relationship Manager Contact");
                    fragment.contactDetails.TAG_RMCONTACT.put("2", "+" + getViewProfileModel(fragment).MEMBERINFO.STATUS.RMCODECOUNTRY + getViewProfileModel(fragment).MEMBERINFO.STATUS.RMDIDNUMBER + " |");
                } else {
                    // A number that is blank after trim hides the row again and leaves any earlier
                    // TAG_RMCONTACT in place.
                    fragment.loadingLayout.setVisibility(View.GONE);
                }
            }
        }
        // Own-profile branch, taken when Constants.MATRIID equals the opposite member id, ignoring
        // case. It shows the interest, owner action, photo group, actions and basic views before
        // binding the header and photos.
        if (Constants.MATRIID.equalsIgnoreCase(fetchValue(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
            // photoPath and lastMsgType are stored on the fragment for the URL building below;
            // lastMsgType receives the comma-separated THUMBMEDIUM list.
            fragment.photoPath = getViewProfileModel(fragment).MEMBERPHOTOINFO.PHOTOPATH;
            fragment.lastMsgType = getViewProfileModel(fragment).MEMBERPHOTOINFO.THUMBMEDIUM;
            getInterestView(fragment).setVisibility(View.VISIBLE);
            getOwnerActionView(fragment).setVisibility(View.VISIBLE);
            getPhotoGroupView(fragment).setVisibility(View.VISIBLE);
            getActionsLayout(fragment).setVisibility(View.VISIBLE);
            fragment.rootView.findViewById(R.id.basic).setVisibility(View.VISIBLE);
            // HOROSCOPE_AVAILABLE "0" shows ageText3 and hides heightTextView; "1" or "3" does the
            // reverse; any other value leaves both as they were. The HOROSCOPE_FEATURE "0" check
            // that follows hides both regardless, so it must stay after this one.
            if (getViewProfileModel(fragment).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("0")) {
                fragment.ageText3.setVisibility(View.VISIBLE);
                fragment.heightTextView.setVisibility(View.GONE);
            } else if (getViewProfileModel(fragment).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1") || getViewProfileModel(fragment).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3")) {
                fragment.ageText3.setVisibility(View.GONE);
                fragment.heightTextView.setVisibility(View.VISIBLE);
            }
            // A disabled horoscope feature overrides the availability choice just made.
            if (getViewProfileModel(fragment).MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("0")) {
                fragment.ageText3.setVisibility(View.GONE);
                fragment.heightTextView.setVisibility(View.GONE);
            }
            // On the owner's own profile the shortlist action and the content area are hidden and
            // the bottom layout is shown. The header name is hidden too, but its text is still set
            // below.
            fragment.actionButton4.setVisibility(View.GONE);
            fragment.bottomLayout.setVisibility(View.VISIBLE);
            getContentLayout(fragment).setVisibility(View.GONE);
            getHeaderNameView(fragment).setVisibility(View.GONE);
            // Writes the trimmed name from getUserNameView into both the header view and nameText.
            // Each ISMASK branch writes that same value.
            if (!fetchValue(getUserNameView(fragment)).trim().isEmpty() || fetchValue(getUserNameView(fragment)) != null) {
                if (!getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                    getHeaderNameView(fragment).setText(fetchValue(getUserNameView(fragment)).trim());
                    fragment.nameText.setText(fetchValue(getUserNameView(fragment)).trim());
                } else {
                    getHeaderNameView(fragment).setText(fetchValue(getUserNameView(fragment)).trim());
                    fragment.nameText.setText(fetchValue(getUserNameView(fragment)).trim());
                }
            }
            // An ISMASK other than "0" puts MASKEDMATRIID on blockButton and matriIdText; "0" puts
            // the real MATRIID read through fetchValue.
            if (!getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                fragment.blockButton.setText(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                fragment.matriIdText.setText(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
            } else {
                fragment.blockButton.setText(fetchValue(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                fragment.matriIdText.setText(fetchValue(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MATRIID));
            }
            // With a TOTALCOUNT of "0" the count and primary icon are hidden, although the text
            // "0" is still written to the hidden count view on the next line.
            if (getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                getPhotoCountView(fragment).setVisibility(View.GONE);
                getPrimaryIcon(fragment).setVisibility(View.GONE);
            }
            getPhotoCountView(fragment).setText(getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT);
            // Runs when either the value from getLastMsgType() or PHOTOPATH is non-empty. A
            // NullPointerException inside the block is logged through ExceptionTrack and ends the
            // block early; choiceList keeps whatever entries were added before it.
            if ((!getLastMsgType(fragment).isEmpty()) || (!getViewProfileModel(fragment).MEMBERPHOTOINFO.PHOTOPATH.isEmpty())) {
                try {
                    fragment.thumbSmall = getViewProfileModel(fragment).MEMBERPHOTOINFO.THUMBSMALL;
                    // memberPhotoUrl is photoPath plus the first small thumbnail. For example,
                    // THUMBSMALL "a.jpg, b.jpg" gives photoPath + "/a.jpg" once the first part is
                    // trimmed.
                    fragment.thumbSmallArray = fragment.thumbSmall.split(",");
                    fragment.memberPhotoUrl = fragment.photoPath + "/" + fragment.thumbSmallArray[0].trim();
                    // THUMBBIG is split on commas together with any surrounding whitespace, so
                    // "x.jpg , y.jpg" yields "x.jpg" and "y.jpg". Each name is appended to
                    // choiceList as PHOTOPATH + "/" + name; this method appends without clearing
                    // the list first.
                    setPhotoThumbs(fragment, Arrays.asList(getViewProfileModel(fragment).MEMBERPHOTOINFO.THUMBBIG.split("\\s*,\\s*")));
                    for (String str : (List<String>) getBigThumbs(fragment)) {
                        fragment.choiceList.add(getViewProfileModel(fragment).MEMBERPHOTOINFO.PHOTOPATH + "/" + str);
                    }
                } catch (NullPointerException e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            }
            if ((!getViewProfileModel(fragment).MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450.isEmpty()) || (!getViewProfileModel(fragment).MEMBERPHOTOINFO.UNDERVALIDATION.CROP450.isEmpty())) {
                try {
                    // Photos still under validation come from UNDERVALIDATION. Each CROP450 name,
                    // joined to PHOTOPATH_450, goes into both choiceList and listIds. In this
                    // method listIds receives only these crops, which gives them priority as the
                    // main image below.
                    setPhotoCrops(fragment, Arrays.asList(getViewProfileModel(fragment).MEMBERPHOTOINFO.UNDERVALIDATION.CROP450.split("\\s*,\\s*")));
                    for (String str2 : (List<String>) getCropPhotos(fragment)) {
                        fragment.choiceList.add(getViewProfileModel(fragment).MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450 + "/" + str2);
                        fragment.listIds.add(getViewProfileModel(fragment).MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450 + "/" + str2);
                    }
                } catch (NullPointerException e2) {
                    ExceptionTrack.getInstance().TrackLog(e2);
                }
            }
            // With no photos, the overlay frame replaces the profile image, and rightImage goes
            // through loadGlideImage with an empty URL and a placeholder resource.
            if (getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                getOverlayFrame(fragment).setVisibility(View.VISIBLE);
                getProfileImageView(fragment).setVisibility(View.GONE);
                // USER_GENDER "1" selects female_noimg; any other value selects male_noimg.
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    CommonUtilities.getInstance().loadGlideImage(getContext(fragment), "", fragment.rightImage, R.drawable.female_noimg, R.drawable.female_noimg, 1, false, false);
                } else {
                    CommonUtilities.getInstance().loadGlideImage(getContext(fragment), "", fragment.rightImage, R.drawable.male_noimg, R.drawable.male_noimg, 1, false, false);
                }
            }
            // The main image comes from the first crop in listIds when there is one. Otherwise, if
            // choiceList has entries, it is PHOTOPATH plus the first comma-separated entry of
            // getLastMsgType(). With neither, the image view is left as it was.
            if (fragment.listIds != null && fragment.listIds.size() > 0) {
                Glide.with(getContext(fragment)).asBitmap().load(fragment.listIds.get(0)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.grey)).into(getProfileImageView(fragment));
            } else if (fragment.choiceList != null && fragment.choiceList.size() > 0) {
                // This path uses split(",") without trimming, so a leading space in the first
                // entry stays in the URL.
                Glide.with(getContext(fragment)).load(getViewProfileModel(fragment).MEMBERPHOTOINFO.PHOTOPATH + "/" + getLastMsgType(fragment).split(",")[0]).centerCrop().into(getProfileImageView(fragment));
            }
        } else if (getViewProfileModel(fragment).MEMBERPHOTOINFO.RESPONSECODE.equalsIgnoreCase("200")) {
            // Another member's profile, handled only when the photo info RESPONSECODE is "200".
            // Other codes skip this header block but still reach the block check and the full
            // render below. The status view is looked up and stored on the fragment first.
            setStatusView(fragment, (TextView) fragment.rootView.findViewById(R.id.statuview));
            if (!fetchValue(getUserNameView(fragment)).isEmpty() || fetchValue(getUserNameView(fragment)) != null) {
                if (!getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                    getHeaderNameView(fragment).setText(fetchValue(getUserNameView(fragment)).trim());
                    fragment.nameText.setText(fetchValue(getUserNameView(fragment)).trim());
                } else {
                    getHeaderNameView(fragment).setText(fetchValue(getUserNameView(fragment)).trim());
                    fragment.nameText.setText(fetchValue(getUserNameView(fragment)).trim());
                }
            }
            // The masked or real id always goes on blockButton, but matriIdText is only
            // overwritten when that id is non-empty; otherwise it keeps its earlier text.
            if (!getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                fragment.blockButton.setText(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                // An empty MASKEDMATRIID leaves matriIdText unchanged.
                if (!getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID.equalsIgnoreCase("")) {
                    fragment.matriIdText.setText(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID);
                }
            } else {
                fragment.blockButton.setText(fetchValue(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                if (!fetchValue(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MATRIID).equalsIgnoreCase("")) {
                    fragment.matriIdText.setText(fetchValue(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                }
            }
            // The summary line joins age, height, city, state and country with ", " separators,
            // skipping values that are empty. City is included only when COUNTRYID is "98", and
            // country only when it is not "98". Example: age "A", height "H", city "C", state "S"
            // and COUNTRYID "98" give "A, H, C, S". Another COUNTRYID with country "K" gives "A,
            // H, S, K".
            getLocationView(fragment).setText((fetchValue(fragment.ageCache).isEmpty() ? "" : fetchValue(fragment.ageCache)) +
                    (fetchValue(fragment.heightCache).isEmpty() ? "" : ", " + fetchValue(fragment.heightCache)) +
                    ((fetchValue(getResidenceInfo(fragment).COUNTRYID).equalsIgnoreCase("98") && !fetchValue(getResidenceInfo(fragment).RESIDING_CITY).isEmpty()) ? ", " + fetchValue(getResidenceInfo(fragment).RESIDING_CITY) : "") +
                    (fetchValue(getResidenceInfo(fragment).RESIDING_STATE).isEmpty() ? "" : ", " + fetchValue(getResidenceInfo(fragment).RESIDING_STATE)) +
                    ((fetchValue(getResidenceInfo(fragment).COUNTRYID).equalsIgnoreCase("98") || fetchValue(getResidenceInfo(fragment).COUNTRY).isEmpty()) ? "" : ", " + fetchValue(getResidenceInfo(fragment).COUNTRY)));
            // These three fragment fields feed the thumbnail and URL steps below and must be set
            // before them.
            fragment.photoPath = getViewProfileModel(fragment).MEMBERPHOTOINFO.PHOTOPATH;
            fragment.lastMsgType = getViewProfileModel(fragment).MEMBERPHOTOINFO.THUMBMEDIUM;
            fragment.thumbSmall = getViewProfileModel(fragment).MEMBERPHOTOINFO.THUMBSMALL;
            // avatarOne shows the thumbnail from HomeScreenActivity.profileInfo.COOKIEINFO when it
            // is present. Each link of that chain is null-checked, and a missing or empty URL
            // falls back to a placeholder chosen by USER_GENDER: "1" selects female_noimg,
            // anything else male_noimg.
            if (HomeScreenActivity.profileInfo == null || HomeScreenActivity.profileInfo.COOKIEINFO == null || HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOTHUMBURL == null || HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOTHUMBURL.isEmpty()) {
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    CommonUtilities.getInstance().loadGlideImage(getContext(fragment), "", fragment.avatarOne, R.drawable.female_noimg, R.drawable.female_noimg, 1, false, false);
                } else {
                    CommonUtilities.getInstance().loadGlideImage(getContext(fragment), "", fragment.avatarOne, R.drawable.male_noimg, R.drawable.male_noimg, 1, false, false);
                }
            } else {
                Glide.with(getContext(fragment)).load(HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOTHUMBURL).centerCrop().into(fragment.avatarOne);
            }
            // When getLastMsgType() has no image extension according to hasImageExtension, the
            // profile and secondary avatars get a literal drawable id chosen by USER_GENDER "1" or
            // "2". Any other gender value leaves both views unchanged.
            if ((getLastMsgType(fragment).isEmpty() && getLastMsgType(fragment) == null) || !CommonUtilities.getInstance().hasImageExtension(getLastMsgType(fragment))) {
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    getProfileImageView(fragment).setImageResource(2131230854);
                    CommonUtilities.getInstance().loadGlideImage(getContext(fragment), "", getSecondaryAvatarView(fragment), 2131230854, 2131230854, 1, false, false);
                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    getProfileImageView(fragment).setImageResource(2131230855);
                    CommonUtilities.getInstance().loadGlideImage(getContext(fragment), "", getSecondaryAvatarView(fragment), 2131230855, 2131230855, 1, false, false);
                }
            } else {
                // The medium list is split into the fragment's photo array. The first id, trimmed,
                // becomes the first photo, and the photo path is built from photoPath plus
                // getLastMsgId().
                setPhotoArray(fragment, getLastMsgType(fragment).split(","));
                setFirstPhoto(fragment, getPhotoIds(fragment)[0].trim());
                setPhotoPath(fragment, fragment.photoPath + "/" + getLastMsgId(fragment));
                // memberPhotoUrl is rebuilt from the first small thumbnail, the same way as in the
                // own-profile branch.
                fragment.thumbSmallArray = fragment.thumbSmall.split(",");
                fragment.memberPhotoUrl = fragment.photoPath + "/" + fragment.thumbSmallArray[0].trim();
                // memberIdTwo is handed to setPhotoUrl as it stands.
                setPhotoUrl(fragment, fragment.memberIdTwo);
                // i2 holds one literal drawable id for USER_GENDER "1" and the other for any other
                // value. It is reused as the placeholder in every privacy branch and as both
                // placeholder and error image in the Glide request.
                int i2 = Constants.USER_GENDER.equalsIgnoreCase("1") ? 2131230854 : 2131230855;
                // Privacy cascade, tested in order, first match wins. PHOTO_SET_STATUS "1",
                // PROTECT_PHOTO_SET_STATUS "1" and PRIVACY_PHOTO_STATUS "2" with PHOTOGRANTREQSENT
                // "0" give "Request to view". The same three with PHOTOGRANTREQSENT anything
                // except "0" or "2" (for example "1") give "Photo Request Sent". All four "0" give
                // "Request Photo".
                if (getViewProfileModel(fragment).MEMBERINFO.STATUS.PHOTO_SET_STATUS.equalsIgnoreCase("1") &&
                        getViewProfileModel(fragment).MEMBERINFO.STATUS.PROTECT_PHOTO_SET_STATUS.equalsIgnoreCase("1") &&
                        getViewProfileModel(fragment).MEMBERINFO.STATUS.PRIVACY_PHOTO_STATUS.equalsIgnoreCase("2") &&
                        getViewProfileModel(fragment).MEMBERINFO.STATUS.PHOTOGRANTREQSENT.equalsIgnoreCase("0")) {
                    fragment.isPhotoProtected = true;
                    fragment.photoRequestLayout.setVisibility(View.VISIBLE);
                    fragment.photoRequestText.setText("Request to view");
                    getProfileImageView(fragment).setImageResource(i2);
                    fragment.avatarThree.setImageResource(i2);
                    getSecondaryAvatarView(fragment).setImageResource(i2);
                } else if (getViewProfileModel(fragment).MEMBERINFO.STATUS.PHOTO_SET_STATUS.equalsIgnoreCase("1") &&
                        getViewProfileModel(fragment).MEMBERINFO.STATUS.PROTECT_PHOTO_SET_STATUS.equalsIgnoreCase("1") &&
                        getViewProfileModel(fragment).MEMBERINFO.STATUS.PRIVACY_PHOTO_STATUS.equalsIgnoreCase("2") &&
                        (!getViewProfileModel(fragment).MEMBERINFO.STATUS.PHOTOGRANTREQSENT.equalsIgnoreCase("2"))) {
                    // The request-sent case marks the photo protected and puts i2 into all three
                    // image views, the same as the other protected cases.
                    fragment.isPhotoProtected = true;
                    fragment.photoRequestLayout.setVisibility(View.VISIBLE);
                    fragment.photoRequestText.setText("Photo Request Sent");
                    getProfileImageView(fragment).setImageResource(i2);
                    fragment.avatarThree.setImageResource(i2);
                    getSecondaryAvatarView(fragment).setImageResource(i2);
                } else if (getViewProfileModel(fragment).MEMBERINFO.STATUS.PHOTO_SET_STATUS.equalsIgnoreCase("0") &&
                        getViewProfileModel(fragment).MEMBERINFO.STATUS.PROTECT_PHOTO_SET_STATUS.equalsIgnoreCase("0") &&
                        getViewProfileModel(fragment).MEMBERINFO.STATUS.PRIVACY_PHOTO_STATUS.equalsIgnoreCase("0") &&
                        getViewProfileModel(fragment).MEMBERINFO.STATUS.PHOTOGRANTREQSENT.equalsIgnoreCase("0")) {
                    // All-zero statuses also count as protected here, so the real photo is never
                    // requested for them.
                    fragment.isPhotoProtected = true;
                    fragment.photoRequestLayout.setVisibility(View.VISIBLE);
                    fragment.photoRequestText.setText("Request Photo");
                    getProfileImageView(fragment).setImageResource(i2);
                    fragment.avatarThree.setImageResource(i2);
                    getSecondaryAvatarView(fragment).setImageResource(i2);
                } else {
                    // Unprotected case: pendingMatriId is passed as the image source for
                    // avatarThree, the secondary avatar and the main view. The two avatars use
                    // male_blurimg as placeholder and error image whatever USER_GENDER is.
                    CommonUtilities.getInstance().loadGlideImage(getContext(fragment), fragment.pendingMatriId, fragment.avatarThree, R.drawable.male_blurimg, R.drawable.male_blurimg, 1, true, false);
                    CommonUtilities.getInstance().loadGlideImage(getContext(fragment), fragment.pendingMatriId, getSecondaryAvatarView(fragment), R.drawable.male_blurimg, R.drawable.male_blurimg, 1, true, false);
                    // The main view's request adds an ImageLoadListener built around this updater,
                    // with centre crop and i2 as both placeholder and error image.
                    Glide.with(getContext(fragment)).load(fragment.pendingMatriId).listener(new ImageLoadListener(this)).apply(new RequestOptions().centerCrop().placeholder(i2).error(i2)).into(getProfileImageView(fragment));
                }
            }
            // Horoscope button with tag 0: shown when the feature is "1" and nothing is available
            // ("0"). The full render sets tag 1 for the view-horoscope case.
            if (getViewProfileModel(fragment).MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1")) {
                if (getViewProfileModel(fragment).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("0")) {
                    fragment.horoscopeButton.setTag(0);
                    fragment.horoscopeButton.setVisibility(View.VISIBLE);
                }
            }
            // Upgrade prompt for sessions whose SESSPAIDSTATUS is not "1". USER_GENDER "2" fills
            // the template with "him" and "Like him?"; any other value fills it with "her" and
            // "Like her?". The template is read through the application context, not the fragment.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                fragment.upgradePromptLayout.setVisibility(View.VISIBLE);
                getUpgradePromptText(fragment).setText(String.format(CommunityApplication.getInstance().getAppContext().getResources().getString(R.string.interest_promt_text), Constants.USER_GENDER.equalsIgnoreCase("2") ? "him" : "her", Constants.USER_GENDER.equalsIgnoreCase("2") ? "Like him?" : "Like her?"));
            } else {
                fragment.upgradePromptLayout.setVisibility(View.GONE);
            }
            // Photo count: "0" hides the count and icon; any other value writes the count text and
            // shows both.
            if (getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                getPhotoCountView(fragment).setVisibility(View.GONE);
                getPrimaryIcon(fragment).setVisibility(View.GONE);
            } else {
                getPhotoCountView(fragment).setText(getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT);
                getPhotoCountView(fragment).setVisibility(View.VISIBLE);
                getPrimaryIcon(fragment).setVisibility(View.VISIBLE);
            }
            // The like text, like image and parent contact view are looked up and stored on the
            // fragment. The online indicator is reset to hidden and only shown again below when
            // ONLINEFLAG matches.
            setLikeView(fragment, (TextView) fragment.rootView.findViewById(R.id.like));
            setLikeImage(fragment, (ImageView) fragment.rootView.findViewById(R.id.likeImg));
            fragment.onlineIndicator.setVisibility(View.GONE);
            setParentContactView(fragment, (TextView) fragment.rootView.findViewById(R.id.parentcontact));
            // hobbyView is shown only when PARENTCONTACT is "1"; null counts as not set.
            if (getViewProfileModel(fragment).MEMBERINFO.STATUS.PARENTCONTACT != null && getViewProfileModel(fragment).MEMBERINFO.STATUS.PARENTCONTACT.equalsIgnoreCase("1")) {
                fragment.hobbyView.setVisibility(View.VISIBLE);
            }
            // Both click listeners are attached whatever the visibility of their views, each
            // wrapping this updater.
            fragment.hobbyView.setOnClickListener(new ProfilePhotoClickListener(this));
            fragment.nameView.setOnClickListener(new ChatPromoClickListener(this));
            // contains("1") is a substring test, so any ONLINEFLAG holding a 1 counts as online.
            // Otherwise last_seen_modified is filled with the trimmed LAST_LOGIN.
            if (getViewProfileModel(fragment).MEMBERINFO.STATUS.ONLINEFLAG.contains("1")) {
                fragment.onlineIndicator.setVisibility(View.VISIBLE);
                fragment.nameView.setText(fragment.getString(R.string.online_now));
            } else {
                fragment.nameView.setText(String.format(fragment.getString(R.string.last_seen_modified), getViewProfileModel(fragment).MEMBERINFO.STATUS.LAST_LOGIN.trim()));
            }
        }
        // Another member marked blocked ("1") or ignored ("2") gets only the footer notice. Every
        // other case, the owner's own profile included, goes to the full render in the else
        // branch.
        if ((!Constants.MATRIID.equalsIgnoreCase(fetchValue(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MATRIID))) && (getViewProfileModel(fragment).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") || getViewProfileModel(fragment).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))) {
            // Same test as the outer condition. The footer is shown and applyBlockState runs
            // before the message text is chosen.
            if (getViewProfileModel(fragment).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") || getViewProfileModel(fragment).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2")) {
                getFooterView(fragment).setVisibility(View.VISIBLE);
                applyBlockState(fragment);
                // "1" fills block_text with "block list"; "2" fills it with "ignore list".
                if (getViewProfileModel(fragment).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")) {
                    fragment.blockMessageText.setText(String.format(fragment.getString(R.string.block_text), "block list"));
                } else if (getViewProfileModel(fragment).MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2")) {
                    fragment.blockMessageText.setText(String.format(fragment.getString(R.string.block_text), "ignore list"));
                }
                // Hides the content, extra, contact, header and bottom sections so only the footer
                // notice remains.
                getContentLayout(fragment).setVisibility(View.GONE);
                fragment.extraViewTwo.setVisibility(View.GONE);
                fragment.contactLayout2.setVisibility(View.GONE);
                getHeaderPanel(fragment).setVisibility(View.GONE);
                getContentLayout(fragment).setVisibility(View.GONE);
                fragment.contactLayout.setVisibility(View.GONE);
                getBottomBar(fragment).setVisibility(View.GONE);
            }
        } else {
            // Start of the full render. The horoscope layout shows, with button tag 1 and the
            // viewhoroscope label, when the feature is "1" and availability is "1" or "3".
            // Otherwise the layout is hidden, but a button shown earlier with tag 0 stays visible.
            if (getViewProfileModel(fragment).MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1") && (getViewProfileModel(fragment).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1") || getViewProfileModel(fragment).MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3"))) {
                fragment.horoscopeLayout.setVisibility(View.VISIBLE);
                fragment.horoscopeButton.setTag(1);
                fragment.horoscopeButton.setVisibility(View.VISIBLE);
                fragment.horoscopeButton.setText(fragment.getString(R.string.viewhoroscope));
            } else {
                fragment.horoscopeLayout.setVisibility(View.GONE);
            }
            // Shortlist changes recorded in ViewProfileActivity's static fields override the
            // model: shortlistFlag "Y" writes "1" and anything else writes "0". Because the value
            // is written into the model, later reads and later runs see the change.
            if (ViewProfileActivity.shortlistChanged) {
                if (ViewProfileActivity.shortlistFlag.equalsIgnoreCase("Y")) {
                    getViewProfileModel(fragment).MEMBERINFO.STATUS.SHORTLISTED_STATUS = "1";
                } else {
                    getViewProfileModel(fragment).MEMBERINFO.STATUS.SHORTLISTED_STATUS = "0";
                }
            }
            // Shortlisted "1" gets the shortlisted icon and label. "0" only swaps the icon and
            // keeps the existing label; any other value changes nothing.
            if (getViewProfileModel(fragment).MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("1")) {
                fragment.actionButton4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shortlisted, 0, 0);
                fragment.actionButton4.setText(fragment.getString(R.string.item_menu_shortlisted));
            } else if (getViewProfileModel(fragment).MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("0")) {
                fragment.actionButton4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shortlist, 0, 0);
            }
            // The conversation banner is keyed on LASTCONVERSATION.RESPONSECODE. "621" only
            // refreshes and resets the contact buttons; "200" also builds the banner from
            // LASTCOMMUNICATION; "711" adjusts the photo count icons. A null LASTCONVERSATION
            // skips all three.
            if (getViewProfileModel(fragment).LASTCONVERSATION != null && getViewProfileModel(fragment).LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
                fragment.updateContactButtons();
                resetButtons(fragment);
            } else if (getViewProfileModel(fragment).LASTCONVERSATION != null && getViewProfileModel(fragment).LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("200")) {
                fragment.updateContactButtons();
                resetButtons(fragment);
                // listSize: a COMMUNICATIONCOUNT above 1 is used as it is, so "3" gives 3. An
                // interest (MSG_TYPE "2") with count "1" is set to 2 so that the chat link
                // appears. Otherwise listSize keeps its earlier value. A non-numeric count makes
                // Integer.valueOf throw NumberFormatException.
                if (!getViewProfileModel(fragment).LASTCONVERSATION.COMMUNICATIONCOUNT.isEmpty() && Integer.valueOf(getViewProfileModel(fragment).LASTCONVERSATION.COMMUNICATIONCOUNT).intValue() > 1) {
                    fragment.listSize = Integer.valueOf(getViewProfileModel(fragment).LASTCONVERSATION.COMMUNICATIONCOUNT).intValue();
                } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && getViewProfileModel(fragment).LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("1")) {
                    fragment.listSize = 2;
                }
                // The header panel is shown for every "200" response; the view-latest-chat link
                // appears only when listSize is above 1.
                getHeaderPanel(fragment).setVisibility(View.VISIBLE);
                getViewChatText(fragment).setText(fragment.getString(R.string.view_latest_chat));
                if (fragment.listSize > 1) {
                    getViewChatText(fragment).setVisibility(View.VISIBLE);
                } else {
                    getViewChatText(fragment).setVisibility(View.GONE);
                }
                // A received message (MSGSENTREC "MsgRec") picks its text template and buttons
                // from MSG_TYPE, INT_READ_STATUS and STATUS. The branches are tested in order, and
                // a combination that matches none leaves the banner as it was.
                if (getViewProfileModel(fragment).LASTCONVERSATION != null && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC != null && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC.equalsIgnoreCase("MsgRec")) {
                    // Unread, pending interest: Accept and Decline, with both side panels shown.
                    if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_two_sub_zero), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED, 0)));
                        getFooterText(fragment).setText("Accept");
                        getSubtitleText(fragment).setText("Decline");
                        getLeftPanel(fragment).setVisibility(View.VISIBLE);
                        getRightPanel(fragment).setVisibility(View.VISIBLE);
                        // The message id is stored before sendInterest, so a later run for the
                        // same MSGID does not call it again. The call also waits until this
                        // fragment's listPosition is the pager's current item.
                        if (fragment.viewPager.getCurrentItem() == fragment.listPosition && !ViewProfileFragment.lastReadMsgId.equalsIgnoreCase(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                            ViewProfileFragment.lastReadMsgId = getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                            sendInterest(fragment);
                        }
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                        // Read, pending interest: same text and buttons, but only the right panel
                        // is shown and sendInterest is not called.
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_two_sub_zero), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED, 0)));
                        getFooterText(fragment).setText("Accept");
                        getSubtitleText(fragment).setText("Decline");
                        getRightPanel(fragment).setVisibility(View.VISIBLE);
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1")) {
                        // Accepted interest (STATUS "1") formats DATE_REPLIED into its template.
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_two_sub_one), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_REPLIED, 0)));
                        if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            // getText() returns a CharSequence, and concatenation turns it into a
                            // plain String before the free-user suffix is added, so any styling in
                            // the earlier text is lost.
                            getCommunicationText(fragment).setText(((Object) getCommunicationText(fragment).getText()) + String.format(fragment.getString(R.string.interest_accepted_freeuser), getFirstName(fragment)));
                        }
                        getFooterText(fragment).setText("Send Mail");
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2")) {
                        // Read interest with STATUS "2" uses a fixed string read through the
                        // context, with a "View & Reply " action.
                        getCommunicationText(fragment).setText(getContext(fragment).getResources().getString(R.string.interest_sent_accept));
                        getFooterText(fragment).setText("View & Reply ");
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3")) {
                        // Declined interest (STATUS "3") uses the template with a reason when
                        // getDeclineReason returns a non-empty string, and the template without
                        // one otherwise. Both format DATE_DECLINED.
                        if (CommonServiceCodes.getInstance().getDeclineReason(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON).length() > 0) {
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.interest_declinedwithreason_freeuser), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED, 0), CommonServiceCodes.getInstance().getDeclineReason(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON)));
                        } else {
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.interest_declinedwithoutreason_freeuser), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED, 0)));
                        }
                        getFooterText(fragment).setText("Accept");
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                        // Pending mail (MSG_TYPE "1", STATUS "0") offers View & Reply or Decline
                        // and uses the same once-per-MSGID sendInterest gate as the unread
                        // interest.
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_sub_zero), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED, 0)));
                        getFooterText(fragment).setText("View & Reply");
                        getSubtitleText(fragment).setText("Decline");
                        getRightPanel(fragment).setVisibility(View.VISIBLE);
                        if (fragment.viewPager.getCurrentItem() == fragment.listPosition && !ViewProfileFragment.lastReadMsgId.equalsIgnoreCase(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                            ViewProfileFragment.lastReadMsgId = getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                            sendInterest(fragment);
                        }
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1")) {
                        // Mail with STATUS "1" reuses the pending-mail text, shows both panels and
                        // recomputes the chat link from listSize.
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_sub_zero), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_RECEIVED, 0)));
                        getFooterText(fragment).setText("View & Reply");
                        getSubtitleText(fragment).setText("Decline");
                        getLeftPanel(fragment).setVisibility(View.VISIBLE);
                        getRightPanel(fragment).setVisibility(View.VISIBLE);
                        if (fragment.listSize > 1) {
                            getViewChatText(fragment).setVisibility(View.VISIBLE);
                        } else {
                            getViewChatText(fragment).setVisibility(View.GONE);
                        }
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2")) {
                        // Replied mail (STATUS "2") formats DATE_REPLIED; free sessions get the
                        // accepted suffix as plain text, and the left panel is shown.
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_sub_one), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_REPLIED, 0)));
                        if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            getCommunicationText(fragment).setText(((Object) getCommunicationText(fragment).getText()) + String.format(fragment.getString(R.string.interest_accepted_freeuser), getFirstName(fragment)));
                        }
                        getFooterText(fragment).setText("Send Mail");
                        getLeftPanel(fragment).setVisibility(View.VISIBLE);
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3")) {
                        // Declined mail (STATUS "3") sets the action first and then picks the
                        // template with or without a decline reason.
                        getFooterText(fragment).setText("View & Reply ");
                        if (CommonServiceCodes.getInstance().getDeclineReason(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON).length() > 0) {
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_sub_three), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED, 0), CommonServiceCodes.getInstance().getDeclineReason(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON)));
                        } else {
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_sub_three_reason), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED, 0)));
                        }
                    }
                } else if (getViewProfileModel(fragment).LASTCONVERSATION != null && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC != null && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC.equalsIgnoreCase("MsgSent")) {
                    // Sent messages (MsgSent): a pending interest, whether read or not, is
                    // branched on how long ago it was sent.
                    if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0") || getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1")) && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                        // Sessions not marked paid record a communication count of 1 here, and of
                        // 2 for an accepted interest below.
                        if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            setCommunicationCount(fragment, 1);
                        }
                        // setLastTwoDaysText receives the gap computed from DATE_SENT. The branch
                        // then reads fragment.timeBucket, and any value other than "lessthan24" or
                        // "greaterthan24" leaves the banner text unchanged.
                        setLastTwoDaysText(fragment, CommonUtilities.getInstance().twoDatesBetweenTime(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT));
                        if (fragment.timeBucket.equalsIgnoreCase("lessthan24")) {
                            // Under 24 hours formats the current date rather than DATE_SENT,
                            // offers Send Message and hides the right panel.
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_two_timelessthan24), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(CommonUtilities.getInstance().getCurrentDate(), 0)));
                            getFooterText(fragment).setText("Send Message");
                            getRightPanel(fragment).setVisibility(View.GONE);
                        } else if (fragment.timeBucket.equalsIgnoreCase("greaterthan24")) {
                            // Over 24 hours formats DATE_SENT, offers Send Mail, and turns the
                            // right panel into a Send Reminder action with the selecter_text
                            // background and secondary text colour.
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_two_timegreaterthan24), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT, 0)));
                            getFooterText(fragment).setText("Send Mail");
                            getRightPanel(fragment).setVisibility(View.VISIBLE);
                            getRightPanel(fragment).setBackground(ContextCompat.getDrawable(getContext(fragment), R.drawable.selecter_text));
                            getSubtitleText(fragment).setText("Send Reminder");
                            getSubtitleText(fragment).setTextColor(ContextCompat.getColor(getContext(fragment), R.color.secondarytextcolor));
                            getRightPanel(fragment).setVisibility(View.VISIBLE);
                        }
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1")) {
                        // Accepted sent interest formats DATE_REPLIED; free sessions also record
                        // count 2 and get the accepted suffix.
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_accept_two), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_REPLIED, 0)));
                        getFooterText(fragment).setText("Send Mail");
                        if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            setCommunicationCount(fragment, 2);
                            getCommunicationText(fragment).setText(((Object) getCommunicationText(fragment).getText()) + String.format(fragment.getString(R.string.interest_accepted_freeuser), getFirstName(fragment)));
                        }
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2")) {
                        // Read sent interest with STATUS "2": paid sessions get the plain string
                        // and Send Mail. Other sessions get the same string passed through
                        // setFromHtml, and an Upgrade now action with the upgrade_img drawable on
                        // its right.
                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            getCommunicationText(fragment).setText(getContext(fragment).getResources().getString(R.string.communication_accepted_freeuser));
                            getFooterText(fragment).setText("Send Mail");
                        } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                            getCommunicationText(fragment).setText(CommonUtilities.getInstance().setFromHtml(getContext(fragment).getResources().getString(R.string.communication_accepted_freeuser)));
                            getFooterText(fragment).setText("Upgrade now");
                            getFooterText(fragment).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.upgrade_img, 0);
                        }
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3")) {
                        // Declined sent interest: View similar matches, with text with or without
                        // a reason. The left panel is shown and the right one hidden.
                        getFooterText(fragment).setText("View similar matches");
                        if (CommonServiceCodes.getInstance().getDeclineReason(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON).length() > 0) {
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_two_declined), getFirstName(fragment), CommonServiceCodes.getInstance().getDeclineReason(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED, 0)));
                        } else {
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_two_declined_nw), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED, 0)));
                        }
                        getFooterText(fragment).setVisibility(View.VISIBLE);
                        getRightPanel(fragment).setVisibility(View.GONE);
                        getLeftPanel(fragment).setVisibility(View.VISIBLE);
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                        // Sent mail with STATUS "0" or "1" shares one template formatted with
                        // DATE_SENT and the Send Mail action.
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_time), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT, 0)));
                        getFooterText(fragment).setText("Send Mail");
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1")) {
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_time), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT, 0)));
                        getFooterText(fragment).setText("Send Mail");
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2")) {
                        // Replied sent mail needs only the first name in its template and offers
                        // Send new mail.
                        getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_sub_one_new), getFirstName(fragment)));
                        getFooterText(fragment).setText("Send new mail");
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3")) {
                        // Declined sent mail uses the reason template when a reason exists, else
                        // the plain one, and both offer View similar matches.
                        if (CommonServiceCodes.getInstance().getDeclineReason(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON).length() > 0) {
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_sub_three_new), getFirstName(fragment), CommonServiceCodes.getInstance().getDeclineReason(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED, 0)));
                        } else {
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_type_one_sub_three_new_reason), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.DATE_DECLINED, 0)));
                        }
                        getFooterText(fragment).setText("View similar matches");
                    }
                } else if (getViewProfileModel(fragment).LASTCONVERSATION != null && getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID != null && !getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID.equalsIgnoreCase("")) {
                    // No message direction matched but a non-empty REQUESTID exists. The banner
                    // switches to the request row (occupationValue and divider2) and hides the
                    // header, content and contact sections.
                    getHeaderPanel(fragment).setVisibility(View.GONE);
                    getContentLayout(fragment).setVisibility(View.GONE);
                    fragment.contactLayout.setVisibility(View.GONE);
                    fragment.divider2.setVisibility(View.VISIBLE);
                    fragment.occupationValue.setVisibility(View.VISIBLE);
                    fragment.occupationValue.setText(fragment.getString(R.string.view_latest_chat));
                    // A request sent by the viewer (REQSENTREC "ReqSent") uses the request_sent
                    // template unless MSG_DET is "2", "4" or "6", which use the accepted_others
                    // template. Both lay out the panels the same way and set the Message and Call
                    // Now labels.
                    if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC.equalsIgnoreCase("ReqSent")) {
                        // MSG_DET is also stored as the request text's tag so that later handlers
                        // can read which request type it was.
                        if (!getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2") && !getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("4") && !getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6")) {
                            getRequestText(fragment).setText(String.format(fragment.getString(R.string.communication_photo_request_sent), getFirstName(fragment), getFullName(fragment), CommonServiceCodes.getInstance().getRequestName(getContext(fragment), getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.REQUESTDATE, 0)));
                            getRequestText(fragment).setTag(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                            getHeaderPanel(fragment).setVisibility(View.GONE);
                            getContentLayout(fragment).setVisibility(View.GONE);
                            getRightPanel(fragment).setVisibility(View.GONE);
                            getLeftPanel(fragment).setVisibility(View.GONE);
                            fragment.divider2.setVisibility(View.VISIBLE);
                            fragment.requestDivider.setVisibility(View.GONE);
                            fragment.declineLayout.setVisibility(View.VISIBLE);
                            fragment.declineButtonText.setVisibility(View.VISIBLE);
                            fragment.callNowLayout.setVisibility(View.VISIBLE);
                            fragment.callButtonText.setText("Message");
                            fragment.hobbiesValue.setText("Call Now");
                        } else {
                            // Same layout as the other ReqSent case; only the template differs.
                            getRequestText(fragment).setText(String.format(fragment.getString(R.string.communication_photo_request_accepted_others), getFirstName(fragment), getFullName(fragment), CommonServiceCodes.getInstance().getRequestName(getContext(fragment), getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.REQUESTDATE, 0)));
                            getRequestText(fragment).setTag(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                            getHeaderPanel(fragment).setVisibility(View.GONE);
                            getContentLayout(fragment).setVisibility(View.GONE);
                            getRightPanel(fragment).setVisibility(View.GONE);
                            getLeftPanel(fragment).setVisibility(View.GONE);
                            fragment.divider2.setVisibility(View.VISIBLE);
                            fragment.requestDivider.setVisibility(View.GONE);
                            fragment.declineLayout.setVisibility(View.VISIBLE);
                            fragment.declineButtonText.setVisibility(View.VISIBLE);
                            fragment.callNowLayout.setVisibility(View.VISIBLE);
                            fragment.callButtonText.setText("Message");
                            fragment.hobbiesValue.setText("Call Now");
                        }
                    } else if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC.equalsIgnoreCase("ReqRec")) {
                        // A received request (REQSENTREC "ReqRec") with MSG_DET other than "2",
                        // "4" or "6" shows the one-line request text with requestDivider and no
                        // side panels.
                        if (!getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2") && !getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("4") && !getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6")) {
                            fragment.occupationValue.setVisibility(View.VISIBLE);
                            getRequestText(fragment).setText(String.format(fragment.getString(R.string.communication_accept_request_one_text), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.REQUESTDATE, 0), CommonServiceCodes.getInstance().getRequestName(getContext(fragment), getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET)));
                            getRequestText(fragment).setTag(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                            getLeftPanel(fragment).setVisibility(View.GONE);
                            getRightPanel(fragment).setVisibility(View.GONE);
                            fragment.requestDivider.setVisibility(View.VISIBLE);
                            getHeaderPanel(fragment).setVisibility(View.GONE);
                            fragment.divider2.setVisibility(View.VISIBLE);
                            // Within this branch only "1" or "5" can pass this test and set "Add
                            // now" as the title.
                            if (getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("1") || getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2") || getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("5") || getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6")) {
                                getTitleText(fragment).setText("Add now");
                            }
                        } else {
                            // A received request with MSG_DET "2", "4" or "6" shows the header
                            // with Grant and Decline and both panels. The MSG_DET tag goes on the
                            // view-chat text instead of the request text.
                            getHeaderPanel(fragment).setVisibility(View.VISIBLE);
                            fragment.divider2.setVisibility(View.GONE);
                            getFooterText(fragment).setText("Grant");
                            getSubtitleText(fragment).setText("Decline ");
                            getCommunicationText(fragment).setText(String.format(fragment.getString(R.string.communication_accept_request_text), getFirstName(fragment), CommonUtilities.getInstance().convertDateTimeFormat(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.REQUESTDATE, 0), CommonServiceCodes.getInstance().getRequestName(getContext(fragment), getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET)));
                            getViewChatText(fragment).setTag(getViewProfileModel(fragment).LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                            fragment.requestDivider.setVisibility(View.GONE);
                            getLeftPanel(fragment).setVisibility(View.VISIBLE);
                            getRightPanel(fragment).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // With neither a message direction nor a request id, the header, content and
                    // contact sections stay hidden.
                    getHeaderPanel(fragment).setVisibility(View.GONE);
                    getContentLayout(fragment).setVisibility(View.GONE);
                    fragment.contactLayout.setVisibility(View.GONE);
                }
            } else if (getViewProfileModel(fragment).LASTCONVERSATION != null && getViewProfileModel(fragment).LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("711")) {
                // "711" response: TOTALCOUNT "0" shows only photoCountIconView; "10" hides that
                // icon and shows the count and primary icon; any other value shows all three.
                if (getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                    fragment.photoCountIconView.setVisibility(View.VISIBLE);
                    getPhotoCountView(fragment).setVisibility(View.GONE);
                    getPrimaryIcon(fragment).setVisibility(View.GONE);
                } else if (getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("10")) {
                    fragment.photoCountIconView.setVisibility(View.GONE);
                    getPhotoCountView(fragment).setVisibility(View.VISIBLE);
                    getPrimaryIcon(fragment).setVisibility(View.VISIBLE);
                } else {
                    fragment.photoCountIconView.setVisibility(View.VISIBLE);
                    getPhotoCountView(fragment).setVisibility(View.VISIBLE);
                    getPrimaryIcon(fragment).setVisibility(View.VISIBLE);
                }
            }

            //display match percentage
            if(!Constants.isSelfProfile) {
                // Runs when viewing another member (Constants.isSelfProfile false) and
                // MATCHPREFERENCECOUNT contains "/".
                if (getViewProfileModel(fragment).MATCHPREFERENCECOUNT != null && !getViewProfileModel(fragment).MATCHPREFERENCECOUNT.isEmpty() && getViewProfileModel(fragment).MATCHPREFERENCECOUNT.contains("/")) {
                    // "complete/total" becomes a percentage, e.g. "18/24" gives (18.0 / 24.0) *
                    // 100 = 75. The int cast truncates, so "2/3" gives 66, and "0/0" yields NaN,
                    // which the cast turns into 0.
                    String[] matchCount = getViewProfileModel(fragment).MATCHPREFERENCECOUNT.split("\\/");
                    String completeCount = matchCount[0];
                    String zeroCount = matchCount[1];
                    int percetage = (int) ((Double.valueOf(completeCount) / Double.valueOf(zeroCount)) * 100);
                    getMatchPercentView(fragment).setVisibility(View.VISIBLE);
                    getMatchPercentText(fragment).setText(fragment.getString(R.string.suggested_share)+" "+percetage+"%");
                    // similarlikeher is filled with the complete count and "her N" when
                    // USER_GENDER is "1", or "his N" otherwise; N is the total part.
                    getMatchDetailText(fragment).setText(String.format(fragment.getString(R.string.similarlikeher),completeCount, Constants.USER_GENDER.equalsIgnoreCase("1") ? new StringBuilder().append("her ").append(zeroCount).toString() : new StringBuilder().append("his ").append(zeroCount).toString()));
                    applyMatchPercent(fragment, percetage);
                }

                //display both profile names
                fragment.nativePlaceValue.setText(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.NAME != null ? (HomeScreenActivity.profileInfo.COOKIEINFO.NAME + " & " + fetchValue(getUserNameView(fragment))) : "");
                // Label text: the viewer's COOKIEINFO.NAME and this profile's user name joined
                // with " & ", or an empty string when any link of profileInfo is null.
                fragment.nativePlaceValue.setVisibility(View.VISIBLE);
                fragment.contactLayout2.setVisibility(View.VISIBLE);
                // On another member's profile a count of "0" hides the count and icon, any other
                // count shows them, and trailingDivider is hidden in both cases.
                if (getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                    getPhotoCountView(fragment).setVisibility(View.GONE);
                    getPrimaryIcon(fragment).setVisibility(View.GONE);
                    fragment.trailingDivider.setVisibility(View.GONE);
                } else {
                    getPhotoCountView(fragment).setVisibility(View.VISIBLE);
                    getPrimaryIcon(fragment).setVisibility(View.VISIBLE);
                    fragment.trailingDivider.setVisibility(View.GONE);
                }

            }else{//viewing self profile
                // Own profile: a count of "0" hides selfPhotoCountText; otherwise the count moves
                // to that view and the shared count views are hidden.
                if (getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                    fragment.selfPhotoCountText.setVisibility(View.GONE);
                } else {
                    fragment.selfPhotoCountText.setText(getViewProfileModel(fragment).MEMBERPHOTOINFO.TOTALCOUNT);
                    fragment.photoCountIconView.setVisibility(View.VISIBLE);
                    getPhotoCountView(fragment).setVisibility(View.GONE);
                    getPrimaryIcon(fragment).setVisibility(View.GONE);
                    fragment.trailingDivider.setVisibility(View.VISIBLE);
                    // COOKIEINFO.SPECIALPRIV "11" shows the crown badge and takes precedence over
                    // ISPRIME; ISPRIME 1 shows primecount; otherwise no badge.
                    if(HomeScreenActivity.profileInfo.COOKIEINFO.SPECIALPRIV.equals("11")){
                        fragment.badgeIcon.setVisibility(View.VISIBLE);
                        fragment.badgeIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.crown));
                    }else if(getViewProfileModel(fragment).ISPRIME == 1){
                        fragment.badgeIcon.setVisibility(View.VISIBLE);
                        fragment.badgeIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.primecount));
                    }else{
                        fragment.badgeIcon.setVisibility(View.GONE);
                    }

                }
            }

            //set trust badge
            if(Constants.isSelfProfile && HomeScreenActivity.profileInfo!=null && HomeScreenActivity.profileInfo.PROFILECOMPLETENESS !=null && HomeScreenActivity.profileInfo.PROFILECOMPLETENESS.TRUSTBADGES !=null && "0".equalsIgnoreCase(HomeScreenActivity.profileInfo.PROFILECOMPLETENESS.TRUSTBADGES)){
                // Reached for the owner's own profile when PROFILECOMPLETENESS.TRUSTBADGES is "0".
                // The level image is set only when TRUSTBADGELEVEL is present, but trustBadgeView
                // is shown either way.
                if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null &&HomeScreenActivity.profileInfo.COOKIEINFO.TRUSTBADGELEVEL != null)
                    CommonServiceCodes.getInstance().setTrustBadgeImageLevel(HomeScreenActivity.profileInfo.COOKIEINFO.TRUSTBADGELEVEL, getTrustBadgeIcon(fragment));
                fragment.trustBadgeView.setVisibility(View.VISIBLE);
                fragment.trustBadgeContainer.setVisibility(View.GONE);
            }else {

                // Every other case shows the container version and lets showTrustBadge fill it.
                fragment.trustBadgeView.setVisibility(View.GONE);
                fragment.trustBadgeContainer.setVisibility(View.VISIBLE);
                showTrustBadge(fragment);
            }

            //bind about myself section
            if (fetchValue(getMemberBasicInfo(fragment).ABOUT_MYSELF) != null && fetchValue(getMemberBasicInfo(fragment).ABOUT_MYSELF) == null || !Constants.isSelfProfile) {
                // For another member's profile the about section appears only when ABOUT_MYSELF is
                // non-null and its value non-empty; answerView stays hidden.
                if (getMemberBasicInfo(fragment).ABOUT_MYSELF != null && fetchValue(getMemberBasicInfo(fragment).ABOUT_MYSELF) != null & !fetchValue(getMemberBasicInfo(fragment).ABOUT_MYSELF).isEmpty()) {
                    fragment.aboutContainer.setVisibility(View.VISIBLE);
                    fragment.answerView.setVisibility(View.GONE);
                    bindAboutSection(fragment);
                }
            } else {
                // This branch always shows the about container together with answerView. It binds
                // the text when a value exists, and otherwise sets the answer title with an empty
                // body.
                fragment.aboutContainer.setVisibility(View.VISIBLE);
                fragment.answerView.setVisibility(View.VISIBLE);
                if (fetchValue(getMemberBasicInfo(fragment).ABOUT_MYSELF) != null) {
                    bindAboutSection(fragment);
                }else{
                    fragment.aboutTitle.setText(fragment.getString(R.string.answer));
                    fragment.aboutView.setText("");
                }
            }
            // For the owner's own profile the basic section and its edit view are always shown,
            // and the section is bound only when BASICDETAILS exists.
            if ((getViewProfileModel(fragment).MEMBERINFO.BASICDETAILS!=null && getViewProfileModel(fragment).MEMBERINFO.BASICDETAILS == null) || Constants.isSelfProfile) {
                fragment.basicSectionLayout.setVisibility(View.VISIBLE);
                fragment.basicEditView.setVisibility(View.VISIBLE);
                if (getViewProfileModel(fragment).MEMBERINFO.BASICDETAILS != null) {
                    bindBasicDetails(fragment);
                }
            } else if (getViewProfileModel(fragment).MEMBERINFO.BASICDETAILS != null) {
                // For another member the edit view is hidden and distanceView gets a label built
                // from the full name.
                fragment.basicEditView.setVisibility(View.GONE);
                // Section labels for other members follow one pattern: the full name goes through
                // toCamelCase, then replaceAll("\\s", "") removes every whitespace character, and
                // the result fills a format string.
                fragment.distanceView.setText(String.format(fragment.getString(R.string.distance_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                bindBasicDetails(fragment);
            }

            //bind professional section
            if (Constants.isSelfProfile) {
                // Own profile always shows the professional section. Binding it also copies the
                // residence COUNTRYID into Constants.regCountryKey, but only when PROFESSIONALINFO
                // exists.
                getSelfProfessionalSection(fragment).setVisibility(View.VISIBLE);
                fragment.professionalContainer.setVisibility(View.VISIBLE);
                if (getViewProfileModel(fragment).MEMBERINFO.PROFESSIONALINFO != null) {
                    bindProfessionalSection(fragment);
                    Constants.regCountryKey=fetchValue(getResidenceInfo(fragment).COUNTRYID);
                }
            }
            else if (getViewProfileModel(fragment).MEMBERINFO.PROFESSIONALINFO != null) {
                // The heading pronoun follows USER_GENDER: "1" gives the She wording, any other
                // value the He wording.
                getProfessionalLabel(fragment).setText(Constants.USER_GENDER.equalsIgnoreCase("1") ? "What Does She Do?" : "What Does He Do?");
                bindProfessionalSection(fragment);
            }

            //bind contact details
            if(Constants.isSelfProfile){
                // Own profile hides interestsLayout and binds no contact details; another member's
                // details are bound only when CONTACTDETAILS exists.
                fragment.interestsLayout.setVisibility(View.GONE);
            }
            else if (getViewProfileModel(fragment).MEMBERINFO.CONTACTDETAILS !=null) {
                // emailValue gets the whitespace-free name label; the contact edit view is hidden
                // before binding.
                fragment.emailValue.setText(String.format(fragment.getString(R.string.email_value_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                getContactEditView(fragment).setVisibility(View.GONE);
                bindContactDetails(fragment);
            }

            //bind religious section
            if(Constants.isSelfProfile){
                // Own profile shows the religious edit view and about layout, and binds when
                // RELIGIOUSINFO exists.
                fragment.religiousEditView.setVisibility(View.VISIBLE);
                fragment.aboutLayout.setVisibility(View.VISIBLE);
                if (getViewProfileModel(fragment).MEMBERINFO.RELIGIOUSINFO != null) {
                    bindReligiousSection(fragment);
                }

            }
            else if (getViewProfileModel(fragment).MEMBERINFO.RELIGIOUSINFO != null) {
                // Another member: edit hidden, detailTextView labelled with the name, then bound.
                fragment.religiousEditView.setVisibility(View.GONE);
                fragment.detailTextView.setText(String.format(fragment.getString(R.string.religious_value_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                bindReligiousSection(fragment);
            }


            //bind residence section
            if(Constants.isSelfProfile){
                // Own profile shows the count text and secondary icon for the residence section,
                // and binds when RESIDENCE exists.
                getCountText(fragment).setVisibility(View.VISIBLE);
                getSecondaryIcon(fragment).setVisibility(View.VISIBLE);
                if (getViewProfileModel(fragment).MEMBERINFO.RESIDENCE != null) {
                    bindResidence(fragment);
                }
            }else if (getViewProfileModel(fragment).MEMBERINFO.RESIDENCE != null) {
                // Another member's residence heading picks She or He from USER_GENDER, as the
                // professional heading does.
                getResidenceLabel(fragment).setText(Constants.USER_GENDER.equalsIgnoreCase("1") ? "Where Does She Stay?" : "Where Does He Stay?");
                bindResidence(fragment);
            }

            //bind family section
            if (getViewProfileModel(fragment).MEMBERFAMILYINFO == null && Constants.isSelfProfile) {
                // Own profile without MEMBERFAMILYINFO still shows the edit view and actions, so
                // the section can be filled in; nothing is bound.
                fragment.familyEditView.setVisibility(View.VISIBLE);
                fragment.actionsLayout2.setVisibility(View.VISIBLE);
            } else if (getViewProfileModel(fragment).MEMBERFAMILYINFO != null) {
                // With family info, own profile shows the edit controls and binds; another member
                // gets the name label on educationLabel and the binding.
                if(Constants.isSelfProfile){
                    fragment.familyEditView.setVisibility(View.VISIBLE);
                    fragment.actionsLayout2.setVisibility(View.VISIBLE);
                    if (getViewProfileModel(fragment).MEMBERFAMILYINFO != null) {
                        bindFamily(fragment);
                    }

                }else {
                        fragment.educationLabel.setText(String.format(fragment.getString(R.string.family_value_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                        bindFamily(fragment);
                }
            }

            //bind about family section
            if(Constants.isSelfProfile){
                // About-family reads fragment.familyInfo, not the model. For own profile the
                // container and edit view always show, and the text is set only when ABOUT_FAMILY
                // is non-null.
                fragment.aboutFamilyEditView.setVisibility(View.VISIBLE);
                fragment.familyContainer.setVisibility(View.VISIBLE);
                if(fragment.familyInfo.ABOUT_FAMILY!=null){
                   // setFromHtml is applied twice: the first result's string form is passed
                   // through setFromHtml again before display.
                   fragment.ageText2.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml(fetchValue(fragment.familyInfo.ABOUT_FAMILY)).toString()));
                }
            }
          else if (getViewProfileModel(fragment) != null && getViewProfileModel(fragment).MEMBERFAMILYINFO != null) {
                // Another member's about-family shows only for a non-empty ABOUT_FAMILY, with the
                // name label and the same double setFromHtml pass.
                if ((fragment.familyInfo.ABOUT_FAMILY!= null) && (!fragment.familyInfo.ABOUT_FAMILY.isEmpty()) && (fragment.familyInfo.ABOUT_FAMILY != null)) {
                    fragment.aboutFamilyEditView.setVisibility(View.GONE);
                    fragment.familyContainer.setVisibility(View.VISIBLE);
                    getAboutFamilyLabel(fragment).setText(String.format(fragment.getString(R.string.about_family_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                    fragment.ageText2.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml(fetchValue(fragment.familyInfo.ABOUT_FAMILY)).toString()));
                }
            }
            //bind habits section
            if(Constants.isSelfProfile){
                // Habits follow the section pattern: own profile shows the edit view and container
                // and binds when HABITS exists; another member gets the name label and the
                // binding.
                fragment.habitsEditView.setVisibility(View.VISIBLE);
                fragment.interestsContainer.setVisibility(View.VISIBLE);
                if(getViewProfileModel(fragment).MEMBERINFO.HABITS != null){
                    bindHabits(fragment);
                }
            }
            else if(getViewProfileModel(fragment).MEMBERINFO.HABITS != null){
                // lifestyle_label_text is the template for this habits heading.
                fragment.habitsEditView.setVisibility(View.GONE);
                getHabitsLabel(fragment).setText(String.format(fragment.getString(R.string.lifestyle_label_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                bindHabits(fragment);
            }

            //bind lifestyle section
            if(Constants.isSelfProfile){
                // Lifestyle: own profile shows statusValue and the container and binds when
                // MEMBERLIFESTYLEINFO exists; another member hides statusValue and gets the
                // staus_label_text heading.
                fragment.statusValue.setVisibility(View.VISIBLE);
                fragment.lifestyleContainer.setVisibility(View.VISIBLE);
                if (getViewProfileModel(fragment).MEMBERLIFESTYLEINFO != null) {
                    bindLifestyle(fragment);
                }

            }else if(getViewProfileModel(fragment).MEMBERLIFESTYLEINFO != null){
                fragment.statusValue.setVisibility(View.GONE);
                getLifestyleLabel(fragment).setText(String.format(fragment.getString(R.string.staus_label_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                bindLifestyle(fragment);
            }


            //bind strict flag section
            if(getViewProfileModel(fragment).STRICTFLAG != null && Constants.isSelfProfile){
                // The strict flag view shows only on the owner's own profile and only when
                // STRICTFLAG is non-null; it is hidden in every other case.
                fragment.strictFlagView.setVisibility(View.VISIBLE);
            }else {
                // Hidden for another member's profile even when STRICTFLAG is set.
                fragment.strictFlagView.setVisibility(View.GONE);
            }

            //bind about partner section
            if (getMemberBasicInfo(fragment).ABOUT_MYSELF != null && Constants.isSelfProfile) {
                // The own-profile partner description path is gated on ABOUT_MYSELF being
                // non-null. It shows the edit view and container and sets the text only when a
                // partner description value exists.
                fragment.partnerEditView.setVisibility(View.VISIBLE);
                fragment.partnerDescContainer.setVisibility(View.VISIBLE);
                if( getPartnerBasicInfo(fragment) != null &&
                        fetchValue(getPartnerBasicInfo(fragment).PARTNER_DESCRIPTION)!= null){
                    fragment.partnerDescText.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance()
                            .setFromHtml(fetchValue(getPartnerBasicInfo(fragment).PARTNER_DESCRIPTION)).toString()));
                }
            } else  if( (getPartnerBasicInfo(fragment) != null &&
                    fetchValue(getPartnerBasicInfo(fragment).PARTNER_DESCRIPTION)!= null) && (!(fetchValue(
                    getPartnerBasicInfo(fragment).PARTNER_DESCRIPTION)).isEmpty())){
                // Another member's partner description shows only when non-empty, with the edit
                // view hidden.
                fragment.partnerDescContainer.setVisibility(View.VISIBLE);
                fragment.partnerEditView.setVisibility(View.GONE);
                // For USER_GENDER "1" the about_partner string has "he" replaced by "she";
                // String.replace changes every occurrence, including those inside longer words.
                getPartnerLabel(fragment).setText(Constants.USER_GENDER.equalsIgnoreCase("1")? fragment.getString(R.string.about_partner).replace("he","she"):fragment.getString(R.string.about_partner));
                fragment.partnerDescText.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance()
                        .setFromHtml(fetchValue(getPartnerBasicInfo(fragment).PARTNER_DESCRIPTION)).toString()));
            }
            //bind basic partner section
            if(Constants.isSelfProfile){
                // Partner basic section: own profile shows edit controls and binds when
                // BASICDETAILS exists.
                fragment.partnerBasicEditView.setVisibility(View.VISIBLE);
                getPartnerBasicSection(fragment).setVisibility(View.VISIBLE);
                if(getViewProfileModel(fragment).MEMBERPARTNERINFO.BASICDETAILS!= null){
                    bindPartnerBasics(fragment);
                }
            }else if (getViewProfileModel(fragment).MEMBERPARTNERINFO.BASICDETAILS != null) {
                // Another member hides the edit view, labels the section with the name and sets
                // fragment.isEditable to true before binding, as the other partner sections below
                // also do.
                fragment.partnerBasicEditView.setVisibility(View.GONE);
                getPartnerBasicLabel(fragment).setText(String.format(fragment.getString(R.string.need_section_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                fragment.isEditable = true;
                bindPartnerBasics(fragment);
            }

            //bind religious partner section
            if(Constants.isSelfProfile){
                // Partner religious section: own profile shows complexionView and the section and
                // binds when RELIGIOUSINFO exists.
                fragment.complexionView.setVisibility(View.VISIBLE);
                getPartnerReligiousSection(fragment).setVisibility(View.VISIBLE);
                if(getViewProfileModel(fragment).MEMBERPARTNERINFO.RELIGIOUSINFO != null){
                    bindPartnerReligious(fragment);
                }
            }else if (getViewProfileModel(fragment).MEMBERPARTNERINFO.RELIGIOUSINFO != null) {
                // Another member hides complexionView, sets isEditable and labels the section with
                // partner_value_text.
                fragment.complexionView.setVisibility(View.GONE);
                fragment.isEditable = true;
                getPartnerReligiousLabel(fragment).setText(String.format(fragment.getString(R.string.partner_value_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                bindPartnerReligious(fragment);
            }

            //bind professional partner section
            if(Constants.isSelfProfile){
                // Partner professional section: own profile shows the edit view and section and
                // binds when PROFESSIONALINFO exists.
                fragment.partnerProfessionalEditView.setVisibility(View.VISIBLE);
                getPartnerProfessionalSection(fragment).setVisibility(View.VISIBLE);
                if(getViewProfileModel(fragment).MEMBERPARTNERINFO.PROFESSIONALINFO != null){
                    bindPartnerProfessional(fragment);
                }
            }else if (getViewProfileModel(fragment).MEMBERPARTNERINFO.PROFESSIONALINFO != null) {
                // Another member hides the edit view and labels the section with
                // profession_value_text before binding.
                fragment.partnerProfessionalEditView.setVisibility(View.GONE);
                getPartnerProfessionalLabel(fragment).setText(String.format(fragment.getString(R.string.profession_value_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                fragment.isEditable = true;
                bindPartnerProfessional(fragment);
            }

            //bind residence partner section
            if(Constants.isSelfProfile){
                // Partner residence section: own profile shows the edit view and section and binds
                // when RESIDENCE exists.
                fragment.partnerResidenceEditView.setVisibility(View.VISIBLE);
                getPartnerResidenceSection(fragment).setVisibility(View.VISIBLE);
                if(getViewProfileModel(fragment).MEMBERPARTNERINFO.RESIDENCE != null){
                    bindPartnerResidence(fragment);
                }
            }else if (getViewProfileModel(fragment).MEMBERPARTNERINFO.RESIDENCE != null) {
                // Another member hides the edit view and labels the section with reside_value_text
                // before binding.
                fragment.partnerResidenceEditView.setVisibility(View.GONE);
                getPartnerResidenceLabel(fragment).setText(String.format(fragment.getString(R.string.reside_value_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                fragment.isEditable = true;
                bindPartnerResidence(fragment);
            }

            //bind partner habits section
            if(Constants.isSelfProfile){
                // Partner habits: own profile shows cityView and partnerSimilarLayout and binds
                // when HABITS exists.
                fragment.cityView.setVisibility(View.VISIBLE);
                fragment.partnerSimilarLayout.setVisibility(View.VISIBLE);
                if(getViewProfileModel(fragment).MEMBERPARTNERINFO.HABITS != null){
                    bindPartnerHabits(fragment);
                }
            }else if (getViewProfileModel(fragment).MEMBERPARTNERINFO.HABITS != null) {
                // Another member hides cityView and labels the section with need_value_text.
                fragment.cityView.setVisibility(View.GONE);
                getPartnerHabitsLabel(fragment).setText(String.format(fragment.getString(R.string.need_value_text),(CommonUtilities.getInstance().toCamelCase(getFullName(fragment)).replaceAll("\\s", ""))));
                fragment.isEditable = true;
                // When SIMILARMATCHES exists but its list is null, partnerSimilarLayout gets
                // keyline padding on the left, right and bottom and none on top.
                if ((getViewProfileModel(fragment) != null && getViewProfileModel(fragment).SIMILARMATCHES != null && getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES == null))
                {
                    fragment.partnerSimilarLayout.setPadding(fragment.getResources().getDimensionPixelSize(R.dimen.keyline_4), 0,
                            fragment.getResources().getDimensionPixelSize(R.dimen.keyline_1_tab),fragment.getResources().getDimensionPixelSize(R.dimen.keyline_1));}
                // The habits binding runs whether or not the padding was changed.
                bindPartnerHabits(fragment);
            }


            // similar matches
            try {
                // One inflated list item per similar profile. A failure in one item is logged and
                // the loop moves on to the next; a failure outside the loop, such as a null
                // SIMILARMATCHES, is logged by the outer catch.
                if (getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES != null && getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.size() > 0) {
                    for (int i2 = 0; i2 < getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.size(); i2++) {
                        try {
                            // The inflater is created from the context on first use and stored on
                            // the fragment for later items.
                            if (fragment.inflater == null) {
                                ViewProfileFragment.setInflater(fragment, LayoutInflater.from(getContext(fragment)));

                            }
                            // Each item is inflated without attaching and then added to
                            // similarMatchesLayout; its view id is the loop index, 0 for the first
                            // profile.
                            setSimilarItemView(fragment, fragment.inflater.inflate(R.layout.listitem_community_matches, fragment.similarMatchesLayout, false));
                            // Views are set on the item through fragment-level fields, so those
                            // fields always point at the most recently added item.
                            getSimilarItemView(fragment).setId(i2);
                            fragment.similarMatchesLayout.addView(getSimilarItemView(fragment));
                            ViewProfileFragment.setSimilarNameView(fragment, (TextView) getSimilarItemView(fragment).findViewById(R.id.similarperson_name));
                            ImageView v = (ImageView) getSimilarItemView(fragment).findViewById(R.id.similarperson_photo);
                            // A NORMAL_PHOTO with an image extension goes through loadGlideImage
                            // with -1 as placeholder and the gender-chosen literal id as error
                            // image. Otherwise the literal id is set directly. A USER_GENDER other
                            // than "1" or "2" leaves the image unset.
                            if ((!getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).NORMAL_PHOTO.isEmpty()) || (getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).NORMAL_PHOTO != null)) {
                                if (CommonUtilities.getInstance().hasImageExtension(getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).NORMAL_PHOTO)) {
                                    // USER_GENDER "1" picks one literal id and any other value the
                                    // other, as i2 did earlier.
                                    CommonUtilities.getInstance().loadGlideImage(getContext(fragment), getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).NORMAL_PHOTO, v, -1, Constants.USER_GENDER.equalsIgnoreCase("1") ? 2131230854 : 2131230855, 1, false, true);
                                } else if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    v.setImageResource(2131230854);
                                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                    v.setImageResource(2131230855);
                                }
                            } else if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                v.setImageResource(2131230854);
                            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                v.setImageResource(2131230855);
                            }
                            // The first letter of NAME is upper-cased; an empty NAME throws
                            // StringIndexOutOfBoundsException, which the per-item catch logs.
                            String nameText = Character.toUpperCase(getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).NAME.charAt(0)) + getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).NAME.substring(1);
                            // Names longer than ten characters keep their first eleven characters
                            // plus "...". For example, a 14-character name becomes 11 characters
                            // followed by "...".
                            if (nameText.length() > 10) {
                                nameText = nameText.substring(0,11)+"...";
                            }
                            getSimilarNameView(fragment).setText(nameText);
                            ViewProfileFragment.setSimilarLocationView(fragment, (TextView) getSimilarItemView(fragment).findViewById(R.id.location));
                            // Age and height are joined with ", "; the result is cut to its first
                            // twelve characters plus "..." when longer than twelve, e.g. a
                            // 15-character value keeps 12.
                            String ageHeight = getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).AGE + ", " + getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).HEIGHT;
                            if(ageHeight.length() > 12){
                             ageHeight = ageHeight.substring(0,12)+"...";
                            }
                            getSimilarAgeView(fragment).setText(ageHeight);
                            // The id, masked id and name of this profile are passed with the item
                            // view to bindBasicSection.
                            String str = getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).MATRIID;
                            String str2 = getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).MASKEDMATRIID;
                            String str3 = getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).NAME;
                            String str4 = getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.get(i2).NORMAL_PHOTO;
                            // Binding happens after the item is already in the layout, so a
                            // failure here leaves a partly filled item visible.
                            bindBasicSection(fragment, str, str3, getSimilarItemView(fragment), str2);
                        } catch (Exception e2) {
                            // Logged and skipped so the remaining profiles still get items.
                            ExceptionTrack.getInstance().TrackLog(e2);
                        }
                    }
                }
            }catch (Exception e1) {
                // Outer failures are logged; the finally block below still sets the section
                // visibility.
                ExceptionTrack.getInstance().TrackLog(e1);
            } finally {
                // The section shows whenever the list is non-empty, even if some items failed.
                if (getViewProfileModel(fragment).SIMILARMATCHES != null && getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES != null && getViewProfileModel(fragment).SIMILARMATCHES.SIMILARPROFILES.size() > 0) {
                    getSimilarSection(fragment).setVisibility(View.VISIBLE);
                }
                // When ViewProfileActivity.fromPage is "DailyMatches" the section is hidden; this
                // runs after the show step, so it always wins.
                if (ViewProfileActivity.fromPage.equalsIgnoreCase("DailyMatches")) {
                    getSimilarSection(fragment).setVisibility(View.GONE);
                }
            }

            // The coordinator layout is revealed only at the end of the full render, once the
            // sections are bound.
            fragment.coordinatorLayout.setVisibility(View.VISIBLE);

            // Final swap: the owner's own profile shows the bottom layout and hides the content
            // area; another member gets the reverse.
            if (Constants.MATRIID.equalsIgnoreCase(fetchValue(getViewProfileModel(fragment).MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                getContentLayout(fragment).setVisibility(View.GONE);
                fragment.bottomLayout.setVisibility(View.VISIBLE);
            }else{
                getContentLayout(fragment).setVisibility(View.VISIBLE);
                fragment.bottomLayout.setVisibility(View.GONE);
            }
            // The contact layout is hidden and the button bar shown as the last step of the full
            // render.
            fragment.contactLayout.setVisibility(View.GONE);
            getButtonBar(fragment).setVisibility(View.VISIBLE);
        }
    }

}
