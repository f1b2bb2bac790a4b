package app.viewprofile;

import android.content.Intent;
import com.brinora.view.chat.MvvmChatScreen;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.phonecall.PhoneCallDialog2;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

import static com.brinora.data.model.ViewProfileModelNew.fetchValue;

/**
 * One member's profile (request 300): the header with the photos, the last interest between the
 * session member and this one, the profile's sections and similar matches (bound by
 * ProfileViewUpdater), and the member actions: send interest (ProfileActionDialog), view the phone
 * number (PhoneCallDialog2) and the premium contact offer.
 */
public class ViewProfileFragment extends Fragment implements ResponseListener, ProfileActionDialog.ActionCallback {
    public static final int VIEW_PROFILE = 300;
    /** Set while a member action's dialog is open, so a second action waits for it. */
    public static boolean actionInProgress = false;
    /** The similar match opened from here keeps the results list it replaces in previewProfiles. */
    public static boolean isRefreshing = false;
    public static ArrayList<SearchResultsModel.PROFILE> previewProfiles;
    /** The received message last marked read, so a page shown again does not mark it twice. */
    public static String lastReadMsgId = "";
    /** The swipe hint plays once, on the first list of profiles shown. */
    private static boolean swipeHintShown = false;

    // set by the pager adapter (the ids and position also as arguments)
    public SearchResultsModel.PROFILE profile;
    public String matriId;
    public String maskedMatriId;
    public Context context;
    public int position;
    public ViewPager viewPager;

    public Activity activity;
    public View rootView;
    public LayoutInflater inflater;
    public ViewProfileModelNew profileModel;
    public ViewProfileModelNew.MEMBERFAMILYINFO familyInfo;
    public ViewProfileModelNew.CONTACTDETAILS contactDetails;
    public String memberName = "", ageCache = "", heightCache = "", photoPath = "", lastMsgType = "", thumbSmall = "";
    public String memberPhotoUrl = "", pendingMatriId = "", memberIdTwo = "", timeBucket = "";
    public String[] thumbSmallArray;
    public ArrayList<String> choiceList = new ArrayList<>();
    public ArrayList<String> listIds = new ArrayList<>();
    public int listPosition, listSize, pageCount;
    public boolean compactMode, isTouching, isBottomVisible = true, isChecked, isEditable, isPhotoProtected;
    public final Rect visibleRect = new Rect();
    public ValueAnimator scrollAnimator;
    public NestedScrollView scrollView;

    public View aboutContainer, aboutFamilyEditView, aboutLayout, actionsLayout2, actionsLayout3, ageText3, answerView,
            basicEditView, bindPartnerBasics, bindPartnerProfessional, bindReligiousSection, birthdayValue, bottomLayout,
            bottomView, buttonLayout, callNowLayout, careerLayout, cityView, complexionView, contactLayout, contactLayout2,
            coordinatorLayout, declineButtonText, declineLayout, divider, divider2, extraViewTwo, familyEditView,
            familyLayout, financeLayout, galleryLayout, getTintColor, habitsEditView, heightTextView, hobbiesLayout,
            hobbyView, horoscopeLayout, interestsLayout, interestsView, lifestyleLayout, loadingLayout, messageLayout,
            messageView, noHistoryView, onlineIndicator, partnerBasicEditView, partnerDescContainer, partnerEditView,
            partnerLayout, partnerProfessionalEditView, partnerResidenceEditView, partnerSimilarLayout, photoCountIconView,
            photoRequestLayout, premiumActionLayout, promoActionView, promoIconView, propertyLayout, religiousEditView,
            requestDivider, scrollAnchor, statusValue, strictFlagView, topSectionLayout, trailingDivider,
            trustBadgeContainer, trustBadgeView, upgradePromptLayout;
    public ViewGroup basicSectionLayout, professionalContainer, familyContainer, interestsContainer, lifestyleContainer;
    public LinearLayout similarMatchesLayout;
    public TextView aboutTitle, aboutView, actionButton4, actionTextView, ageLabel, ageText, ageText2, blockButton,
            blockMessageText, bodyTypeValue, callButtonText, caste, detailTextView, detailView, distanceView, drinkValue,
            educationLabel, emailValue, ethnicityValue, headerText, heightLabel, hobbiesValue, horoscopeButton,
            maritalValue, matriIdText, nameText, nameView, nativePlaceValue, occupationValue, partnerDescText,
            photoRequestText, religionLabel2, selfPhotoCountText, sendInterestButton, statusText;
    public ImageView avatarOne, avatarThree, badgeIcon, rightImage;
    public ProgressBar interestProgress;

    private String userName = "", firstPhoto = "", photoUrl = "";
    private String[] photoIds;
    private List<String> bigThumbs, cropPhotos;
    private int communicationCount;
    private View similarItemView;
    private TextView similarNameView, similarAgeView, statusView, likeView, parentContactView;
    private ImageView likeImage;
    private View loadingView, interestView, ownerActionView, photoGroupView, actionsLayout, contentLayout, primaryIcon,
            overlayFrame, footerView, headerPanel, bottomBar, leftPanel, rightPanel, matchPercentView, selfProfessionalSection,
            contactEditView, countText, secondaryIcon, partnerBasicSection, partnerReligiousSection,
            partnerProfessionalSection, partnerResidenceSection, similarSection, buttonBar;
    private ViewGroup religiousSection, residenceSection, contactSection, habitsSection, partnerHabitsSection;
    private TextView paidStatusView, rmNumberView, headerNameView, photoCountView, locationView, upgradePromptText,
            viewChatText, communicationText, footerText, subtitleText, requestText, titleText, matchPercentText,
            matchDetailText, professionalLabel, residenceLabel, aboutFamilyLabel, habitsLabel, lifestyleLabel, partnerLabel,
            partnerBasicLabel, partnerReligiousLabel, partnerProfessionalLabel, partnerResidenceLabel, partnerHabitsLabel,
            viewPhoneButton;
    private ImageView profileImageView, secondaryAvatarView, trustBadgeIcon;
    private final ProgressBar[] sectionProgress = new ProgressBar[4];
    private Call<String> profileCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();
        if (context == null) {
            context = activity;
        }
        if (matriId == null && profile != null) {
            matriId = profile.MATRIID;
        }
        if (matriId == null && getArguments() != null) {
            matriId = getArguments().getString("matriId");
            maskedMatriId = getArguments().getString("maskedMatriId");
            position = getArguments().getInt("position");
        }
        listPosition = position;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_view_profile, container, false);
        findViews();
        scrollView.setOnScrollChangeListener(new ProfileScrollListener(this));
        scrollView.setOnTouchListener(new ScrollTouchListener(this));
        sendInterestButton.setOnClickListener(view -> sendInterestTo());
        viewPhoneButton.setOnClickListener(view -> showPhoneNumber());
        promoActionView.setOnClickListener(new ContactPremiumClickListener(this, 1));
        // the own profile's edit control of each section opens that section (requestFor 2053 to 2067, in this order)
        View[] editControls = {answerView, basicEditView, religiousEditView, selfProfessionalSection, secondaryIcon, familyEditView,
                aboutFamilyEditView, habitsEditView, statusValue, partnerEditView, partnerBasicEditView, complexionView,
                partnerProfessionalEditView, partnerResidenceEditView, cityView};
        String[] titles = getResources().getStringArray(R.array.edit_section_titles);
        for (int i = 0; i < editControls.length; i++) {
            Intent edit = new Intent(context, EditProfileActivity.class).putExtra("title", titles[i])
                    .putExtra("logo", R.drawable.ic_celebration_24dp).putExtra("requestFor", 2053 + i);
            editControls[i].setOnClickListener(view -> startActivity(edit));
        }
        loadProfile();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (profileCall != null) {
            profileCall.cancel();
        }
    }

    /** Asks the backend for the profile; the reply is bound by onReceiveResult. */
    public void loadProfile() {
        loadingView.setVisibility(View.VISIBLE);
        pageCount = scrollView.getScrollY();
        ArrayList<String> values = new ArrayList<>(Arrays.asList(Constants.MATRIID, matriId));
        profileCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(VIEW_PROFILE))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(VIEW_PROFILE),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, VIEW_PROFILE));
        RetrofitConnect.getInstance().AddToEnqueue(profileCall, this, VIEW_PROFILE);
    }

    @Override
    public void onReceiveResult(int apiKey, Response response) {
        if (rootView == null || !isAdded()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        try {
            ViewProfileModelNew model = RetrofitConnect.getInstance().dataConvertor(response, ViewProfileModelNew.class);
            if (model != null && CommonUtilities.getInstance().isServiceResponseValidOrNot(model.RESPONSECODE, model.ERRORDESC)) {
                showProfile(model);
            } else {
                CommonUtilities.getInstance().displayToastMessage(model == null ? getString(R.string.no_network_connection) : model.ERRORDESC, context);
            }
        } catch (RuntimeException e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(apiKey), response);
        }
    }

    @Override
    public void onReceiveError(int apiKey, String requestName) {
        if (rootView != null && isAdded()) {
            loadingView.setVisibility(View.GONE);
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.no_network_connection), context);
        }
    }

    private void showProfile(ViewProfileModelNew model) {
        profileModel = model;
        Constants.isSelfProfile = Constants.MATRIID.equalsIgnoreCase(matriId);
        ViewProfileModelNew.BASICDETAILS basic = model.MEMBERINFO.BASICDETAILS;
        userName = basic != null && basic.NAME != null ? basic.NAME : profile != null ? fetchValue(profile.NAME) : "";
        memberName = userName;
        ageCache = basic != null ? fetchValue(basic.AGE) : "";
        heightCache = profile != null ? fetchValue(profile.HEIGHT) : "";
        familyInfo = model.MEMBERFAMILYINFO != null ? model.MEMBERFAMILYINFO : new ViewProfileModelNew.MEMBERFAMILYINFO();
        contactDetails = model.MEMBERINFO.CONTACTDETAILS != null ? model.MEMBERINFO.CONTACTDETAILS : new ViewProfileModelNew.CONTACTDETAILS();
        choiceList.clear();
        listIds.clear();
        listSize = 0;
        similarMatchesLayout.removeAllViews();
        new ProfileViewUpdater(this).run();
        rootView.post(new ScrollToSavedPositionTask(this));
        if (!swipeHintShown && viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1
                && viewPager.getCurrentItem() == listPosition) {
            swipeHintShown = true;
            rootView.post(new AnimateInTask(this));
        }
    }

    /** The send-interest button: hands the action to ProfileActionDialog, whose outcome reloads this page. */
    private void sendInterestTo() {
        if (actionInProgress || profileModel == null) {
            return;
        }
        if (!CommonUtilities.getInstance().isNetAvailable(context)) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.checkinternet), context);
            return;
        }
        actionInProgress = true;
        Constants.selected_list_item_position = position;
        ProfileActionDialog.callback = this;
        ProfileActionDialog dialog = new ProfileActionDialog();
        Bundle args = new Bundle();
        args.putString("shortlistmatriid", matriId);
        args.putString("shortlistoperation", "sendinterest");
        args.putString("msgids", Constants.SEND_INTEREST_MESSAGE_ID);
        args.putString("fromGA", "View_Profile");
        dialog.setArguments(args);
        dialog.show(getParentFragmentManager(), "sendinterest");
    }

    /** The view-number button: PhoneCallDialog2 asks the backend, which tells an unpaid member to upgrade. */
    private void showPhoneNumber() {
        if (actionInProgress || profileModel == null) {
            return;
        }
        actionInProgress = true;
        Bundle args = new Bundle();
        args.putString("oppositematriid", matriId);
        args.putString("Name", userName);
        args.putString("photopath", photoUrl);
        args.putBoolean("IsPhotoProtect", isPhotoProtected);
        args.putString("phonenoleft", CommonServiceCodes.getInstance().getPhoneCount(context));
        args.putString("phonenoviewed", SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "total_phone_viewed"));
        args.putString("PHONE_VERIFIED", fetchValue(contactDetails.PHONE_VERIFIED));
        args.putString("PHONE_PROTECTED", fetchValue(contactDetails.PHONE_PROTECTED));
        args.putString("PRIVACY_PHONE_STATUS", fetchValue(contactDetails.PRIVACY_PHONE_STATUS));
        args.putString("PHONEGRANTREQSENT", fetchValue(contactDetails.PHONEGRANTREQSENT));
        args.putString("phoneno", "phoneno");
        args.putString("from", ViewProfileActivity.fromScreen);
        PhoneCallDialog2 dialog = new PhoneCallDialog2();
        dialog.setArguments(args);
        dialog.show(getParentFragmentManager(), "viewphone");
    }

    /** The action bar: send interest until one has passed between the two, then its state. */
    public void updateContactButtons() {
        boolean noHistory = profileModel.LASTCONVERSATION == null || !"200".equals(profileModel.LASTCONVERSATION.RESPONSECODE);
        noHistoryView.setVisibility(noHistory ? View.VISIBLE : View.GONE);
        sendInterestButton.setEnabled(noHistory);
        sendInterestButton.setText(noHistory ? R.string.send_interest : R.string.interest_sent);
        viewPhoneButton.setVisibility(Constants.isSelfProfile ? View.GONE : View.VISIBLE);
    }

    /** Opens the chat with this member. */
    public void startChat(boolean fromPromo) {
        startActivity(new Intent(context, MvvmChatScreen.class).putExtra("OppMatriid", matriId)
                .putExtra("UserName", userName).putExtra("fromPromo", fromPromo));
    }

    @Override
    public void returnData(int operation, int position) {
        if (operation == CommonServiceCodes.SEND_INTEREST && rootView != null) {
            loadProfile();
        }
    }

    @Override
    public void slideUpAnimation(boolean slideUp, boolean fromSearch) {
        actionInProgress = false;
    }

    private void findViews() {
        View v = rootView;
        loadingView = v.findViewById(R.id.profileLoading);
        scrollView = v.findViewById(R.id.profileScroll);
        coordinatorLayout = v.findViewById(R.id.coordinatorLayout);
        topSectionLayout = v.findViewById(R.id.topSectionLayout);
        profileImageView = v.findViewById(R.id.profileImageView);
        overlayFrame = v.findViewById(R.id.overlayFrame);
        rightImage = v.findViewById(R.id.rightImage);
        photoGroupView = v.findViewById(R.id.photoGroupView);
        photoCountView = v.findViewById(R.id.photoCountView);
        primaryIcon = v.findViewById(R.id.primaryIcon);
        photoCountIconView = v.findViewById(R.id.photoCountIconView);
        selfPhotoCountText = v.findViewById(R.id.selfPhotoCountText);
        badgeIcon = v.findViewById(R.id.badgeIcon);
        trailingDivider = v.findViewById(R.id.trailingDivider);
        photoRequestLayout = v.findViewById(R.id.photoRequestLayout);
        photoRequestText = v.findViewById(R.id.photoRequestText);
        avatarOne = v.findViewById(R.id.avatarOne);
        avatarThree = v.findViewById(R.id.avatarThree);
        secondaryAvatarView = v.findViewById(R.id.secondaryAvatarView);
        headerNameView = v.findViewById(R.id.headerNameView);
        nameText = v.findViewById(R.id.nameText);
        matriIdText = v.findViewById(R.id.matriIdText);
        blockButton = v.findViewById(R.id.blockButton);
        locationView = v.findViewById(R.id.locationView);
        nameView = v.findViewById(R.id.nameView);
        onlineIndicator = v.findViewById(R.id.onlineIndicator);
        paidStatusView = v.findViewById(R.id.paidStatusView);
        loadingLayout = v.findViewById(R.id.loadingLayout);
        rmNumberView = v.findViewById(R.id.rmNumberView);
        upgradePromptLayout = v.findViewById(R.id.upgradePromptLayout);
        upgradePromptText = v.findViewById(R.id.upgradePromptText);
        hobbyView = v.findViewById(R.id.hobbyView);
        horoscopeLayout = v.findViewById(R.id.horoscopeLayout);
        horoscopeButton = v.findViewById(R.id.horoscopeButton);
        actionButton4 = v.findViewById(R.id.actionButton4);
        interestView = v.findViewById(R.id.interestView);
        ownerActionView = v.findViewById(R.id.ownerActionView);
        actionsLayout = v.findViewById(R.id.actionsLayout);
        trustBadgeContainer = v.findViewById(R.id.trustBadgeContainer);
        trustBadgeIcon = v.findViewById(R.id.trustBadgeIcon);
        trustBadgeView = v.findViewById(R.id.trustBadgeView);
        headerPanel = v.findViewById(R.id.headerPanel);
        communicationText = v.findViewById(R.id.communicationText);
        viewChatText = v.findViewById(R.id.viewChatText);
        leftPanel = v.findViewById(R.id.leftPanel);
        footerText = v.findViewById(R.id.footerText);
        rightPanel = v.findViewById(R.id.rightPanel);
        subtitleText = v.findViewById(R.id.subtitleText);
        requestText = v.findViewById(R.id.requestText);
        titleText = v.findViewById(R.id.titleText);
        divider2 = v.findViewById(R.id.divider2);
        requestDivider = v.findViewById(R.id.requestDivider);
        occupationValue = v.findViewById(R.id.occupationValue);
        declineLayout = v.findViewById(R.id.declineLayout);
        declineButtonText = v.findViewById(R.id.declineButtonText);
        callNowLayout = v.findViewById(R.id.callNowLayout);
        callButtonText = v.findViewById(R.id.callButtonText);
        hobbiesValue = v.findViewById(R.id.hobbiesValue);
        matchPercentView = v.findViewById(R.id.matchPercentView);
        matchPercentText = v.findViewById(R.id.matchPercentText);
        matchDetailText = v.findViewById(R.id.matchDetailText);
        interestProgress = v.findViewById(R.id.interestProgress);
        actionTextView = v.findViewById(R.id.actionTextView);
        caste = v.findViewById(R.id.caste);
        nativePlaceValue = v.findViewById(R.id.nativePlaceValue);
        contactLayout2 = v.findViewById(R.id.contactLayout2);
        extraViewTwo = v.findViewById(R.id.extraViewTwo);
        aboutContainer = v.findViewById(R.id.aboutContainer);
        aboutTitle = v.findViewById(R.id.aboutTitle);
        aboutView = v.findViewById(R.id.aboutView);
        answerView = v.findViewById(R.id.answerView);
        statusText = v.findViewById(R.id.statusText);
        religionLabel2 = v.findViewById(R.id.religionLabel2);
        ethnicityValue = v.findViewById(R.id.ethnicityValue);
        maritalValue = v.findViewById(R.id.maritalValue);
        bodyTypeValue = v.findViewById(R.id.bodyTypeValue);
        drinkValue = v.findViewById(R.id.drinkValue);
        detailView = v.findViewById(R.id.detailView);
        ageText = v.findViewById(R.id.ageText);
        ageLabel = v.findViewById(R.id.ageLabel);
        heightLabel = v.findViewById(R.id.heightLabel);
        ageText3 = v.findViewById(R.id.ageText3);
        heightTextView = v.findViewById(R.id.heightTextView);
        basicSectionLayout = v.findViewById(R.id.basicSectionLayout);
        basicEditView = v.findViewById(R.id.basicEditView);
        distanceView = v.findViewById(R.id.distanceView);
        birthdayValue = v.findViewById(R.id.birthdayValue);
        professionalContainer = v.findViewById(R.id.professionalContainer);
        selfProfessionalSection = v.findViewById(R.id.selfProfessionalSection);
        professionalLabel = v.findViewById(R.id.professionalLabel);
        careerLayout = v.findViewById(R.id.careerLayout);
        contactSection = v.findViewById(R.id.interestsLayout);
        interestsLayout = contactSection;
        emailValue = v.findViewById(R.id.emailValue);
        contactEditView = v.findViewById(R.id.contactEditView);
        religiousSection = v.findViewById(R.id.aboutLayout);
        aboutLayout = religiousSection;
        religiousEditView = v.findViewById(R.id.religiousEditView);
        detailTextView = v.findViewById(R.id.detailTextView);
        bindReligiousSection = v.findViewById(R.id.bindReligiousSection);
        residenceSection = v.findViewById(R.id.countText);
        countText = residenceSection;
        secondaryIcon = v.findViewById(R.id.secondaryIcon);
        residenceLabel = v.findViewById(R.id.residenceLabel);
        actionsLayout2 = v.findViewById(R.id.actionsLayout2);
        familyEditView = v.findViewById(R.id.familyEditView);
        educationLabel = v.findViewById(R.id.educationLabel);
        familyLayout = v.findViewById(R.id.familyLayout);
        familyContainer = v.findViewById(R.id.familyContainer);
        aboutFamilyEditView = v.findViewById(R.id.aboutFamilyEditView);
        aboutFamilyLabel = v.findViewById(R.id.aboutFamilyLabel);
        ageText2 = v.findViewById(R.id.ageText2);
        interestsContainer = v.findViewById(R.id.interestsContainer);
        habitsSection = interestsContainer;
        habitsEditView = v.findViewById(R.id.habitsEditView);
        habitsLabel = v.findViewById(R.id.habitsLabel);
        hobbiesLayout = v.findViewById(R.id.hobbiesLayout);
        interestsView = v.findViewById(R.id.interestsView);
        lifestyleContainer = v.findViewById(R.id.lifestyleContainer);
        statusValue = v.findViewById(R.id.statusValue);
        lifestyleLabel = v.findViewById(R.id.lifestyleLabel);
        lifestyleLayout = v.findViewById(R.id.lifestyleLayout);
        propertyLayout = v.findViewById(R.id.propertyLayout);
        financeLayout = v.findViewById(R.id.financeLayout);
        strictFlagView = v.findViewById(R.id.strictFlagView);
        partnerLayout = v.findViewById(R.id.partnerLayout);
        partnerDescContainer = v.findViewById(R.id.partnerDescContainer);
        partnerEditView = v.findViewById(R.id.partnerEditView);
        partnerLabel = v.findViewById(R.id.partnerLabel);
        partnerDescText = v.findViewById(R.id.partnerDescText);
        partnerBasicSection = v.findViewById(R.id.partnerBasicSection);
        partnerBasicEditView = v.findViewById(R.id.partnerBasicEditView);
        partnerBasicLabel = v.findViewById(R.id.partnerBasicLabel);
        bindPartnerBasics = v.findViewById(R.id.bindPartnerBasics);
        partnerReligiousSection = v.findViewById(R.id.partnerReligiousSection);
        complexionView = v.findViewById(R.id.complexionView);
        partnerReligiousLabel = v.findViewById(R.id.partnerReligiousLabel);
        partnerProfessionalSection = v.findViewById(R.id.partnerProfessionalSection);
        partnerProfessionalEditView = v.findViewById(R.id.partnerProfessionalEditView);
        partnerProfessionalLabel = v.findViewById(R.id.partnerProfessionalLabel);
        bindPartnerProfessional = v.findViewById(R.id.bindPartnerProfessional);
        getTintColor = v.findViewById(R.id.getTintColor);
        partnerResidenceSection = v.findViewById(R.id.partnerResidenceSection);
        partnerResidenceEditView = v.findViewById(R.id.partnerResidenceEditView);
        partnerResidenceLabel = v.findViewById(R.id.partnerResidenceLabel);
        partnerSimilarLayout = v.findViewById(R.id.partnerSimilarLayout);
        partnerHabitsSection = (ViewGroup) partnerSimilarLayout;
        cityView = v.findViewById(R.id.cityView);
        partnerHabitsLabel = v.findViewById(R.id.partnerHabitsLabel);
        actionsLayout3 = v.findViewById(R.id.actionsLayout3);
        similarSection = v.findViewById(R.id.similarSection);
        similarMatchesLayout = v.findViewById(R.id.similarMatchesLayout);
        scrollAnchor = v.findViewById(R.id.scrollAnchor);
        contentLayout = v.findViewById(R.id.contentLayout);
        buttonBar = v.findViewById(R.id.buttonBar);
        sendInterestButton = v.findViewById(R.id.sendInterestButton);
        viewPhoneButton = v.findViewById(R.id.viewPhoneButton);
        bottomLayout = v.findViewById(R.id.bottomLayout);
        bottomView = v.findViewById(R.id.bottomView);
        contactLayout = v.findViewById(R.id.contactLayout);
        premiumActionLayout = v.findViewById(R.id.premiumActionLayout);
        messageLayout = v.findViewById(R.id.messageLayout);
        promoIconView = v.findViewById(R.id.promoIconView);
        headerText = v.findViewById(R.id.headerText);
        promoActionView = v.findViewById(R.id.promoActionView);
        noHistoryView = v.findViewById(R.id.noHistoryView);
        footerView = v.findViewById(R.id.footerView);
        blockMessageText = v.findViewById(R.id.blockMessageText);
        bottomBar = v.findViewById(R.id.bottomBar);
        galleryLayout = v.findViewById(R.id.galleryLayout);
        sectionProgress[0] = v.findViewById(R.id.sectionProgress1);
        sectionProgress[1] = v.findViewById(R.id.sectionProgress2);
        sectionProgress[2] = v.findViewById(R.id.sectionProgress3);
        sectionProgress[3] = v.findViewById(R.id.sectionProgress4);
        buttonLayout = v.findViewById(R.id.buttonLayout);
        divider = v.findViewById(R.id.divider);
        messageView = v.findViewById(R.id.messageView);
    }

    // --- the profile's sections: a label and value row for each value the member gave ---------------

    private static void rows(ViewGroup section, String... labelsAndValues) {
        for (int i = section.getChildCount() - 1; i >= 0; i--) {
            if ("row".equals(section.getChildAt(i).getTag())) {
                section.removeViewAt(i);
            }
        }
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            if (!fetchValue(labelsAndValues[i + 1]).trim().isEmpty()) {
                TextView row = new TextView(section.getContext());
                row.setTag("row");
                row.setText(labelsAndValues[i] + ": " + labelsAndValues[i + 1]);
                section.addView(row);
            }
        }
    }

    public static void bindAboutSection(ViewProfileFragment f) {
        f.aboutTitle.setText(String.format(f.getString(R.string.about_text), getFirstName(f)));
        f.aboutView.setText(CommonUtilities.getInstance().setFromHtml(fetchValue(getMemberBasicInfo(f).ABOUT_MYSELF)));
    }

    public static void bindBasicDetails(ViewProfileFragment f) {
        ViewProfileModelNew.BASICDETAILS b = f.profileModel.MEMBERINFO.BASICDETAILS;
        rows(f.basicSectionLayout, "Name", b.NAME, "Age", b.AGE, "Gender", b.GENDER, "Mother tongue", b.MOTHERTONGUE, "Height", b.HEIGHT);
    }

    public static void bindProfessionalSection(ViewProfileFragment f) {
        ViewProfileModelNew.PROFESSIONALINFO p = f.profileModel.MEMBERINFO.PROFESSIONALINFO;
        rows(f.professionalContainer, "Education", p.EDUCATION, "Occupation", p.OCCUPATION, "Annual income", p.ANNUALINCOME);
    }

    public static void bindContactDetails(ViewProfileFragment f) {
        ViewProfileModelNew.CONTACTDETAILS c = f.contactDetails;
        rows(f.contactSection, "Mobile", c.MOBILE, c.TAG_RMCONTACT == null ? "" : c.TAG_RMCONTACT.get("1"),
                c.TAG_RMCONTACT == null ? "" : c.TAG_RMCONTACT.get("2"));
    }

    public static void bindReligiousSection(ViewProfileFragment f) {
        ViewProfileModelNew.RELIGIOUSINFO r = f.profileModel.MEMBERINFO.RELIGIOUSINFO;
        rows(f.religiousSection, "Religion", r.RELIGION, "Caste", r.CASTE, "Star", r.STAR);
    }

    public static void bindResidence(ViewProfileFragment f) {
        ViewProfileModelNew.RESIDENCE r = getResidenceInfo(f);
        rows(f.residenceSection, "City", r.RESIDING_CITY, "State", r.RESIDING_STATE, "Country", r.COUNTRY);
    }

    public static void bindFamily(ViewProfileFragment f) {
        rows((ViewGroup) f.actionsLayout2, "Family type", f.familyInfo.FAMILY_TYPE, "Family status", f.familyInfo.FAMILY_STATUS);
    }

    public static void bindHabits(ViewProfileFragment f) {
        ViewProfileModelNew.HABITS h = f.profileModel.MEMBERINFO.HABITS;
        rows(f.habitsSection, "Eating", h.EATING, "Smoking", h.SMOKING, "Drinking", h.DRINKING);
    }

    public static void bindLifestyle(ViewProfileFragment f) {
        rows(f.lifestyleContainer, "Hobbies", f.profileModel.MEMBERLIFESTYLEINFO.HOBBIES);
    }

    public static void bindPartnerBasics(ViewProfileFragment f) {
        ViewProfileModelNew.BASICDETAILS b = f.profileModel.MEMBERPARTNERINFO.BASICDETAILS;
        rows((ViewGroup) f.partnerBasicSection, "Age", b.AGE, "Mother tongue", b.MOTHERTONGUE);
    }

    public static void bindPartnerReligious(ViewProfileFragment f) {
        ViewProfileModelNew.RELIGIOUSINFO r = f.profileModel.MEMBERPARTNERINFO.RELIGIOUSINFO;
        rows((ViewGroup) f.partnerReligiousSection, "Religion", r.RELIGION, "Caste", r.CASTE);
    }

    public static void bindPartnerProfessional(ViewProfileFragment f) {
        ViewProfileModelNew.PROFESSIONALINFO p = f.profileModel.MEMBERPARTNERINFO.PROFESSIONALINFO;
        rows((ViewGroup) f.partnerProfessionalSection, "Education", p.EDUCATION, "Occupation", p.OCCUPATION);
    }

    public static void bindPartnerResidence(ViewProfileFragment f) {
        ViewProfileModelNew.RESIDENCE r = f.profileModel.MEMBERPARTNERINFO.RESIDENCE;
        rows((ViewGroup) f.partnerResidenceSection, "Country", r.COUNTRY, "State", r.RESIDING_STATE);
    }

    public static void bindPartnerHabits(ViewProfileFragment f) {
        ViewProfileModelNew.HABITS h = f.profileModel.MEMBERPARTNERINFO.HABITS;
        rows(f.partnerHabitsSection, "Eating", h.EATING, "Smoking", h.SMOKING, "Drinking", h.DRINKING);
    }

    /** A similar match's card opens that member's profile. */
    public static void bindBasicSection(ViewProfileFragment f, String matriId, String name, View card, String maskedMatriId) {
        card.setOnClickListener(new ViewProfileSearchClickListener(f, matriId, maskedMatriId, name));
    }

    // --- header, conversation and action bar states ----------------------------------------------

    /** Hides the conversation panel's parts before the last interest is drawn. */
    public static void resetButtons(ViewProfileFragment f) {
        f.headerPanel.setVisibility(View.GONE);
        f.leftPanel.setVisibility(View.GONE);
        f.rightPanel.setVisibility(View.GONE);
        f.viewChatText.setVisibility(View.GONE);
        f.communicationText.setText("");
        f.footerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        f.divider2.setVisibility(View.GONE);
        f.occupationValue.setVisibility(View.GONE);
        f.declineLayout.setVisibility(View.GONE);
        f.callNowLayout.setVisibility(View.GONE);
    }

    /** A blocked or ignored member: no actions are offered. */
    public static void applyBlockState(ViewProfileFragment f) {
        f.sendInterestButton.setEnabled(false);
        f.viewPhoneButton.setVisibility(View.GONE);
        f.premiumActionLayout.setVisibility(View.GONE);
        f.messageLayout.setVisibility(View.GONE);
    }

    /** Marks the received message on this page read. */
    public static void sendInterest(ViewProfileFragment f) {
        f.profileModel.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS = "1";
        Constants.isInboxActionDone = true;
    }

    /** The share of the session member's preferences this member meets, animated on the bar. */
    public static void applyMatchPercent(ViewProfileFragment f, int percent) {
        f.interestProgress.setProgress(percent);
        ValueAnimator animator = ValueAnimator.ofInt(0, percent);
        animator.setDuration(1000);
        animator.addUpdateListener(new ProgressColorUpdater(f));
        animator.start();
    }

    /** Red through yellow to green as the share rises. */
    public static int tintForProgress(ViewProfileFragment f, int red, int green) {
        return Color.rgb(red, green, 0);
    }

    /** The member's trust badge level; none is known for other members. */
    public static void showTrustBadge(ViewProfileFragment f) {
        CommonServiceCodes.getInstance().setTrustBadgeImageLevel("0", f.trustBadgeIcon);
    }

    /** Reading progress of the four groups of sections, shown in the compact bar. */
    public static void applyScrollOffsets(ViewProfileFragment f, int first, int second, int third, int fourth) {
        int[] values = {first, second, third, fourth};
        for (int i = 0; i < values.length; i++) {
            f.sectionProgress[i].setProgress(values[i]);
        }
    }

    /** The swipe hint: drags the pager a little (forward) and back, over duration ms. */
    public static void animateHeader(int duration, ViewProfileFragment f, boolean forward) {
        if (forward && !f.viewPager.beginFakeDrag()) {
            return;
        }
        f.scrollAnimator = ValueAnimator.ofInt(0, f.viewPager.getWidth() / 5);
        f.scrollAnimator.setDuration(duration);
        f.scrollAnimator.addUpdateListener(new FakeDragAnimationListener(f, forward));
        f.scrollAnimator.start();
    }

    // --- the updater's access to this page's state -------------------------------------------------

    public static ViewProfileModelNew getViewProfileModel(ViewProfileFragment f) {
        return f.profileModel;
    }

    public static Context getContext(ViewProfileFragment f) {
        return f.context;
    }

    public static String getUserNameView(ViewProfileFragment f) {
        return f.userName;
    }

    public static String getFullName(ViewProfileFragment f) {
        return f.userName;
    }

    public static String getFirstName(ViewProfileFragment f) {
        return f.userName.trim().split("\\s+")[0];
    }

    public static String getLastMsgType(ViewProfileFragment f) {
        return f.lastMsgType;
    }

    public static ViewProfileModelNew.BASICDETAILS getMemberBasicInfo(ViewProfileFragment f) {
        return f.profileModel.MEMBERINFO.BASICDETAILS;
    }

    public static ViewProfileModelNew.BASICDETAILS getPartnerBasicInfo(ViewProfileFragment f) {
        return f.profileModel.MEMBERPARTNERINFO == null ? null : f.profileModel.MEMBERPARTNERINFO.BASICDETAILS;
    }

    public static ViewProfileModelNew.RESIDENCE getResidenceInfo(ViewProfileFragment f) {
        ViewProfileModelNew.RESIDENCE residence = f.profileModel.MEMBERINFO.RESIDENCE;
        return residence != null ? residence : new ViewProfileModelNew.RESIDENCE();
    }

    public static void setPhotoThumbs(ViewProfileFragment f, List<String> thumbs) {
        f.bigThumbs = thumbs;
    }

    public static List<String> getBigThumbs(ViewProfileFragment f) {
        return f.bigThumbs;
    }

    public static void setPhotoCrops(ViewProfileFragment f, List<String> crops) {
        f.cropPhotos = crops;
    }

    public static List<String> getCropPhotos(ViewProfileFragment f) {
        return f.cropPhotos;
    }

    public static void setPhotoArray(ViewProfileFragment f, String[] photoIds) {
        f.photoIds = photoIds;
    }

    public static String[] getPhotoIds(ViewProfileFragment f) {
        return f.photoIds;
    }

    public static void setFirstPhoto(ViewProfileFragment f, String photo) {
        f.firstPhoto = photo;
    }

    public static String getLastMsgId(ViewProfileFragment f) {
        return f.firstPhoto;
    }

    /** The first photo's address, which the header loads. */
    public static void setPhotoPath(ViewProfileFragment f, String path) {
        f.pendingMatriId = path;
        f.memberIdTwo = path;
    }

    public static void setPhotoUrl(ViewProfileFragment f, String url) {
        f.photoUrl = url;
    }

    public static void setCommunicationCount(ViewProfileFragment f, int count) {
        f.communicationCount = count;
    }

    public static void setLastTwoDaysText(ViewProfileFragment f, String bucket) {
        f.timeBucket = bucket;
    }

    public static void setInflater(ViewProfileFragment f, LayoutInflater inflater) {
        f.inflater = inflater;
    }

    public static void setSimilarItemView(ViewProfileFragment f, View view) {
        f.similarItemView = view;
    }

    public static View getSimilarItemView(ViewProfileFragment f) {
        return f.similarItemView;
    }

    public static void setSimilarNameView(ViewProfileFragment f, TextView view) {
        f.similarNameView = view;
    }

    public static TextView getSimilarNameView(ViewProfileFragment f) {
        return f.similarNameView;
    }

    public static void setSimilarLocationView(ViewProfileFragment f, TextView view) {
        f.similarAgeView = view;
    }

    public static TextView getSimilarAgeView(ViewProfileFragment f) {
        return f.similarAgeView;
    }

    public static void setStatusView(ViewProfileFragment f, TextView view) {
        f.statusView = view;
    }

    public static void setLikeView(ViewProfileFragment f, TextView view) {
        f.likeView = view;
    }

    public static void setLikeImage(ViewProfileFragment f, ImageView view) {
        f.likeImage = view;
    }

    public static void setParentContactView(ViewProfileFragment f, TextView view) {
        f.parentContactView = view;
    }

    public static TextView getPaidStatusView(ViewProfileFragment f) {
        return f.paidStatusView;
    }

    public static TextView getRmNumberView(ViewProfileFragment f) {
        return f.rmNumberView;
    }

    public static View getInterestView(ViewProfileFragment f) {
        return f.interestView;
    }

    public static View getOwnerActionView(ViewProfileFragment f) {
        return f.ownerActionView;
    }

    public static View getPhotoGroupView(ViewProfileFragment f) {
        return f.photoGroupView;
    }

    public static View getActionsLayout(ViewProfileFragment f) {
        return f.actionsLayout;
    }

    public static View getContentLayout(ViewProfileFragment f) {
        return f.contentLayout;
    }

    public static TextView getHeaderNameView(ViewProfileFragment f) {
        return f.headerNameView;
    }

    public static TextView getPhotoCountView(ViewProfileFragment f) {
        return f.photoCountView;
    }

    public static View getPrimaryIcon(ViewProfileFragment f) {
        return f.primaryIcon;
    }

    public static View getOverlayFrame(ViewProfileFragment f) {
        return f.overlayFrame;
    }

    public static ImageView getProfileImageView(ViewProfileFragment f) {
        return f.profileImageView;
    }

    public static ImageView getSecondaryAvatarView(ViewProfileFragment f) {
        return f.secondaryAvatarView;
    }

    public static TextView getLocationView(ViewProfileFragment f) {
        return f.locationView;
    }

    public static TextView getUpgradePromptText(ViewProfileFragment f) {
        return f.upgradePromptText;
    }

    public static View getFooterView(ViewProfileFragment f) {
        return f.footerView;
    }

    public static View getHeaderPanel(ViewProfileFragment f) {
        return f.headerPanel;
    }

    public static View getBottomBar(ViewProfileFragment f) {
        return f.bottomBar;
    }

    public static TextView getViewChatText(ViewProfileFragment f) {
        return f.viewChatText;
    }

    public static TextView getCommunicationText(ViewProfileFragment f) {
        return f.communicationText;
    }

    public static TextView getFooterText(ViewProfileFragment f) {
        return f.footerText;
    }

    public static TextView getSubtitleText(ViewProfileFragment f) {
        return f.subtitleText;
    }

    public static View getLeftPanel(ViewProfileFragment f) {
        return f.leftPanel;
    }

    public static View getRightPanel(ViewProfileFragment f) {
        return f.rightPanel;
    }

    public static TextView getRequestText(ViewProfileFragment f) {
        return f.requestText;
    }

    public static TextView getTitleText(ViewProfileFragment f) {
        return f.titleText;
    }

    public static View getMatchPercentView(ViewProfileFragment f) {
        return f.matchPercentView;
    }

    public static TextView getMatchPercentText(ViewProfileFragment f) {
        return f.matchPercentText;
    }

    public static TextView getMatchDetailText(ViewProfileFragment f) {
        return f.matchDetailText;
    }

    public static ImageView getTrustBadgeIcon(ViewProfileFragment f) {
        return f.trustBadgeIcon;
    }

    public static View getSelfProfessionalSection(ViewProfileFragment f) {
        return f.selfProfessionalSection;
    }

    public static TextView getProfessionalLabel(ViewProfileFragment f) {
        return f.professionalLabel;
    }

    public static View getContactEditView(ViewProfileFragment f) {
        return f.contactEditView;
    }

    public static View getCountText(ViewProfileFragment f) {
        return f.countText;
    }

    public static View getSecondaryIcon(ViewProfileFragment f) {
        return f.secondaryIcon;
    }

    public static TextView getResidenceLabel(ViewProfileFragment f) {
        return f.residenceLabel;
    }

    public static TextView getAboutFamilyLabel(ViewProfileFragment f) {
        return f.aboutFamilyLabel;
    }

    public static TextView getHabitsLabel(ViewProfileFragment f) {
        return f.habitsLabel;
    }

    public static TextView getLifestyleLabel(ViewProfileFragment f) {
        return f.lifestyleLabel;
    }

    public static TextView getPartnerLabel(ViewProfileFragment f) {
        return f.partnerLabel;
    }

    public static TextView getPartnerBasicLabel(ViewProfileFragment f) {
        return f.partnerBasicLabel;
    }

    public static View getPartnerBasicSection(ViewProfileFragment f) {
        return f.partnerBasicSection;
    }

    public static TextView getPartnerReligiousLabel(ViewProfileFragment f) {
        return f.partnerReligiousLabel;
    }

    public static View getPartnerReligiousSection(ViewProfileFragment f) {
        return f.partnerReligiousSection;
    }

    public static TextView getPartnerProfessionalLabel(ViewProfileFragment f) {
        return f.partnerProfessionalLabel;
    }

    public static View getPartnerProfessionalSection(ViewProfileFragment f) {
        return f.partnerProfessionalSection;
    }

    public static TextView getPartnerResidenceLabel(ViewProfileFragment f) {
        return f.partnerResidenceLabel;
    }

    public static View getPartnerResidenceSection(ViewProfileFragment f) {
        return f.partnerResidenceSection;
    }

    public static TextView getPartnerHabitsLabel(ViewProfileFragment f) {
        return f.partnerHabitsLabel;
    }

    public static View getSimilarSection(ViewProfileFragment f) {
        return f.similarSection;
    }

    public static View getButtonBar(ViewProfileFragment f) {
        return f.buttonBar;
    }
}
