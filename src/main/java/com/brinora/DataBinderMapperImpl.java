/*
 * Maps Android layout resource ids to data-binding objects. The static block fills layoutIdToCode
 * with a code from 1 to 92 for each registered R.layout id. getDataBinder turns a layout id into
 * that code, checks the root view's tag and constructs the binding class chosen for that code.
 * Codes 1 to 50 are handed to bindViewForLayout, codes 51 to 92 are matched in getDataBinder's own
 * switch, and an unregistered layout id yields null. getLayoutId works the other way, from a tag
 * string to a layout id, by reflection on R.layout. The map is the only shared state: it is filled
 * once during class initialization, and the code here only reads it afterwards.
 */
package com.brinora;

import app.databinding.ActivityEditMobileNoBinding;
import app.databinding.ActivityIntermediatepopupBinding;
import app.databinding.ActivityLogViaOtpBinding;
import app.databinding.AppBarFormBinding;
import app.databinding.AppBarToolbarBinding;
import app.databinding.CameraActivityBinding;
import app.databinding.CardProfileBinding;
import app.databinding.InfoBinding;
import app.databinding.ActionBinding;
import app.databinding.NameTimeBinding;
import app.databinding.MessageItemBinding;
import app.databinding.DateHeaderBinding;
import app.databinding.ConnectionTimeoutBinding;
import app.databinding.ContainerTextBindingImpl;
import app.databinding.CounterTextBinding;
import app.databinding.DashboardCardBinding;
import app.databinding.DiscoverItemBindingImpl;
import app.databinding.DotsFrameBinding;
import app.databinding.DotsLayoutBinding;
import app.databinding.DrawerActivityBindingImpl;
import app.databinding.DualListBinding;
import app.databinding.EditEmailBinding;
import app.databinding.EefcListBinding;
import app.databinding.EefcListGlobalBinding;
import app.databinding.FilterOptionsBinding;
import app.databinding.ForgotpasswordBinding;
import app.databinding.FormBindingImpl;
import app.databinding.FormInputBinding;
import app.databinding.FormWithTimeoutBinding;
import app.databinding.FourTextBindingImpl;
import app.databinding.FragmentPaymentModeFragmentNewBinding;
import app.databinding.FrameContainerBinding;
import app.databinding.HoroscopeGenerationRevampBinding;
import app.databinding.ImageCardBindingImpl;
import app.databinding.ImageTextPairBindingImpl;
import app.databinding.ImageTwoTextBindingImpl;
import app.databinding.ImageViewBinding;
import app.databinding.InnstallPopupBinding;
import app.databinding.ItemLayoutBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.LayoutPaymentFooterBinding;
import app.databinding.LinearTextBindingImpl;
import databinding.ChatbotBinding;
import databinding.AssistedBannerBinding;
import databinding.PreferenceHeaderBinding;
import app.databinding.ListProgressBinding2;
import app.databinding.ListRefreshBinding;
import app.databinding.ListScrollBinding;
import app.databinding.FragmentLoginBinding;
import app.databinding.MultiLoginBinding;
import app.databinding.MainAppBarBinding;
import app.databinding.MainFlipperBinding;
import app.databinding.MemberProfileBinding;
import app.databinding.MenuBindingImpl;
import app.databinding.MvvmDoorStepBinding;
import app.databinding.MvvmEditProfileNewBinding;
import app.databinding.MvvmMembershipInfoBinding;
import app.databinding.MvvmMembershipRenewBinding;
import app.databinding.MvvmPaymentIntermediateBinding;
import app.databinding.MvvmPhotoGalleryBinding;
import app.databinding.MvvmRegistrationPaymentBinding;
import app.databinding.PlanBenefitBinding;
import app.databinding.PcsItemBinding;
import app.databinding.PhoneCallBinding;
import app.databinding.PhoneCallDetailBinding;
import app.databinding.ProfileCardBinding;
import app.databinding.ProfileDetailBinding;
import app.databinding.ProfileDetailBinding2;
import app.databinding.ProfileDetailsBindingImpl;
import app.databinding.ProfileInfoBindingImpl;
import app.databinding.ProfileSettingsBinding;
import app.databinding.QuickCardBinding;
import app.databinding.RateUsBinding;
import app.databinding.RecentChatItemBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RelativeBindingImpl;
import app.databinding.RightMenuIncludeBinding;
import app.databinding.SearchFilterBinding;
import app.databinding.SurfaceViewBinding;
import app.databinding.TextOnlyBinding;
import app.databinding.TextureBinding;
import app.databinding.ToolbarButtonBinding;
import app.databinding.ToolbarConnectionBinding;
import app.databinding.ToolbarDetailBinding;
import app.databinding.ToolbarImageBinding;
import app.databinding.ToolbarPageBinding;
import app.databinding.ToolbarWebBindingImpl;
import app.databinding.ProfileTrustBinding;
import app.databinding.ViewProfileBinding;
import app.databinding.ViewmoreListBinding;
import app.databinding.SettingsListBinding;
import app.databinding.WebViewListBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Each lookup answers only for the 92 layouts registered in layoutIdToCode. For any other layout
 * id, getDataBinder returns null and getLayoutId returns 0, so a layout this mapper does not know
 * is reported as absent rather than raised as an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the codes 1 to 92. The initial capacity of 92
     * equals the number of entries put in the static block. SparseIntArray.get returns 0 for a
     * missing key, which is why no layout is given code 0 and every caller treats a result of 0 as
     * not registered.
     */
    public static final SparseIntArray layoutIdToCode = new SparseIntArray(92);

    /**
     * Builds the binding for codes 1 to 50. getDataBinder calls it only after confirming that the
     * code is registered and the tag is non-null. Each case accepts exactly one tag string, the
     * layout's name wrapped as "layout/<name>_0", and throws IllegalArgumentException for any
     * other tag. A code outside 1 to 50, including 0 and 51 to 92, matches no case and yields
     * null. Called directly with a null tag, a matching case throws IllegalArgumentException, not
     * the RuntimeException that getDataBinder raises.
     */
    public static ViewDataBinding bindViewForLayout(DataBindingComponent component, View view, int code, Object tag) {
        // Case labels are the LAYOUT_ constants below. A new layout therefore needs a constant, a
        // put in the static block and a case here. Its code must also lie between 1 and 50, so
        // that getDataBinder's (code - 1) / 50 split sends it to this method.
        switch (code) {

            // Code 1 arrives when the layout id is R.layout.activity_add_photo_screen, since (1 -
            // 1) / 50 is 0. The binding class is fixed by the code alone, and its name need not
            // echo the layout's: this layout is bound by MainFlipperBinding.
            case LAYOUT_ACTIVITYADDPHOTOSCREEN: {
                // The literal is the receiver of equals, so a null tag compares false instead of
                // throwing NullPointerException and then reaches the throw below.
                if ("layout/activity_add_photo_screen_0".equals(tag)) {
                    return new MainFlipperBinding(component, view);
                }
                // The message carries both the expected layout name and the received tag. A view
                // inflated from one layout but passed with another layout's id therefore shows
                // both names in the stack trace.
                throw new IllegalArgumentException("The tag for activity_add_photo_screen is invalid. Received: " + tag);
            }

            // For code 2 the tag must be exactly "layout/activity_communication_history_0". A tag
            // with the same prefix but another ending, such as "_1", is rejected.
            case LAYOUT_ACTIVITYCOMMUNICATIONHISTORY: {
                if ("layout/activity_communication_history_0".equals(tag)) {
                    return new ListProgressBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_communication_history is invalid. Received: " + tag);
            }

            // Code 3 shares its name prefix with code 2, but the equality test on the whole tag
            // keeps them apart. The tag of code 2's layout, sent with code 3's layout id, throws
            // here.
            case LAYOUT_ACTIVITYCOMMUNICATIONHISTORYREPLYMESSAGENEW: {
                if ("layout/activity_communication_history_reply_message_new_0".equals(tag)) {
                    return new FormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_communication_history_reply_message_new is invalid. Received: " + tag);
            }

            case LAYOUT_ACTIVITYEDITMOBILENO: {
                if ("layout/activity_edit_mobile_no_0".equals(tag)) {
                    return new ActivityEditMobileNoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_mobile_no is invalid. Received: " + tag);
            }

            case LAYOUT_ACTIVITYINTERMEDIATEPOPUP: {
                if ("layout/activity_intermediatepopup_0".equals(tag)) {
                    return new ActivityIntermediatepopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_intermediatepopup is invalid. Received: " + tag);
            }

            case LAYOUT_ACTIVITYLOGVIAOTP: {
                if ("layout/activity_log_via_otp_0".equals(tag)) {
                    return new ActivityLogViaOtpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_log_via_otp is invalid. Received: " + tag);
            }

            // This case, like every other, constructs a new binding object on each call, so two
            // calls for the same view yield two distinct objects.
            case LAYOUT_ACTIVITYMVVMCHATSCREEN: {
                if ("layout/activity_mvvm_chat_screen_0".equals(tag)) {
                    return new AppBarFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_mvvm_chat_screen is invalid. Received: " + tag);
            }

            case LAYOUT_ACTIVITYONBOARDING: {
                if ("layout/activity_on_boarding_0".equals(tag)) {
                    return new ProfileDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
            }

            case LAYOUT_ACTIVITYOURBRANCHES: {
                if ("layout/activity_our_branches_0".equals(tag)) {
                    return new AppBarToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_our_branches is invalid. Received: " + tag);
            }

            case LAYOUT_ACTIVITYWEBVIEWNEW: {
                if ("layout/activity_web_view_new_0".equals(tag)) {
                    return new ToolbarPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_view_new is invalid. Received: " + tag);
            }

            case LAYOUT_ALERTDELPHOTO: {
                if ("layout/alert_del_photo_0".equals(tag)) {
                    return new CounterTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for alert_del_photo is invalid. Received: " + tag);
            }

            case LAYOUT_APPTOOLBAR: {
                if ("layout/app_toolbar_0".equals(tag)) {
                    return new ToolbarDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for app_toolbar is invalid. Received: " + tag);
            }

            case LAYOUT_BOTTOMSHEETGALLERY: {
                if ("layout/bottom_sheet_gallery_0".equals(tag)) {
                    return new ListScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_gallery is invalid. Received: " + tag);
            }

            case LAYOUT_CAMERAACTIVITY: {
                if ("layout/camera_activity_0".equals(tag)) {
                    return new CameraActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for camera_activity is invalid. Received: " + tag);
            }

            // Codes 15 and 16 are separate layouts with separate classes, SurfaceViewBinding and
            // TextureBinding. A view inflated from camera_view_v19 carries
            // "layout/camera_view_v19_0". Passing it with the id of camera_view_v21 reaches case
            // 16, whose comparison fails, and throws.
            case LAYOUT_CAMERAVIEWV19: {
                if ("layout/camera_view_v19_0".equals(tag)) {
                    return new SurfaceViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for camera_view_v19 is invalid. Received: " + tag);
            }

            case LAYOUT_CAMERAVIEWV21: {
                if ("layout/camera_view_v21_0".equals(tag)) {
                    return new TextureBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for camera_view_v21 is invalid. Received: " + tag);
            }

            // Short layout names still need the full tag. Code 17 accepts only "layout/action_0",
            // which getLayoutId maps back to R.layout.action by stripping the prefix and suffix.
            case LAYOUT_ACTION: {
                if ("layout/action_0".equals(tag)) {
                    return new ActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for action is invalid. Received: " + tag);
            }

            case LAYOUT_INFO: {
                if ("layout/info_0".equals(tag)) {
                    return new InfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for info is invalid. Received: " + tag);
            }

            case LAYOUT_NAMESTIME: {
                if ("layout/names_time_0".equals(tag)) {
                    return new NameTimeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for names_time is invalid. Received: " + tag);
            }

            case LAYOUT_MESSAGEITEM: {
                if ("layout/message_item_0".equals(tag)) {
                    return new MessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
            }

            case LAYOUT_DATEHEADER: {
                if ("layout/date_header_0".equals(tag)) {
                    return new DateHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for date_header is invalid. Received: " + tag);
            }

            // Code 22 builds a class with an Impl suffix. The switch treats Impl and non-Impl
            // classes alike, passing both the same component and view arguments.
            case LAYOUT_COMMONWEBVIEW: {
                if ("layout/common_webview_0".equals(tag)) {
                    return new ToolbarWebBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for common_webview is invalid. Received: " + tag);
            }

            case LAYOUT_COMMUNICATIONHISTORYCUSTOMACTIONBAR: {
                if ("layout/communication_history_custom_actionbar_0".equals(tag)) {
                    return new ImageTwoTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for communication_history_custom_actionbar is invalid. Received: " + tag);
            }

            case LAYOUT_COMMUNICATIONSETTINGENABLEALL: {
                if ("layout/communication_setting_enable_all_0".equals(tag)) {
                    return new FourTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for communication_setting_enable_all is invalid. Received: " + tag);
            }

            // Codes 25 and 26 differ only by the "_new" in their layout names.
            // "layout/connection_timeout_0" and "layout/connection_timeout_new_0" are different
            // strings, so each case accepts only its own layout's root.
            case LAYOUT_CONNECTIONTIMEOUT: {
                if ("layout/connection_timeout_0".equals(tag)) {
                    return new RelativeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for connection_timeout is invalid. Received: " + tag);
            }

            case LAYOUT_CONNECTIONTIMEOUTNEW: {
                if ("layout/connection_timeout_new_0".equals(tag)) {
                    return new DotsLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for connection_timeout_new is invalid. Received: " + tag);
            }

            case LAYOUT_DOTSVIEW: {
                if ("layout/dots_view_0".equals(tag)) {
                    return new DotsFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dots_view is invalid. Received: " + tag);
            }

            case LAYOUT_DASHBOARD: {
                if ("layout/dashboard_0".equals(tag)) {
                    return new DashboardCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dashboard is invalid. Received: " + tag);
            }

            case LAYOUT_PLACEHOLDER: {
                if ("layout/place_holder_0".equals(tag)) {
                    return new FrameContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for place_holder is invalid. Received: " + tag);
            }

            // Code 30 and code 31 (eefc_list_global) are bound by EefcListBinding and
            // EefcListGlobalBinding, and each accepts only its own tag.
            case LAYOUT_EEFCLIST: {
                if ("layout/eefc_list_0".equals(tag)) {
                    return new EefcListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for eefc_list is invalid. Received: " + tag);
            }

            case LAYOUT_EEFCLISTGLOBAL: {
                if ("layout/eefc_list_global_0".equals(tag)) {
                    return new EefcListGlobalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for eefc_list_global is invalid. Received: " + tag);
            }

            case LAYOUT_FORGOTPASSWORD: {
                if ("layout/forgotpassword_0".equals(tag)) {
                    return new ForgotpasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for forgotpassword is invalid. Received: " + tag);
            }

            case LAYOUT_FRAGMENTBRANCHLOCATOR: {
                if ("layout/fragment_branch_locator_0".equals(tag)) {
                    return new WebViewListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_branch_locator is invalid. Received: " + tag);
            }

            case LAYOUT_FRAGMENTBRANCHMAP: {
                if ("layout/fragment_branch_map_0".equals(tag)) {
                    return new MainAppBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_branch_map is invalid. Received: " + tag);
            }

            case LAYOUT_FRAGMENTCOMMONRIGHTMENU: {
                if ("layout/fragment_common_rightmenu_0".equals(tag)) {
                    return new SearchFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_common_rightmenu is invalid. Received: " + tag);
            }

            case LAYOUT_SWIPELIST: {
                if ("layout/swipe_list_0".equals(tag)) {
                    return new ListRefreshBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for swipe_list is invalid. Received: " + tag);
            }

            case LAYOUT_INCLUDECONTAINER: {
                if ("layout/include_container_0".equals(tag)) {
                    return new DualListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_container is invalid. Received: " + tag);
            }

            case LAYOUT_RIGHTMENU: {
                if ("layout/right_menu_0".equals(tag)) {
                    return new RightMenuIncludeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for right_menu is invalid. Received: " + tag);
            }

            case LAYOUT_FRAGMENTPAYMENTMODEFRAGMENTNEW: {
                if ("layout/fragment_payment_mode_fragment_new_0".equals(tag)) {
                    return new FragmentPaymentModeFragmentNewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_payment_mode_fragment_new is invalid. Received: " + tag);
            }

            // Code 40 binds fragment_recent_chat with ConnectionTimeoutBinding, while the
            // connection_timeout layout itself (code 25) is bound by RelativeBindingImpl. When
            // tracing a screen, go from the layout name to its code and then to the case, not by
            // class name.
            case LAYOUT_FRAGMENTRECENTCHAT: {
                if ("layout/fragment_recent_chat_0".equals(tag)) {
                    return new ConnectionTimeoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recent_chat is invalid. Received: " + tag);
            }

            case LAYOUT_GALLERYITEM: {
                if ("layout/gallery_item_0".equals(tag)) {
                    return new ImageViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
            }

            case LAYOUT_HOMEPROFILELISTITEM: {
                if ("layout/home_profile_list_item_0".equals(tag)) {
                    return new CardProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_profile_list_item is invalid. Received: " + tag);
            }

            case LAYOUT_HOROSCOPEGENERATIONREVAMP: {
                if ("layout/horoscope_generation_revamp_0".equals(tag)) {
                    return new HoroscopeGenerationRevampBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for horoscope_generation_revamp is invalid. Received: " + tag);
            }

            // innstall_popup is the resource name exactly as it appears in R.layout. The constant,
            // the put and the tag "layout/innstall_popup_0" all use it as it stands, and
            // getLayoutId resolves that tag only through the field of that exact name.
            case LAYOUT_INNSTALLPOPUP: {
                if ("layout/innstall_popup_0".equals(tag)) {
                    return new InnstallPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for innstall_popup is invalid. Received: " + tag);
            }

            // The name of code 45 itself begins with "layout_", so its tag reads
            // "layout/layout_payment_footer_0". getLayoutId strips only the first seven characters
            // and keeps "layout_payment_footer".
            case LAYOUT_LAYOUTPAYMENTFOOTER: {
                if ("layout/layout_payment_footer_0".equals(tag)) {
                    return new LayoutPaymentFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_payment_footer is invalid. Received: " + tag);
            }

            // Codes 46 to 48 build classes imported from the databinding package rather than
            // app.databinding. Moving those classes means changing those imports; these cases stay
            // as they are.
            case LAYOUT_CHATBOT: {
                if ("layout/chatbot_0".equals(tag)) {
                    return new ChatbotBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chatbot is invalid. Received: " + tag);
            }

            case LAYOUT_ASSISTEDBANNER: {
                if ("layout/assisted_banner_0".equals(tag)) {
                    return new AssistedBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for assisted_banner is invalid. Received: " + tag);
            }

            case LAYOUT_PREFERENCEHEADER: {
                if ("layout/preference_header_0".equals(tag)) {
                    return new PreferenceHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for preference_header is invalid. Received: " + tag);
            }

            case LAYOUT_DISCOVERITEM: {
                if ("layout/discover_item_0".equals(tag)) {
                    return new DiscoverItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for discover_item is invalid. Received: " + tag);
            }

            // Code 50 is the last one handled here, because (50 - 1) / 50 is 0. Code 51 gives 1
            // and is matched inside getDataBinder instead.
            case LAYOUT_IMAGETEXTPAIR: {
                if ("layout/image_text_pair_0".equals(tag)) {
                    return new ImageTextPairBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for image_text_pair is invalid. Received: " + tag);
            }
        }
        // Reached when no case matches, that is for any code outside 1 to 50. getDataBinder never
        // sends such a code here, but a direct caller receives null rather than an exception.
        return null;
    }

    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
     * uses code > 0 as its test for a registered layout.
     */
    private static final int LAYOUT_ACTIVITYADDPHOTOSCREEN = 1;

    private static final int LAYOUT_ACTIVITYCOMMUNICATIONHISTORY = 2;

    private static final int LAYOUT_ACTIVITYCOMMUNICATIONHISTORYREPLYMESSAGENEW = 3;

    private static final int LAYOUT_ACTIVITYEDITMOBILENO = 4;

    private static final int LAYOUT_ACTIVITYINTERMEDIATEPOPUP = 5;

    private static final int LAYOUT_ACTIVITYLOGVIAOTP = 6;

    private static final int LAYOUT_ACTIVITYMVVMCHATSCREEN = 7;

    private static final int LAYOUT_ACTIVITYONBOARDING = 8;

    private static final int LAYOUT_ACTIVITYOURBRANCHES = 9;

    private static final int LAYOUT_ACTIVITYWEBVIEWNEW = 10;

    private static final int LAYOUT_ALERTDELPHOTO = 11;

    private static final int LAYOUT_APPTOOLBAR = 12;

    private static final int LAYOUT_BOTTOMSHEETGALLERY = 13;

    private static final int LAYOUT_CAMERAACTIVITY = 14;

    private static final int LAYOUT_CAMERAVIEWV19 = 15;

    private static final int LAYOUT_CAMERAVIEWV21 = 16;

    private static final int LAYOUT_ACTION = 17;

    private static final int LAYOUT_INFO = 18;

    private static final int LAYOUT_NAMESTIME = 19;

    private static final int LAYOUT_MESSAGEITEM = 20;

    private static final int LAYOUT_DATEHEADER = 21;

    private static final int LAYOUT_COMMONWEBVIEW = 22;

    private static final int LAYOUT_COMMUNICATIONHISTORYCUSTOMACTIONBAR = 23;

    private static final int LAYOUT_COMMUNICATIONSETTINGENABLEALL = 24;

    private static final int LAYOUT_CONNECTIONTIMEOUT = 25;

    private static final int LAYOUT_CONNECTIONTIMEOUTNEW = 26;

    private static final int LAYOUT_DOTSVIEW = 27;

    private static final int LAYOUT_DASHBOARD = 28;

    private static final int LAYOUT_PLACEHOLDER = 29;

    private static final int LAYOUT_EEFCLIST = 30;

    private static final int LAYOUT_EEFCLISTGLOBAL = 31;

    private static final int LAYOUT_FORGOTPASSWORD = 32;

    private static final int LAYOUT_FRAGMENTBRANCHLOCATOR = 33;

    private static final int LAYOUT_FRAGMENTBRANCHMAP = 34;

    private static final int LAYOUT_FRAGMENTCOMMONRIGHTMENU = 35;

    private static final int LAYOUT_SWIPELIST = 36;

    private static final int LAYOUT_INCLUDECONTAINER = 37;

    private static final int LAYOUT_RIGHTMENU = 38;

    private static final int LAYOUT_FRAGMENTPAYMENTMODEFRAGMENTNEW = 39;

    private static final int LAYOUT_FRAGMENTRECENTCHAT = 40;

    private static final int LAYOUT_GALLERYITEM = 41;

    private static final int LAYOUT_HOMEPROFILELISTITEM = 42;

    private static final int LAYOUT_HOROSCOPEGENERATIONREVAMP = 43;

    private static final int LAYOUT_INNSTALLPOPUP = 44;

    private static final int LAYOUT_LAYOUTPAYMENTFOOTER = 45;

    private static final int LAYOUT_CHATBOT = 46;

    private static final int LAYOUT_ASSISTEDBANNER = 47;

    private static final int LAYOUT_PREFERENCEHEADER = 48;

    private static final int LAYOUT_DISCOVERITEM = 49;

    /**
     * Last code of the first group. Codes 1 to 50 form bucket 0 of (code - 1) / 50.
     */
    private static final int LAYOUT_IMAGETEXTPAIR = 50;

    /**
     * First code of the second group: (51 - 1) / 50 = 1, so it is matched in getDataBinder's inner
     * switch.
     */
    private static final int LAYOUT_PROFILEINFO = 51;

    private static final int LAYOUT_PCS = 52;

    private static final int LAYOUT_QUICKITEM = 53;

    private static final int LAYOUT_PROFILESUMMARY = 54;

    private static final int LAYOUT_IMAGECARD = 55;

    private static final int LAYOUT_FRAGMENTLOGIN = 56;

    private static final int LAYOUT_MULTILOGIN = 57;

    private static final int LAYOUT_MAINLOGIN = 58;

    private static final int LAYOUT_PROFILEDETAILSBASE = 59;

    private static final int LAYOUT_LIST = 60;

    private static final int LAYOUT_DIVIDERTEXT = 61;

    /**
     * Lookups depend only on the pairing made in each put and on the matching case. The order of
     * the constants, the puts and the cases has no effect on which binding is built.
     */
    private static final int LAYOUT_MVVMACTIVITYINTERMEDIATE = 62;

    private static final int LAYOUT_MVVMASTRODESC = 63;

    private static final int LAYOUT_MVVMASTROMATCH = 64;

    private static final int LAYOUT_MVVMDOORSTEP = 65;

    private static final int LAYOUT_MVVMEDITEMAIL = 66;

    private static final int LAYOUT_MVVMEDITPROFILE = 67;

    private static final int LAYOUT_MVVMEDITPROFILENEW = 68;

    private static final int LAYOUT_MVVMMEMBERSHIPINFO = 69;

    private static final int LAYOUT_MVVMMEMBERSHIPRENEW = 70;

    private static final int LAYOUT_MVVMPAYMENTINTERMEDIATE = 71;

    private static final int LAYOUT_MVVMPHOTOGALLERY = 72;

    private static final int LAYOUT_MVVMREGISTRATIONPAYMENT = 73;

    private static final int LAYOUT_PLANBENEFIT = 74;

    private static final int LAYOUT_PAYMENTMEMBERPACKSFOOTER = 75;

    private static final int LAYOUT_PAYMENTOPTIONHEADER = 76;

    private static final int LAYOUT_CONTAINERTEXT = 77;

    private static final int LAYOUT_PHONECALLPOPUP = 78;

    private static final int LAYOUT_PHONEVIEWPOPUP = 79;

    private static final int LAYOUT_PHONECALLREPORTABUSE = 80;

    private static final int LAYOUT_MENU = 81;

    private static final int LAYOUT_RATEUS = 82;

    private static final int LAYOUT_RECENTCHATITEM = 83;

    private static final int LAYOUT_REGISTRATIONPAYOPTION = 84;

    private static final int LAYOUT_SETPASSWORD = 85;

    private static final int LAYOUT_TOPRECYCLERROW = 86;

    private static final int LAYOUT_TRUSTBADGEACTIVITY = 87;

    private static final int LAYOUT_TRUSTCHILDBADGE = 88;

    private static final int LAYOUT_TRUSTIMGPREVIEWACTIVITY = 89;

    private static final int LAYOUT_VIEWMOREVERTICAL = 90;

    private static final int LAYOUT_VIEWMORELIST = 91;

    /**
     * The highest code, 92, equals the map's initial capacity. (92 - 1) / 50 is 1, so codes up to
     * 100 still fall in bucket 1. Codes of 101 and above would give bucket 2, which
     * getDataBinder's switch does not handle, so they would return null.
     */
    private static final int LAYOUT_VIEWPROFILEHEADER = 92;
    static {
        // Runs once at class initialization. Static initializers run in textual order, so the
        // field initializer on layoutIdToCode has already created the map before this first put. A
        // layout id missing here makes getDataBinder return null for that layout and getLayoutId
        // return 0.
        layoutIdToCode.put(R.layout.activity_add_photo_screen, LAYOUT_ACTIVITYADDPHOTOSCREEN);
        layoutIdToCode.put(R.layout.activity_communication_history, LAYOUT_ACTIVITYCOMMUNICATIONHISTORY);
        layoutIdToCode.put(R.layout.activity_communication_history_reply_message_new, LAYOUT_ACTIVITYCOMMUNICATIONHISTORYREPLYMESSAGENEW);
        layoutIdToCode.put(R.layout.activity_edit_mobile_no, LAYOUT_ACTIVITYEDITMOBILENO);
        layoutIdToCode.put(R.layout.activity_intermediatepopup, LAYOUT_ACTIVITYINTERMEDIATEPOPUP);
        layoutIdToCode.put(R.layout.activity_log_via_otp, LAYOUT_ACTIVITYLOGVIAOTP);
        layoutIdToCode.put(R.layout.activity_mvvm_chat_screen, LAYOUT_ACTIVITYMVVMCHATSCREEN);
        layoutIdToCode.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
        layoutIdToCode.put(R.layout.activity_our_branches, LAYOUT_ACTIVITYOURBRANCHES);
        layoutIdToCode.put(R.layout.activity_web_view_new, LAYOUT_ACTIVITYWEBVIEWNEW);
        layoutIdToCode.put(R.layout.alert_del_photo, LAYOUT_ALERTDELPHOTO);
        layoutIdToCode.put(R.layout.app_toolbar, LAYOUT_APPTOOLBAR);
        layoutIdToCode.put(R.layout.bottom_sheet_gallery, LAYOUT_BOTTOMSHEETGALLERY);
        layoutIdToCode.put(R.layout.camera_activity, LAYOUT_CAMERAACTIVITY);
        layoutIdToCode.put(R.layout.camera_view_v19, LAYOUT_CAMERAVIEWV19);
        layoutIdToCode.put(R.layout.camera_view_v21, LAYOUT_CAMERAVIEWV21);
        layoutIdToCode.put(R.layout.action, LAYOUT_ACTION);
        layoutIdToCode.put(R.layout.info, LAYOUT_INFO);
        layoutIdToCode.put(R.layout.names_time, LAYOUT_NAMESTIME);
        layoutIdToCode.put(R.layout.message_item, LAYOUT_MESSAGEITEM);
        layoutIdToCode.put(R.layout.date_header, LAYOUT_DATEHEADER);
        layoutIdToCode.put(R.layout.common_webview, LAYOUT_COMMONWEBVIEW);
        layoutIdToCode.put(R.layout.communication_history_custom_actionbar, LAYOUT_COMMUNICATIONHISTORYCUSTOMACTIONBAR);
        layoutIdToCode.put(R.layout.communication_setting_enable_all, LAYOUT_COMMUNICATIONSETTINGENABLEALL);
        layoutIdToCode.put(R.layout.connection_timeout, LAYOUT_CONNECTIONTIMEOUT);
        layoutIdToCode.put(R.layout.connection_timeout_new, LAYOUT_CONNECTIONTIMEOUTNEW);
        layoutIdToCode.put(R.layout.dots_view, LAYOUT_DOTSVIEW);
        layoutIdToCode.put(R.layout.dashboard, LAYOUT_DASHBOARD);
        layoutIdToCode.put(R.layout.place_holder, LAYOUT_PLACEHOLDER);
        layoutIdToCode.put(R.layout.eefc_list, LAYOUT_EEFCLIST);
        layoutIdToCode.put(R.layout.eefc_list_global, LAYOUT_EEFCLISTGLOBAL);
        layoutIdToCode.put(R.layout.forgotpassword, LAYOUT_FORGOTPASSWORD);
        layoutIdToCode.put(R.layout.fragment_branch_locator, LAYOUT_FRAGMENTBRANCHLOCATOR);
        layoutIdToCode.put(R.layout.fragment_branch_map, LAYOUT_FRAGMENTBRANCHMAP);
        layoutIdToCode.put(R.layout.fragment_common_rightmenu, LAYOUT_FRAGMENTCOMMONRIGHTMENU);
        layoutIdToCode.put(R.layout.swipe_list, LAYOUT_SWIPELIST);
        layoutIdToCode.put(R.layout.include_container, LAYOUT_INCLUDECONTAINER);
        layoutIdToCode.put(R.layout.right_menu, LAYOUT_RIGHTMENU);
        layoutIdToCode.put(R.layout.fragment_payment_mode_fragment_new, LAYOUT_FRAGMENTPAYMENTMODEFRAGMENTNEW);
        layoutIdToCode.put(R.layout.fragment_recent_chat, LAYOUT_FRAGMENTRECENTCHAT);
        layoutIdToCode.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
        layoutIdToCode.put(R.layout.home_profile_list_item, LAYOUT_HOMEPROFILELISTITEM);
        layoutIdToCode.put(R.layout.horoscope_generation_revamp, LAYOUT_HOROSCOPEGENERATIONREVAMP);
        layoutIdToCode.put(R.layout.innstall_popup, LAYOUT_INNSTALLPOPUP);
        layoutIdToCode.put(R.layout.layout_payment_footer, LAYOUT_LAYOUTPAYMENTFOOTER);
        layoutIdToCode.put(R.layout.chatbot, LAYOUT_CHATBOT);
        layoutIdToCode.put(R.layout.assisted_banner, LAYOUT_ASSISTEDBANNER);
        layoutIdToCode.put(R.layout.preference_header, LAYOUT_PREFERENCEHEADER);
        layoutIdToCode.put(R.layout.discover_item, LAYOUT_DISCOVERITEM);
        layoutIdToCode.put(R.layout.image_text_pair, LAYOUT_IMAGETEXTPAIR);
        // From here the codes are 51 and up. These layouts are bound in getDataBinder's inner
        // switch, not in bindViewForLayout.
        layoutIdToCode.put(R.layout.profile_info, LAYOUT_PROFILEINFO);
        layoutIdToCode.put(R.layout.pcs, LAYOUT_PCS);
        layoutIdToCode.put(R.layout.quick_item, LAYOUT_QUICKITEM);
        layoutIdToCode.put(R.layout.profile_summary, LAYOUT_PROFILESUMMARY);
        layoutIdToCode.put(R.layout.image_card, LAYOUT_IMAGECARD);
        layoutIdToCode.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        layoutIdToCode.put(R.layout.multi_login, LAYOUT_MULTILOGIN);
        layoutIdToCode.put(R.layout.main_login, LAYOUT_MAINLOGIN);
        layoutIdToCode.put(R.layout.profile_details_base, LAYOUT_PROFILEDETAILSBASE);
        layoutIdToCode.put(R.layout.list, LAYOUT_LIST);
        layoutIdToCode.put(R.layout.divider_text, LAYOUT_DIVIDERTEXT);
        layoutIdToCode.put(R.layout.mvvm_activity_intermediate, LAYOUT_MVVMACTIVITYINTERMEDIATE);
        layoutIdToCode.put(R.layout.mvvm_astro_desc, LAYOUT_MVVMASTRODESC);
        layoutIdToCode.put(R.layout.mvvm_astro_match, LAYOUT_MVVMASTROMATCH);
        layoutIdToCode.put(R.layout.mvvm_door_step, LAYOUT_MVVMDOORSTEP);
        layoutIdToCode.put(R.layout.mvvm_edit_email, LAYOUT_MVVMEDITEMAIL);
        layoutIdToCode.put(R.layout.mvvm_edit_profile, LAYOUT_MVVMEDITPROFILE);
        layoutIdToCode.put(R.layout.mvvm_edit_profile_new, LAYOUT_MVVMEDITPROFILENEW);
        layoutIdToCode.put(R.layout.mvvm_membership_info, LAYOUT_MVVMMEMBERSHIPINFO);
        layoutIdToCode.put(R.layout.mvvm_membership_renew, LAYOUT_MVVMMEMBERSHIPRENEW);
        layoutIdToCode.put(R.layout.mvvm_payment_intermediate, LAYOUT_MVVMPAYMENTINTERMEDIATE);
        layoutIdToCode.put(R.layout.mvvm_photo_gallery, LAYOUT_MVVMPHOTOGALLERY);
        layoutIdToCode.put(R.layout.mvvm_registration_payment, LAYOUT_MVVMREGISTRATIONPAYMENT);
        layoutIdToCode.put(R.layout.plan_benefit, LAYOUT_PLANBENEFIT);
        layoutIdToCode.put(R.layout.payment_memberpacks_footer, LAYOUT_PAYMENTMEMBERPACKSFOOTER);
        layoutIdToCode.put(R.layout.payment_option_header, LAYOUT_PAYMENTOPTIONHEADER);
        layoutIdToCode.put(R.layout.container_text, LAYOUT_CONTAINERTEXT);
        layoutIdToCode.put(R.layout.phonecallpopup, LAYOUT_PHONECALLPOPUP);
        layoutIdToCode.put(R.layout.phone_view_popup, LAYOUT_PHONEVIEWPOPUP);
        layoutIdToCode.put(R.layout.phonecall_report_abuse, LAYOUT_PHONECALLREPORTABUSE);
        layoutIdToCode.put(R.layout.menu, LAYOUT_MENU);
        layoutIdToCode.put(R.layout.rate_us, LAYOUT_RATEUS);
        layoutIdToCode.put(R.layout.recent_chat_item, LAYOUT_RECENTCHATITEM);
        layoutIdToCode.put(R.layout.registration_pay_option, LAYOUT_REGISTRATIONPAYOPTION);
        layoutIdToCode.put(R.layout.set_password, LAYOUT_SETPASSWORD);
        layoutIdToCode.put(R.layout.top_recycler_row, LAYOUT_TOPRECYCLERROW);
        layoutIdToCode.put(R.layout.trust_badge_activity, LAYOUT_TRUSTBADGEACTIVITY);
        layoutIdToCode.put(R.layout.trust_child_badge, LAYOUT_TRUSTCHILDBADGE);
        layoutIdToCode.put(R.layout.trust_imgpreview_activity, LAYOUT_TRUSTIMGPREVIEWACTIVITY);
        layoutIdToCode.put(R.layout.view_more_vertical, LAYOUT_VIEWMOREVERTICAL);
        layoutIdToCode.put(R.layout.viewmore_list, LAYOUT_VIEWMORELIST);
        // Last of the 92 puts, matching the 92 constants and the capacity given to layoutIdToCode.
        layoutIdToCode.put(R.layout.viewprofile_header, LAYOUT_VIEWPROFILEHEADER);
    }

    /**
     * Returns the mappers this one depends on. The list holds a single new instance of the
     * base-adapters mapper from the data-binding library, and nothing else.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Fully qualified because its simple name, DataBinderMapperImpl, is the same as this
        // class's, so an import would clash.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Tags have the form "layout/<name>_0"; the id is that of the R.layout field of that name when
     * this mapper handles it, else 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Cheap string checks come before any reflection. A null tag, "layout/menu" with no
        // suffix, or "layout/menu_1" all return 0 without touching R.layout.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) drops the seven characters of "layout/" and the trailing
            // "_0". For the 23-character tag "layout/fragment_login_0" it takes indexes 7 to 21
            // and yields "fragment_login", the field name passed to getField. getInt(null) then
            // reads that field as a static int.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field can exist in R.layout for a layout this mapper does not register.
            // layoutIdToCode.get then returns 0, and so does this method, which keeps its answers
            // to the 92 registered layouts.
            return layoutIdToCode.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException, for a name with no R.layout field, and IllegalAccessException
            // both extend ReflectiveOperationException. Any such lookup failure therefore reports
            // 0 instead of propagating.
            return 0;
        }
    }

    /** No layout here binds a variable by a BR id, so no id has a name. */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Entry point for a layout with a single root view. The resource id becomes a code through
     * layoutIdToCode, the root's tag is checked, and the code selects the binding class. Returns
     * null when the layout id is not registered. Throws RuntimeException when the root has no tag,
     * and IllegalArgumentException when the tag does not match the layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered id, including 0, comes back as 0 from SparseIntArray.get, so a foreign
        // layout raises no exception here.
        int code = layoutIdToCode.get(layoutId);
        if(code > 0) {
            // The tag is the marker written on the root of a data-binding layout, such as
            // "layout/fragment_login_0". It is compared against the expected string so a view inflated from
            // a different layout, or a different variant, is rejected with an exception instead of
            // being bound.
            final Object tag = view.getTag();
            // Checked once, before dispatch, so a missing tag gives the same RuntimeException for
            // every code instead of each case's IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Splits the codes into buckets of 50: code 1 gives 0 / 50 = 0, code 50 gives 49 / 50
            // = 0, code 51 gives 50 / 50 = 1 and code 92 gives 91 / 50 = 1. Integer division
            // truncates, and because code > 0 here the bucket is never negative.
            switch((code - 1) / 50) {
                case 0: {
                    // bindViewForLayout has a case for each code from 1 to 50, and each case
                    // returns a binding or throws. This branch therefore never reaches the null at
                    // the end of the method.
                    return bindViewForLayout(component, view, code, tag);
                }
                // Codes 51 to 92 are matched inline. Each of these 42 codes has a case below, and
                // each case either returns a binding or throws.
                case 1: {
                    switch(code) {
                        // Code 51 traced: R.layout.profile_info maps to 51, 50 / 50 gives bucket
                        // 1, and the tag "layout/profile_info_0" selects ProfileInfoBindingImpl.
                        case LAYOUT_PROFILEINFO: {
                            if ("layout/profile_info_0".equals(tag)) {
                                return new ProfileInfoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for profile_info is invalid. Received: " + tag);
                        }
                        case LAYOUT_PCS: {
                            if ("layout/pcs_0".equals(tag)) {
                                return new PcsItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for pcs is invalid. Received: " + tag);
                        }
                        case LAYOUT_QUICKITEM: {
                            if ("layout/quick_item_0".equals(tag)) {
                                return new QuickCardBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for quick_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_PROFILESUMMARY: {
                            if ("layout/profile_summary_0".equals(tag)) {
                                return new ProfileCardBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for profile_summary is invalid. Received: " + tag);
                        }
                        case LAYOUT_IMAGECARD: {
                            if ("layout/image_card_0".equals(tag)) {
                                return new ImageCardBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for image_card is invalid. Received: " + tag);
                        }
                        // fragment_login, multi_login and main_login (codes 56 to 58) are three
                        // separate layouts. main_login is bound by ToolbarConnectionBinding rather
                        // than a class named after it.
                        case LAYOUT_FRAGMENTLOGIN: {
                            if ("layout/fragment_login_0".equals(tag)) {
                                return new FragmentLoginBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                        }
                        case LAYOUT_MULTILOGIN: {
                            if ("layout/multi_login_0".equals(tag)) {
                                return new MultiLoginBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for multi_login is invalid. Received: " + tag);
                        }
                        case LAYOUT_MAINLOGIN: {
                            if ("layout/main_login_0".equals(tag)) {
                                return new ToolbarConnectionBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for main_login is invalid. Received: " + tag);
                        }
                        case LAYOUT_PROFILEDETAILSBASE: {
                            if ("layout/profile_details_base_0".equals(tag)) {
                                return new ProfileSettingsBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for profile_details_base is invalid. Received: " + tag);
                        }
                        // The layout named list has the short tag "layout/list_0". getLayoutId
                        // reduces this to "list" by taking indexes 7 to 11 of the 13-character
                        // tag.
                        case LAYOUT_LIST: {
                            if ("layout/list_0".equals(tag)) {
                                return new RecyclerListBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for list is invalid. Received: " + tag);
                        }
                        case LAYOUT_DIVIDERTEXT: {
                            if ("layout/divider_text_0".equals(tag)) {
                                return new ItemTitleBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for divider_text is invalid. Received: " + tag);
                        }
                        // Code 62 builds ProfileDetailBinding2, a class distinct from the
                        // ProfileDetailBinding built for code 8 in bindViewForLayout. Each code
                        // keeps its own class when cases are edited.
                        case LAYOUT_MVVMACTIVITYINTERMEDIATE: {
                            if ("layout/mvvm_activity_intermediate_0".equals(tag)) {
                                return new ProfileDetailBinding2(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_activity_intermediate is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMASTRODESC: {
                            if ("layout/mvvm_astro_desc_0".equals(tag)) {
                                return new ToolbarButtonBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_astro_desc is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMASTROMATCH: {
                            if ("layout/mvvm_astro_match_0".equals(tag)) {
                                return new FormWithTimeoutBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_astro_match is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMDOORSTEP: {
                            if ("layout/mvvm_door_step_0".equals(tag)) {
                                return new MvvmDoorStepBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_door_step is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMEDITEMAIL: {
                            if ("layout/mvvm_edit_email_0".equals(tag)) {
                                return new EditEmailBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_edit_email is invalid. Received: " + tag);
                        }
                        // Codes 67 and 68 are two layouts, mvvm_edit_profile and
                        // mvvm_edit_profile_new, with different classes. The whole tag must be
                        // equal, so the shared prefix never lets one case accept the other's view.
                        case LAYOUT_MVVMEDITPROFILE: {
                            if ("layout/mvvm_edit_profile_0".equals(tag)) {
                                return new ViewProfileBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_edit_profile is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMEDITPROFILENEW: {
                            if ("layout/mvvm_edit_profile_new_0".equals(tag)) {
                                return new MvvmEditProfileNewBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_edit_profile_new is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMMEMBERSHIPINFO: {
                            if ("layout/mvvm_membership_info_0".equals(tag)) {
                                return new MvvmMembershipInfoBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_membership_info is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMMEMBERSHIPRENEW: {
                            if ("layout/mvvm_membership_renew_0".equals(tag)) {
                                return new MvvmMembershipRenewBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_membership_renew is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMPAYMENTINTERMEDIATE: {
                            if ("layout/mvvm_payment_intermediate_0".equals(tag)) {
                                return new MvvmPaymentIntermediateBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_payment_intermediate is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMPHOTOGALLERY: {
                            if ("layout/mvvm_photo_gallery_0".equals(tag)) {
                                return new MvvmPhotoGalleryBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_photo_gallery is invalid. Received: " + tag);
                        }
                        case LAYOUT_MVVMREGISTRATIONPAYMENT: {
                            if ("layout/mvvm_registration_payment_0".equals(tag)) {
                                return new MvvmRegistrationPaymentBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for mvvm_registration_payment is invalid. Received: " + tag);
                        }
                        case LAYOUT_PLANBENEFIT: {
                            if ("layout/plan_benefit_0".equals(tag)) {
                                return new PlanBenefitBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for plan_benefit is invalid. Received: " + tag);
                        }
                        case LAYOUT_PAYMENTMEMBERPACKSFOOTER: {
                            if ("layout/payment_memberpacks_footer_0".equals(tag)) {
                                return new LinearTextBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for payment_memberpacks_footer is invalid. Received: " + tag);
                        }
                        // ProfileDetailsBindingImpl, built for code 76, is yet another class,
                        // separate from ProfileDetailBinding (code 8) and ProfileDetailBinding2
                        // (code 62).
                        case LAYOUT_PAYMENTOPTIONHEADER: {
                            if ("layout/payment_option_header_0".equals(tag)) {
                                return new ProfileDetailsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for payment_option_header is invalid. Received: " + tag);
                        }
                        case LAYOUT_CONTAINERTEXT: {
                            if ("layout/container_text_0".equals(tag)) {
                                return new ContainerTextBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for container_text is invalid. Received: " + tag);
                        }
                        // The layout names spell underscores differently: phonecallpopup has none
                        // and phone_view_popup has two. Tag strings follow the exact resource
                        // name, underscores included, just as getLayoutId's reflection does.
                        case LAYOUT_PHONECALLPOPUP: {
                            if ("layout/phonecallpopup_0".equals(tag)) {
                                return new PhoneCallBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for phonecallpopup is invalid. Received: " + tag);
                        }
                        case LAYOUT_PHONEVIEWPOPUP: {
                            if ("layout/phone_view_popup_0".equals(tag)) {
                                return new PhoneCallDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for phone_view_popup is invalid. Received: " + tag);
                        }
                        case LAYOUT_PHONECALLREPORTABUSE: {
                            if ("layout/phonecall_report_abuse_0".equals(tag)) {
                                return new DrawerActivityBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for phonecall_report_abuse is invalid. Received: " + tag);
                        }
                        case LAYOUT_MENU: {
                            if ("layout/menu_0".equals(tag)) {
                                return new MenuBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for menu is invalid. Received: " + tag);
                        }
                        case LAYOUT_RATEUS: {
                            if ("layout/rate_us_0".equals(tag)) {
                                return new RateUsBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for rate_us is invalid. Received: " + tag);
                        }
                        case LAYOUT_RECENTCHATITEM: {
                            if ("layout/recent_chat_item_0".equals(tag)) {
                                return new RecentChatItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for recent_chat_item is invalid. Received: " + tag);
                        }
                        case LAYOUT_REGISTRATIONPAYOPTION: {
                            if ("layout/registration_pay_option_0".equals(tag)) {
                                return new ItemLayoutBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for registration_pay_option is invalid. Received: " + tag);
                        }
                        // As in every case, the constructor receives the component and root view
                        // that were passed to getDataBinder, unchanged.
                        case LAYOUT_SETPASSWORD: {
                            if ("layout/set_password_0".equals(tag)) {
                                return new FormInputBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for set_password is invalid. Received: " + tag);
                        }
                        case LAYOUT_TOPRECYCLERROW: {
                            if ("layout/top_recycler_row_0".equals(tag)) {
                                return new MemberProfileBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for top_recycler_row is invalid. Received: " + tag);
                        }
                        case LAYOUT_TRUSTBADGEACTIVITY: {
                            if ("layout/trust_badge_activity_0".equals(tag)) {
                                return new ProfileTrustBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for trust_badge_activity is invalid. Received: " + tag);
                        }
                        case LAYOUT_TRUSTCHILDBADGE: {
                            if ("layout/trust_child_badge_0".equals(tag)) {
                                return new FilterOptionsBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for trust_child_badge is invalid. Received: " + tag);
                        }
                        case LAYOUT_TRUSTIMGPREVIEWACTIVITY: {
                            if ("layout/trust_imgpreview_activity_0".equals(tag)) {
                                return new ToolbarImageBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for trust_imgpreview_activity is invalid. Received: " + tag);
                        }
                        // Codes 90 and 91 are view_more_vertical and viewmore_list, whose names
                        // are spelled differently. The tags "layout/view_more_vertical_0" and
                        // "layout/viewmore_list_0" must be copied exactly when cases are edited.
                        case LAYOUT_VIEWMOREVERTICAL: {
                            if ("layout/view_more_vertical_0".equals(tag)) {
                                return new TextOnlyBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_more_vertical is invalid. Received: " + tag);
                        }
                        case LAYOUT_VIEWMORELIST: {
                            if ("layout/viewmore_list_0".equals(tag)) {
                                return new ViewmoreListBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for viewmore_list is invalid. Received: " + tag);
                        }
                        // Code 92 is the highest code and the last case. A later layout would need
                        // the constant 93, a put in the static block and a case here. The map
                        // would then pass its initial capacity of 92 and grow on its own.
                        case LAYOUT_VIEWPROFILEHEADER: {
                            if ("layout/viewprofile_header_0".equals(tag)) {
                                return new SettingsListBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for viewprofile_header is invalid. Received: " + tag);
                        }
                    }
                }
            }
        }
        // With codes 1 to 92 only buckets 0 and 1 occur, and each case in them returns or throws.
        // This line is therefore reached when layoutIdToCode has no entry for layoutId.
        return null;
    }

    /**
     * The View[] overload of DataBinderMapper receives several root views of one inflated layout.
     * An empty array gives null. Otherwise, for a registered layout id, the first view's tag is
     * checked for null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Tested before view[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException. A null array throws NullPointerException here.
        if(view.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: an unregistered id gives 0 and skips the tag
        // check.
        int code = layoutIdToCode.get(layoutId);
        if(code > 0) {
            // Only the first root view's tag is read; the tags of any later roots are not
            // examined.
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
