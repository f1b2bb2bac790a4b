package com.brinora;

import ResourceColors.TextBuilderHelper;

import app.databinding.ActivityEditMobileNoBinding;
import app.databinding.ActivityIntermediatepopupBinding;
import app.databinding.ActivityLogViaOtpBinding;
import app.databinding.AppBarFormBinding;
import app.databinding.AppBarToolbarBinding;
import app.databinding.CameraActivityBinding;
import app.databinding.CardProfileBinding;
import app.databinding.ChatInterestAcceptBinding;
import app.databinding.ChatInterestBinding;
import app.databinding.ChatInterestDeclineBinding;
import app.databinding.ChatListItemMessageBinding;
import app.databinding.ChatPrevDateBinding;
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
import databinding.IncludedContentBinding;
import databinding.IncludedPanelBinding;
import databinding.IncludedToolbarBinding;
import app.databinding.InnstallPopupBinding;
import app.databinding.ItemLayoutBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.LayoutPaymentFooterBinding;
import app.databinding.LinearTextBindingImpl;
import app.databinding.ListHelpCenterBinding;
import app.databinding.ListItemAssitedBinding;
import app.databinding.ListItemDayZeroBinding;
import app.databinding.ListProgressBinding2;
import app.databinding.ListRefreshBinding;
import app.databinding.ListScrollBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginViaBmBinding;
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
import app.databinding.PaymentBenefitsListItemBinding;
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
import app.databinding.RateAppExperienceBinding;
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
import app.databinding.TrustBadgeBinding;
import app.databinding.ViewProfileBinding;
import app.databinding.ViewmoreListBinding;
import databinding.ViewprofileHeaderBinding;
import app.databinding.WebViewListBinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.helpers.CustomTextView;
import com.brinora.view.trustbagde.AutoFitTextureView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps an R.layout id to a dense code from 1 to 92. The initial capacity of 92 equals the
     * number of put calls in the static block. Because 0 is what get returns for an absent key, no
     * code may ever be 0.
     */
    public static final SparseIntArray layoutIdToCode = new SparseIntArray(92);

    /**
     * Builds the binding for codes 1 to 50 only. getDataBinder sends codes 51 to 92 elsewhere, and
     * any code without a case here returns null. The tag must equal "layout/<name>_0" for the
     * matched layout; any other non-null tag throws IllegalArgumentException naming the layout and
     * the tag received.
     */
    public static ViewDataBinding bindViewForLayout(DataBindingComponent component, View view, int code, Object tag) {
        switch (code) {

            case LAYOUT_ACTIVITYADDPHOTOSCREEN: {
                if ("layout/activity_add_photo_screen_0".equals(tag)) {
                    return new MainFlipperBinding(component, view);
                }
                // The message includes the received tag so a mismatch shows which layout variant
                // was actually inflated.
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_add_photo_screen is invalid. Received: ", tag));
            }

            case LAYOUT_ACTIVITYCOMMUNICATIONHISTORY: {
                if ("layout/activity_communication_history_0".equals(tag)) {
                    return new ListProgressBinding2(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_communication_history is invalid. Received: ", tag));
            }

            case LAYOUT_ACTIVITYCOMMUNICATIONHISTORYREPLYMESSAGENEW: {
                if ("layout/activity_communication_history_reply_message_new_0".equals(tag)) {
                    return new FormBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_communication_history_reply_message_new is invalid. Received: ", tag));
            }

            case LAYOUT_ACTIVITYEDITMOBILENO: {
                if ("layout/activity_edit_mobile_no_0".equals(tag)) {
                    return new ActivityEditMobileNoBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_edit_mobile_no is invalid. Received: ", tag));
            }

            case LAYOUT_ACTIVITYINTERMEDIATEPOPUP: {
                if ("layout/activity_intermediatepopup_0".equals(tag)) {
                    return new ActivityIntermediatepopupBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_intermediatepopup is invalid. Received: ", tag));
            }

            case LAYOUT_ACTIVITYLOGVIAOTP: {
                if ("layout/activity_log_via_otp_0".equals(tag)) {
                    return new ActivityLogViaOtpBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_log_via_otp is invalid. Received: ", tag));
            }

            case LAYOUT_ACTIVITYMVVMCHATSCREEN: {
                if ("layout/activity_mvvm_chat_screen_0".equals(tag)) {
                    return new AppBarFormBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_mvvm_chat_screen is invalid. Received: ", tag));
            }

            case LAYOUT_ACTIVITYONBOARDING: {
                if ("layout/activity_on_boarding_0".equals(tag)) {
                    return new ProfileDetailBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_on_boarding is invalid. Received: ", tag));
            }

            case LAYOUT_ACTIVITYOURBRANCHES: {
                if ("layout/activity_our_branches_0".equals(tag)) {
                    return new AppBarToolbarBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_our_branches is invalid. Received: ", tag));
            }

            case LAYOUT_ACTIVITYWEBVIEWNEW: {
                if ("layout/activity_web_view_new_0".equals(tag)) {
                    return new ToolbarPageBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for activity_web_view_new is invalid. Received: ", tag));
            }

            case LAYOUT_ALERTDELPHOTO: {
                if ("layout/alert_del_photo_0".equals(tag)) {
                    return new CounterTextBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for alert_del_photo is invalid. Received: ", tag));
            }

            case LAYOUT_APPTOOLBAR: {
                if ("layout/app_toolbar_0".equals(tag)) {
                    // The count 15 must equal the number of binding slots in this layout. Each
                    // index below must hold a view of the cast type, otherwise the cast throws
                    // ClassCastException. Slot 0 is the root Toolbar.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 15, null, ToolbarDetailBinding.viewIdMap);
                    ConstraintLayout layout = (ConstraintLayout) bindings[10];
                    ImageView view1 = (ImageView) bindings[8];
                    ImageView view2 = (ImageView) bindings[13];
                    RelativeLayout layout1 = (RelativeLayout) bindings[12];
                    RelativeLayout layout2 = (RelativeLayout) bindings[7];
                    CustomTextView view3 = (CustomTextView) bindings[11];
                    Toolbar toolbar = (Toolbar) bindings[0];
                    CustomTextView view4 = (CustomTextView) bindings[14];
                    TextView view5 = (TextView) bindings[1];
                    CustomTextView view6 = (CustomTextView) bindings[4];
                    CustomTextView view7 = (CustomTextView) bindings[3];
                    TextView view8 = (TextView) bindings[2];
                    CustomTextView view9 = (CustomTextView) bindings[5];
                    CustomTextView view10 = (CustomTextView) bindings[6];
                    TextView view11 = (TextView) bindings[9];
                    ToolbarDetailBinding binding = new ToolbarDetailBinding(component, view, toolbar, view5);
                    // -1L sets every dirty bit, so the first executeBindings pass evaluates every
                    // expression once rather than only changed ones.
                    binding.mDirtyFlags = -1L;
                    // Clears the layout tag from the bound root after matching, so the tag used
                    // for lookup is not left on the view.
                    binding.toolbar.setTag(null);
                    // Associates the root view with this binding so later lookups from the view
                    // find the same binding instead of creating another.
                    binding.setRootTag(view);
                    // Requests a full rebind. It comes after the dirty flags and root tag are set
                    // so the scheduled pass sees a fully wired binding.
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for app_toolbar is invalid. Received: ", tag));
            }

            case LAYOUT_BOTTOMSHEETGALLERY: {
                if ("layout/bottom_sheet_gallery_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ListScrollBinding.viewIdMap);
                    NestedScrollView view1 = (NestedScrollView) bindings[0];
                    ImageView view2 = (ImageView) bindings[1];
                    RecyclerView view3 = (RecyclerView) bindings[3];
                    RecyclerView view4 = (RecyclerView) bindings[2];
                    ListScrollBinding binding = new ListScrollBinding(component, view, view1, view2, view3, view4);
                    binding.mDirtyFlags = -1L;
                    binding.scrollView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for bottom_sheet_gallery is invalid. Received: ", tag));
            }

            case LAYOUT_CAMERAACTIVITY: {
                if ("layout/camera_activity_0".equals(tag)) {
                    // sIncludes describes the two included layouts. Their slots, 2 and 3, hold
                    // child bindings rather than views, which is why they are cast to binding
                    // types.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, CameraActivityBinding.sIncludes, CameraActivityBinding.sViewsWithIds);
                    AppBarLayout layout = (AppBarLayout) bindings[1];
                    IncludedPanelBinding panelBinding = (IncludedPanelBinding) bindings[3];
                    ImageView view1 = (ImageView) bindings[5];
                    CoordinatorLayout layout1 = (CoordinatorLayout) bindings[0];
                    FrameLayout layout2 = (FrameLayout) bindings[4];
                    ConstraintLayout layout3 = (ConstraintLayout) bindings[6];
                    RecyclerView view2 = (RecyclerView) bindings[7];
                    IncludedToolbarBinding toolbarBinding = (IncludedToolbarBinding) bindings[2];
                    TextView view3 = (TextView) bindings[8];
                    CameraActivityBinding binding = new CameraActivityBinding(component, view, layout, panelBinding, view1, layout1, layout3, view2, toolbarBinding, view3);
                    binding.mDirtyFlags = -1L;
                    binding.appBarLayout.setTag(null);
                    // An included layout links back to this binding so its changes can reach the
                    // parent. The null check covers a configuration in which the include slot was
                    // not produced.
                    ViewDataBinding panel = binding.panelInclude;
                    if (panel != null) {
                        panel.mContainingBinding = binding;
                    }
                    binding.coordinatorLayout.setTag(null);
                    ViewDataBinding toolbar = binding.toolbarInclude;
                    if (toolbar != null) {
                        toolbar.mContainingBinding = binding;
                    }
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for camera_activity is invalid. Received: ", tag));
            }

            case LAYOUT_CAMERAVIEWV19: {
                if ("layout/camera_view_v19_0".equals(tag)) {
                    // A single-slot layout. Slot 0 is the root, so no view-id map is passed.
                    SurfaceView view1 = (SurfaceView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                    SurfaceViewBinding binding = new SurfaceViewBinding(component, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.surfaceView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for camera_view_v19 is invalid. Received: ", tag));
            }

            case LAYOUT_CAMERAVIEWV21: {
                if ("layout/camera_view_v21_0".equals(tag)) {
                    AutoFitTextureView view1 = (AutoFitTextureView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                    TextureBinding binding = new TextureBinding(component, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.textureView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for camera_view_v21 is invalid. Received: ", tag));
            }

            case LAYOUT_CHATINTEREST: {
                if ("layout/chat_interest_0".equals(tag)) {
                    return new ChatInterestBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for chat_interest is invalid. Received: ", tag));
            }

            case LAYOUT_CHATINTERESTACCEPT: {
                if ("layout/chat_interest_accept_0".equals(tag)) {
                    return new ChatInterestAcceptBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for chat_interest_accept is invalid. Received: ", tag));
            }

            case LAYOUT_CHATINTERESTDECLINE: {
                if ("layout/chat_interest_decline_0".equals(tag)) {
                    return new ChatInterestDeclineBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for chat_interest_decline is invalid. Received: ", tag));
            }

            case LAYOUT_CHATLISTITEMMESSAGE: {
                if ("layout/chat_list_item_message_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, ChatListItemMessageBinding.sViewsWithIds);
                    LinearLayout layout = (LinearLayout) bindings[0];
                    TextView view1 = (TextView) bindings[2];
                    TextView view2 = (TextView) bindings[1];
                    ChatListItemMessageBinding binding = new ChatListItemMessageBinding(component, view, layout, view1, view2);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for chat_list_item_message is invalid. Received: ", tag));
            }

            case LAYOUT_CHATPREVDATE: {
                if ("layout/chat_prev_date_0".equals(tag)) {
                    return new ChatPrevDateBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for chat_prev_date is invalid. Received: ", tag));
            }

            case LAYOUT_COMMONWEBVIEW: {
                if ("layout/common_webview_0".equals(tag)) {
                    return new ToolbarWebBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for common_webview is invalid. Received: ", tag));
            }

            case LAYOUT_COMMUNICATIONHISTORYCUSTOMACTIONBAR: {
                if ("layout/communication_history_custom_actionbar_0".equals(tag)) {
                    return new ImageTwoTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for communication_history_custom_actionbar is invalid. Received: ", tag));
            }

            case LAYOUT_COMMUNICATIONSETTINGENABLEALL: {
                if ("layout/communication_setting_enable_all_0".equals(tag)) {
                    return new FourTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for communication_setting_enable_all is invalid. Received: ", tag));
            }

            case LAYOUT_CONNECTIONTIMEOUT: {
                if ("layout/connection_timeout_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, RelativeBindingImpl.sViewsWithIds);
                    CustomTextView view1 = (CustomTextView) bindings[2];
                    RelativeLayout layout = (RelativeLayout) bindings[0];
                    ImageView view2 = (ImageView) bindings[1];
                    RelativeBindingImpl binding = new RelativeBindingImpl(component, view, layout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for connection_timeout is invalid. Received: ", tag));
            }

            case LAYOUT_CONNECTIONTIMEOUTNEW: {
                if ("layout/connection_timeout_new_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, DotsLayoutBinding.ids);
                    CustomTextView view1 = (CustomTextView) bindings[2];
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    ImageView view2 = (ImageView) bindings[1];
                    DotsLayoutBinding binding = new DotsLayoutBinding(component, view, view1, layout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for connection_timeout_new is invalid. Received: ", tag));
            }

            case LAYOUT_DASHADAPTERLOADING: {
                if ("layout/dash_adapter_loading_0".equals(tag)) {
                    return new DotsFrameBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for dash_adapter_loading is invalid. Received: ", tag));
            }

            case LAYOUT_DASHBOARDLISTITEM: {
                if ("layout/dashboard_list_item_0".equals(tag)) {
                    return new DashboardCardBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for dashboard_list_item is invalid. Received: ", tag));
            }

            case LAYOUT_DUMMUYLAYOUT: {
                if ("layout/dummuy_layout_0".equals(tag)) {
                    return new FrameContainerBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for dummuy_layout is invalid. Received: ", tag));
            }

            case LAYOUT_EEFCLIST: {
                if ("layout/eefc_list_0".equals(tag)) {
                    return new EefcListBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for eefc_list is invalid. Received: ", tag));
            }

            case LAYOUT_EEFCLISTGLOBAL: {
                if ("layout/eefc_list_global_0".equals(tag)) {
                    return new EefcListGlobalBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for eefc_list_global is invalid. Received: ", tag));
            }

            case LAYOUT_FORGOTPASSWORD: {
                if ("layout/forgotpassword_0".equals(tag)) {
                    return new ForgotpasswordBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for forgotpassword is invalid. Received: ", tag));
            }

            case LAYOUT_FRAGMENTBRANCHLOCATOR: {
                if ("layout/fragment_branch_locator_0".equals(tag)) {
                    return new WebViewListBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for fragment_branch_locator is invalid. Received: ", tag));
            }

            case LAYOUT_FRAGMENTBRANCHMAP: {
                if ("layout/fragment_branch_map_0".equals(tag)) {
                    return new MainAppBarBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for fragment_branch_map is invalid. Received: ", tag));
            }

            case LAYOUT_FRAGMENTCOMMONRIGHTMENU: {
                if ("layout/fragment_common_rightmenu_0".equals(tag)) {
                    return new SearchFilterBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for fragment_common_rightmenu is invalid. Received: ", tag));
            }

            case LAYOUT_FRAGMENTDASHBOARD: {
                if ("layout/fragment_dashboard_0".equals(tag)) {
                    return new ListRefreshBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for fragment_dashboard is invalid. Received: ", tag));
            }

            case LAYOUT_FRAGMENTEEFCNEW: {
                if ("layout/fragment_e_e_f_c_new_0".equals(tag)) {
                    return new DualListBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for fragment_e_e_f_c_new is invalid. Received: ", tag));
            }

            case LAYOUT_FRAGMENTHOROSCOPERIGHTMENU: {
                if ("layout/fragment_horoscope_right_menu_0".equals(tag)) {
                    return new RightMenuIncludeBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for fragment_horoscope_right_menu is invalid. Received: ", tag));
            }

            case LAYOUT_FRAGMENTPAYMENTMODEFRAGMENTNEW: {
                if ("layout/fragment_payment_mode_fragment_new_0".equals(tag)) {
                    return new FragmentPaymentModeFragmentNewBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for fragment_payment_mode_fragment_new is invalid. Received: ", tag));
            }

            case LAYOUT_FRAGMENTRECENTCHAT: {
                if ("layout/fragment_recent_chat_0".equals(tag)) {
                    // Slot 2 is the included content binding. The ProgressBar in slot 4 and the
                    // RecyclerView in slot 3 are read but not passed to the constructor.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, ConnectionTimeoutBinding.includes, ConnectionTimeoutBinding.viewsWithIds);
                    IncludedContentBinding contentBinding = (IncludedContentBinding) bindings[2];
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
                    ProgressBar bar = (ProgressBar) bindings[4];
                    RecyclerView view1 = (RecyclerView) bindings[3];
                    ConnectionTimeoutBinding binding = new ConnectionTimeoutBinding(component, view, contentBinding, layout, layout1);
                    binding.mDirtyFlags = -1L;
                    ViewDataBinding content = binding.contentInclude;
                    if (content != null) {
                        content.mContainingBinding = binding;
                    }
                    binding.rootLayout.setTag(null);
                    binding.contentLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for fragment_recent_chat is invalid. Received: ", tag));
            }

            case LAYOUT_GALLERYITEM: {
                if ("layout/gallery_item_0".equals(tag)) {
                    ImageView view1 = (ImageView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                    ImageViewBinding binding = new ImageViewBinding(component, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.imageView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for gallery_item is invalid. Received: ", tag));
            }

            case LAYOUT_HOMEPROFILELISTITEM: {
                if ("layout/home_profile_list_item_0".equals(tag)) {
                    // Slot count 38 matches indices 0 to 37 below. Slot 0, a LinearLayout, is the
                    // root, and only some of the cast views are handed to the constructor.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 38, null, CardProfileBinding.viewsWithIds);
                    CardView view1 = (CardView) bindings[5];
                    CustomButton button = (CustomButton) bindings[30];
                    ImageView view2 = (ImageView) bindings[29];
                    RelativeLayout layout = (RelativeLayout) bindings[28];
                    CustomTextView view3 = (CustomTextView) bindings[2];
                    CustomTextView view4 = (CustomTextView) bindings[19];
                    CustomTextView view5 = (CustomTextView) bindings[14];
                    CustomTextView view6 = (CustomTextView) bindings[15];
                    LinearLayout layout1 = (LinearLayout) bindings[1];
                    ImageView view7 = (ImageView) bindings[22];
                    ImageView view8 = (ImageView) bindings[20];
                    LinearLayout layout2 = (LinearLayout) bindings[24];
                    LinearLayout layout3 = (LinearLayout) bindings[34];
                    LinearLayout layout4 = (LinearLayout) bindings[6];
                    LinearLayout layout5 = (LinearLayout) bindings[0];
                    LinearLayout layout6 = (LinearLayout) bindings[13];
                    CustomTextView view9 = (CustomTextView) bindings[12];
                    ImageView view10 = (ImageView) bindings[11];
                    CustomTextView view11 = (CustomTextView) bindings[3];
                    CustomTextView view12 = (CustomTextView) bindings[4];
                    CustomTextView view13 = (CustomTextView) bindings[18];
                    CustomTextView view14 = (CustomTextView) bindings[10];
                    CustomTextView view15 = (CustomTextView) bindings[17];
                    CircleImageView view16 = (CircleImageView) bindings[8];
                    RelativeLayout layout7 = (RelativeLayout) bindings[7];
                    CircleImageView view17 = (CircleImageView) bindings[9];
                    CustomButton button1 = (CustomButton) bindings[33];
                    ImageView view18 = (ImageView) bindings[32];
                    RelativeLayout layout8 = (RelativeLayout) bindings[31];
                    CustomButton button2 = (CustomButton) bindings[27];
                    ImageView view19 = (ImageView) bindings[26];
                    RelativeLayout layout9 = (RelativeLayout) bindings[25];
                    FrameLayout layout10 = (FrameLayout) bindings[37];
                    CustomTextView view20 = (CustomTextView) bindings[35];
                    CustomTextView view21 = (CustomTextView) bindings[36];
                    CustomTextView view22 = (CustomTextView) bindings[16];
                    View view23 = (View) bindings[23];
                    ImageView view24 = (ImageView) bindings[21];
                    // The argument order must match the CardProfileBinding constructor parameters
                    // exactly. Views of the same type can be swapped without a compile error.
                    CardProfileBinding binding = new CardProfileBinding(component, view, view1, button, view2, layout, view7, view8, layout2, layout4, layout5,
                            view9, view10, view13, view14, view15, view16, button1, view18, layout8, button2, view19,
                            layout9, layout10, view20, view21, view23, view24);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for home_profile_list_item is invalid. Received: ", tag));
            }

            case LAYOUT_HOROSCOPEGENERATIONREVAMP: {
                if ("layout/horoscope_generation_revamp_0".equals(tag)) {
                    return new HoroscopeGenerationRevampBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for horoscope_generation_revamp is invalid. Received: ", tag));
            }

            case LAYOUT_INNSTALLPOPUP: {
                if ("layout/innstall_popup_0".equals(tag)) {
                    return new InnstallPopupBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for innstall_popup is invalid. Received: ", tag));
            }

            case LAYOUT_LAYOUTPAYMENTFOOTER: {
                if ("layout/layout_payment_footer_0".equals(tag)) {
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LayoutPaymentFooterBinding.sViewsWithIds);
                    CustomButton button = (CustomButton) bindings[2];
                    LinearLayout layout = (LinearLayout) bindings[0];
                    CustomTextView view1 = (CustomTextView) bindings[3];
                    CustomTextView view2 = (CustomTextView) bindings[1];
                    LayoutPaymentFooterBinding binding = new LayoutPaymentFooterBinding(component, view, button, layout, view1);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for layout_payment_footer is invalid. Received: ", tag));
            }

            case LAYOUT_LISTHELPCENTER: {
                if ("layout/list_help_center_0".equals(tag)) {
                    return new ListHelpCenterBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_help_center is invalid. Received: ", tag));
            }

            case LAYOUT_LISTITEMASSITED: {
                if ("layout/list_item_assited_0".equals(tag)) {
                    ImageView view1 = (ImageView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                    ListItemAssitedBinding binding = new ListItemAssitedBinding(component, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.imageView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_item_assited is invalid. Received: ", tag));
            }

            case LAYOUT_LISTITEMDAYZERO: {
                if ("layout/list_item_day_zero_0".equals(tag)) {
                    return new ListItemDayZeroBinding(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_item_day_zero is invalid. Received: ", tag));
            }

            case LAYOUT_LISTITEMDISCOVER: {
                if ("layout/list_item_discover_0".equals(tag)) {
                    return new DiscoverItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_item_discover is invalid. Received: ", tag));
            }

            case LAYOUT_LISTITEMEXPLORESERVICE: {
                if ("layout/list_item_explore_service_0".equals(tag)) {
                    return new ImageTextPairBindingImpl(component, view);
                }
                throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_item_explore_service is invalid. Received: ", tag));
            }
        }
        // Reached for any code that has no case above, including 51 and higher when called
        // directly.
        return null;
    }

    /**
     * Codes are consecutive from 1 in the same order as the static block. A new layout needs a
     * code here, a put below, and a case in the block its code falls into.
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

    private static final int LAYOUT_CHATINTEREST = 17;

    private static final int LAYOUT_CHATINTERESTACCEPT = 18;

    private static final int LAYOUT_CHATINTERESTDECLINE = 19;

    private static final int LAYOUT_CHATLISTITEMMESSAGE = 20;

    private static final int LAYOUT_CHATPREVDATE = 21;

    private static final int LAYOUT_COMMONWEBVIEW = 22;

    private static final int LAYOUT_COMMUNICATIONHISTORYCUSTOMACTIONBAR = 23;

    private static final int LAYOUT_COMMUNICATIONSETTINGENABLEALL = 24;

    private static final int LAYOUT_CONNECTIONTIMEOUT = 25;

    private static final int LAYOUT_CONNECTIONTIMEOUTNEW = 26;

    private static final int LAYOUT_DASHADAPTERLOADING = 27;

    private static final int LAYOUT_DASHBOARDLISTITEM = 28;

    private static final int LAYOUT_DUMMUYLAYOUT = 29;

    private static final int LAYOUT_EEFCLIST = 30;

    private static final int LAYOUT_EEFCLISTGLOBAL = 31;

    private static final int LAYOUT_FORGOTPASSWORD = 32;

    private static final int LAYOUT_FRAGMENTBRANCHLOCATOR = 33;

    private static final int LAYOUT_FRAGMENTBRANCHMAP = 34;

    private static final int LAYOUT_FRAGMENTCOMMONRIGHTMENU = 35;

    private static final int LAYOUT_FRAGMENTDASHBOARD = 36;

    private static final int LAYOUT_FRAGMENTEEFCNEW = 37;

    private static final int LAYOUT_FRAGMENTHOROSCOPERIGHTMENU = 38;

    private static final int LAYOUT_FRAGMENTPAYMENTMODEFRAGMENTNEW = 39;

    private static final int LAYOUT_FRAGMENTRECENTCHAT = 40;

    private static final int LAYOUT_GALLERYITEM = 41;

    private static final int LAYOUT_HOMEPROFILELISTITEM = 42;

    private static final int LAYOUT_HOROSCOPEGENERATIONREVAMP = 43;

    private static final int LAYOUT_INNSTALLPOPUP = 44;

    private static final int LAYOUT_LAYOUTPAYMENTFOOTER = 45;

    private static final int LAYOUT_LISTHELPCENTER = 46;

    private static final int LAYOUT_LISTITEMASSITED = 47;

    private static final int LAYOUT_LISTITEMDAYZERO = 48;

    private static final int LAYOUT_LISTITEMDISCOVER = 49;

    private static final int LAYOUT_LISTITEMEXPLORESERVICE = 50;

    private static final int LAYOUT_LISTITEMHOTLINE = 51;

    private static final int LAYOUT_LISTITEMPCS = 52;

    private static final int LAYOUT_LISTITEMQUICKDATA = 53;

    private static final int LAYOUT_LISTITEMRENEWALPUSH = 54;

    private static final int LAYOUT_LISTITEMWEDDINGSERVICE = 55;

    private static final int LAYOUT_LOGIN = 56;

    private static final int LAYOUT_LOGINVIABM = 57;

    private static final int LAYOUT_MAINLOGIN = 58;

    private static final int LAYOUT_MENULAYOUT = 59;

    private static final int LAYOUT_MULTILOGIN = 60;

    private static final int LAYOUT_MULTILOGINLISTITEM = 61;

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

    private static final int LAYOUT_PAYMENTBENEFITSLISTITEM = 74;

    private static final int LAYOUT_PAYMENTMEMBERPACKSFOOTER = 75;

    private static final int LAYOUT_PAYMENTOPTIONHEADER = 76;

    private static final int LAYOUT_PAYMENTTABLISTITEM = 77;

    private static final int LAYOUT_PHONEMAKECALLPOPUP = 78;

    private static final int LAYOUT_PHONEVIEWPOPUP = 79;

    private static final int LAYOUT_PHONECALLREPORTABUSE = 80;

    private static final int LAYOUT_PHOTOITEMLAYOUT = 81;

    private static final int LAYOUT_RATEAPPEXPERIENCE = 82;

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
     * The last code must stay equal to the size of layoutIdToCode and below 101, so that (code -
     * 1) / 50 stays within the two blocks handled in getDataBinder.
     */
    private static final int LAYOUT_VIEWPROFILEHEADER = 92;
    static {
        // Each R.layout id must appear once. A duplicate put would overwrite the earlier code,
        // leaving that layout's case unreachable.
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
        layoutIdToCode.put(R.layout.chat_interest, LAYOUT_CHATINTEREST);
        layoutIdToCode.put(R.layout.chat_interest_accept, LAYOUT_CHATINTERESTACCEPT);
        layoutIdToCode.put(R.layout.chat_interest_decline, LAYOUT_CHATINTERESTDECLINE);
        layoutIdToCode.put(R.layout.chat_list_item_message, LAYOUT_CHATLISTITEMMESSAGE);
        layoutIdToCode.put(R.layout.chat_prev_date, LAYOUT_CHATPREVDATE);
        layoutIdToCode.put(R.layout.common_webview, LAYOUT_COMMONWEBVIEW);
        layoutIdToCode.put(R.layout.communication_history_custom_actionbar, LAYOUT_COMMUNICATIONHISTORYCUSTOMACTIONBAR);
        layoutIdToCode.put(R.layout.communication_setting_enable_all, LAYOUT_COMMUNICATIONSETTINGENABLEALL);
        layoutIdToCode.put(R.layout.connection_timeout, LAYOUT_CONNECTIONTIMEOUT);
        layoutIdToCode.put(R.layout.connection_timeout_new, LAYOUT_CONNECTIONTIMEOUTNEW);
        layoutIdToCode.put(R.layout.dash_adapter_loading, LAYOUT_DASHADAPTERLOADING);
        layoutIdToCode.put(R.layout.dashboard_list_item, LAYOUT_DASHBOARDLISTITEM);
        layoutIdToCode.put(R.layout.dummuy_layout, LAYOUT_DUMMUYLAYOUT);
        layoutIdToCode.put(R.layout.eefc_list, LAYOUT_EEFCLIST);
        layoutIdToCode.put(R.layout.eefc_list_global, LAYOUT_EEFCLISTGLOBAL);
        layoutIdToCode.put(R.layout.forgotpassword, LAYOUT_FORGOTPASSWORD);
        layoutIdToCode.put(R.layout.fragment_branch_locator, LAYOUT_FRAGMENTBRANCHLOCATOR);
        layoutIdToCode.put(R.layout.fragment_branch_map, LAYOUT_FRAGMENTBRANCHMAP);
        layoutIdToCode.put(R.layout.fragment_common_rightmenu, LAYOUT_FRAGMENTCOMMONRIGHTMENU);
        layoutIdToCode.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
        layoutIdToCode.put(R.layout.fragment_e_e_f_c_new, LAYOUT_FRAGMENTEEFCNEW);
        layoutIdToCode.put(R.layout.fragment_horoscope_right_menu, LAYOUT_FRAGMENTHOROSCOPERIGHTMENU);
        layoutIdToCode.put(R.layout.fragment_payment_mode_fragment_new, LAYOUT_FRAGMENTPAYMENTMODEFRAGMENTNEW);
        layoutIdToCode.put(R.layout.fragment_recent_chat, LAYOUT_FRAGMENTRECENTCHAT);
        layoutIdToCode.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
        layoutIdToCode.put(R.layout.home_profile_list_item, LAYOUT_HOMEPROFILELISTITEM);
        layoutIdToCode.put(R.layout.horoscope_generation_revamp, LAYOUT_HOROSCOPEGENERATIONREVAMP);
        layoutIdToCode.put(R.layout.innstall_popup, LAYOUT_INNSTALLPOPUP);
        layoutIdToCode.put(R.layout.layout_payment_footer, LAYOUT_LAYOUTPAYMENTFOOTER);
        layoutIdToCode.put(R.layout.list_help_center, LAYOUT_LISTHELPCENTER);
        layoutIdToCode.put(R.layout.list_item_assited, LAYOUT_LISTITEMASSITED);
        layoutIdToCode.put(R.layout.list_item_day_zero, LAYOUT_LISTITEMDAYZERO);
        layoutIdToCode.put(R.layout.list_item_discover, LAYOUT_LISTITEMDISCOVER);
        layoutIdToCode.put(R.layout.list_item_explore_service, LAYOUT_LISTITEMEXPLORESERVICE);
        layoutIdToCode.put(R.layout.list_item_hotline, LAYOUT_LISTITEMHOTLINE);
        layoutIdToCode.put(R.layout.list_item_pcs, LAYOUT_LISTITEMPCS);
        layoutIdToCode.put(R.layout.list_item_quick_data, LAYOUT_LISTITEMQUICKDATA);
        layoutIdToCode.put(R.layout.list_item_renewal_push, LAYOUT_LISTITEMRENEWALPUSH);
        layoutIdToCode.put(R.layout.list_item_wedding_service, LAYOUT_LISTITEMWEDDINGSERVICE);
        layoutIdToCode.put(R.layout.login, LAYOUT_LOGIN);
        layoutIdToCode.put(R.layout.login_via_bm, LAYOUT_LOGINVIABM);
        layoutIdToCode.put(R.layout.main_login, LAYOUT_MAINLOGIN);
        layoutIdToCode.put(R.layout.menu_layout, LAYOUT_MENULAYOUT);
        layoutIdToCode.put(R.layout.multi_login, LAYOUT_MULTILOGIN);
        layoutIdToCode.put(R.layout.multi_login_list_item, LAYOUT_MULTILOGINLISTITEM);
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
        layoutIdToCode.put(R.layout.payment_benefits_list_item, LAYOUT_PAYMENTBENEFITSLISTITEM);
        layoutIdToCode.put(R.layout.payment_memberpacks_footer, LAYOUT_PAYMENTMEMBERPACKSFOOTER);
        layoutIdToCode.put(R.layout.payment_option_header, LAYOUT_PAYMENTOPTIONHEADER);
        layoutIdToCode.put(R.layout.payment_tab_list_item, LAYOUT_PAYMENTTABLISTITEM);
        layoutIdToCode.put(R.layout.phone_makecall_popup, LAYOUT_PHONEMAKECALLPOPUP);
        layoutIdToCode.put(R.layout.phone_view_popup, LAYOUT_PHONEVIEWPOPUP);
        layoutIdToCode.put(R.layout.phonecall_report_abuse, LAYOUT_PHONECALLREPORTABUSE);
        layoutIdToCode.put(R.layout.photo_item_layout, LAYOUT_PHOTOITEMLAYOUT);
        layoutIdToCode.put(R.layout.rate_app_experience, LAYOUT_RATEAPPEXPERIENCE);
        layoutIdToCode.put(R.layout.recent_chat_item, LAYOUT_RECENTCHATITEM);
        layoutIdToCode.put(R.layout.registration_pay_option, LAYOUT_REGISTRATIONPAYOPTION);
        layoutIdToCode.put(R.layout.set_password, LAYOUT_SETPASSWORD);
        layoutIdToCode.put(R.layout.top_recycler_row, LAYOUT_TOPRECYCLERROW);
        layoutIdToCode.put(R.layout.trust_badge_activity, LAYOUT_TRUSTBADGEACTIVITY);
        layoutIdToCode.put(R.layout.trust_child_badge, LAYOUT_TRUSTCHILDBADGE);
        layoutIdToCode.put(R.layout.trust_imgpreview_activity, LAYOUT_TRUSTIMGPREVIEWACTIVITY);
        layoutIdToCode.put(R.layout.view_more_vertical, LAYOUT_VIEWMOREVERTICAL);
        layoutIdToCode.put(R.layout.viewmore_list, LAYOUT_VIEWMORELIST);
        layoutIdToCode.put(R.layout.viewprofile_header, LAYOUT_VIEWPROFILEHEADER);
    }

    /**
     * Layouts not found here are looked up in the listed mappers. The base-adapters mapper is the
     * only dependency, so the list is sized 1.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key. Codes start at 1, so 0 means the layout
        // is not handled here, and the check below then returns null.
        int code = layoutIdToCode.get(layoutId);
        // Only layouts registered in the static block get past this point. Any other layout id
        // yields null, so the caller can try the mappers from collectDependencies.
        if(code > 0) {
            // The tag is the marker written on the root of a data-binding layout, such as
            // "layout/login_0". It is compared against the expected string so a view inflated from
            // a different layout, or a different variant, is rejected with an exception instead of
            // being bound.
            final Object tag = view.getTag();
            // A root without a tag cannot be matched to any layout variant. This throws before
            // dispatch, so the IllegalArgumentException paths below never see a null tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Codes are split into blocks of 50 so each switch stays smaller: codes 1 to 50 give
            // (code - 1) / 50 = 0 and go to bindViewForLayout, codes 51 to 92 give 1 and are
            // handled inline below. For example, code 50 gives 49 / 50 = 0, while code 51 gives 50
            // / 50 = 1. A code of 101 or more would give 2, match no case, and fall through to
            // return null.
            switch((code - 1) / 50) {
                case 0: {
                    return bindViewForLayout(component, view, code, tag);
                }
                case 1: {
                    switch(code) {
                        case LAYOUT_LISTITEMHOTLINE: {
                            if ("layout/list_item_hotline_0".equals(tag)) {
                                return new ProfileInfoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_item_hotline is invalid. Received: ", tag));
                        }
                        case LAYOUT_LISTITEMPCS: {
                            if ("layout/list_item_pcs_0".equals(tag)) {
                                return new PcsItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_item_pcs is invalid. Received: ", tag));
                        }
                        case LAYOUT_LISTITEMQUICKDATA: {
                            if ("layout/list_item_quick_data_0".equals(tag)) {
                                return new QuickCardBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_item_quick_data is invalid. Received: ", tag));
                        }
                        case LAYOUT_LISTITEMRENEWALPUSH: {
                            if ("layout/list_item_renewal_push_0".equals(tag)) {
                                return new ProfileCardBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_item_renewal_push is invalid. Received: ", tag));
                        }
                        case LAYOUT_LISTITEMWEDDINGSERVICE: {
                            if ("layout/list_item_wedding_service_0".equals(tag)) {
                                return new ImageCardBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for list_item_wedding_service is invalid. Received: ", tag));
                        }
                        case LAYOUT_LOGIN: {
                            if ("layout/login_0".equals(tag)) {
                                return new LoginBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for login is invalid. Received: ", tag));
                        }
                        case LAYOUT_LOGINVIABM: {
                            if ("layout/login_via_bm_0".equals(tag)) {
                                return new LoginViaBmBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for login_via_bm is invalid. Received: ", tag));
                        }
                        case LAYOUT_MAINLOGIN: {
                            if ("layout/main_login_0".equals(tag)) {
                                // The root ConstraintLayout is slot 0. Slots 2 and 3 are include
                                // bindings described by ToolbarConnectionBinding.includes.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, ToolbarConnectionBinding.includes, ToolbarConnectionBinding.viewIdMap);
                                AppBarLayout layout = (AppBarLayout) bindings[1];
                                ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
                                IncludedContentBinding contentBinding = (IncludedContentBinding) bindings[3];
                                FrameLayout layout2 = (FrameLayout) bindings[4];
                                IncludedToolbarBinding toolbarBinding = (IncludedToolbarBinding) bindings[2];
                                ToolbarConnectionBinding binding = new ToolbarConnectionBinding(component, view, layout, layout1, contentBinding, toolbarBinding);
                                // Same wiring as the cases in bindViewForLayout, except that the
                                // root view receives the binding under a fixed key instead of
                                // through setRootTag.
                                binding.mDirtyFlags = -1L;
                                binding.appBarLayout.setTag(null);
                                binding.rootLayout.setTag(null);
                                ViewDataBinding content = binding.contentInclude;
                                if (content != null) {
                                    content.mContainingBinding = binding;
                                }
                                ViewDataBinding toolbar = binding.toolbarInclude;
                                if (toolbar != null) {
                                    toolbar.mContainingBinding = binding;
                                }
                                // tag the root view with its binding
                                view.setTag(2131362206, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for main_login is invalid. Received: ", tag));
                        }
                        case LAYOUT_MENULAYOUT: {
                            if ("layout/menu_layout_0".equals(tag)) {
                                return new ProfileSettingsBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for menu_layout is invalid. Received: ", tag));
                        }
                        case LAYOUT_MULTILOGIN: {
                            if ("layout/multi_login_0".equals(tag)) {
                                return new RecyclerListBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for multi_login is invalid. Received: ", tag));
                        }
                        case LAYOUT_MULTILOGINLISTITEM: {
                            if ("layout/multi_login_list_item_0".equals(tag)) {
                                return new ItemTitleBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for multi_login_list_item is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMACTIVITYINTERMEDIATE: {
                            if ("layout/mvvm_activity_intermediate_0".equals(tag)) {
                                return new ProfileDetailBinding2(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_activity_intermediate is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMASTRODESC: {
                            if ("layout/mvvm_astro_desc_0".equals(tag)) {
                                return new ToolbarButtonBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_astro_desc is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMASTROMATCH: {
                            if ("layout/mvvm_astro_match_0".equals(tag)) {
                                return new FormWithTimeoutBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_astro_match is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMDOORSTEP: {
                            if ("layout/mvvm_door_step_0".equals(tag)) {
                                return new MvvmDoorStepBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_door_step is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMEDITEMAIL: {
                            if ("layout/mvvm_edit_email_0".equals(tag)) {
                                return new EditEmailBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_edit_email is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMEDITPROFILE: {
                            if ("layout/mvvm_edit_profile_0".equals(tag)) {
                                return new ViewProfileBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_edit_profile is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMEDITPROFILENEW: {
                            if ("layout/mvvm_edit_profile_new_0".equals(tag)) {
                                return new MvvmEditProfileNewBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_edit_profile_new is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMMEMBERSHIPINFO: {
                            if ("layout/mvvm_membership_info_0".equals(tag)) {
                                return new MvvmMembershipInfoBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_membership_info is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMMEMBERSHIPRENEW: {
                            if ("layout/mvvm_membership_renew_0".equals(tag)) {
                                return new MvvmMembershipRenewBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_membership_renew is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMPAYMENTINTERMEDIATE: {
                            if ("layout/mvvm_payment_intermediate_0".equals(tag)) {
                                return new MvvmPaymentIntermediateBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_payment_intermediate is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMPHOTOGALLERY: {
                            if ("layout/mvvm_photo_gallery_0".equals(tag)) {
                                return new MvvmPhotoGalleryBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_photo_gallery is invalid. Received: ", tag));
                        }
                        case LAYOUT_MVVMREGISTRATIONPAYMENT: {
                            if ("layout/mvvm_registration_payment_0".equals(tag)) {
                                return new MvvmRegistrationPaymentBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for mvvm_registration_payment is invalid. Received: ", tag));
                        }
                        case LAYOUT_PAYMENTBENEFITSLISTITEM: {
                            if ("layout/payment_benefits_list_item_0".equals(tag)) {
                                return new PaymentBenefitsListItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for payment_benefits_list_item is invalid. Received: ", tag));
                        }
                        case LAYOUT_PAYMENTMEMBERPACKSFOOTER: {
                            if ("layout/payment_memberpacks_footer_0".equals(tag)) {
                                // Slot count 7 covers indices 0 to 6. Only three of these views
                                // reach the constructor; the others are read and discarded.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, LinearTextBindingImpl.sViewsWithIds);
                                ImageView view1 = (ImageView) bindings[1];
                                CustomTextView view2 = (CustomTextView) bindings[6];
                                LinearLayout layout = (LinearLayout) bindings[4];
                                LinearLayout layout1 = (LinearLayout) bindings[0];
                                View view3 = (View) bindings[3];
                                CustomTextView view4 = (CustomTextView) bindings[5];
                                CustomTextView view5 = (CustomTextView) bindings[2];
                                LinearTextBindingImpl binding = new LinearTextBindingImpl(component, view, view2, layout1, view4);
                                binding.mDirtyFlags = -1L;
                                binding.rootLayout.setTag(null);
                                // tag the root view with its binding
                                view.setTag(2131362206, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for payment_memberpacks_footer is invalid. Received: ", tag));
                        }
                        case LAYOUT_PAYMENTOPTIONHEADER: {
                            if ("layout/payment_option_header_0".equals(tag)) {
                                return new ProfileDetailsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for payment_option_header is invalid. Received: ", tag));
                        }
                        case LAYOUT_PAYMENTTABLISTITEM: {
                            if ("layout/payment_tab_list_item_0".equals(tag)) {
                                return new ContainerTextBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for payment_tab_list_item is invalid. Received: ", tag));
                        }
                        case LAYOUT_PHONEMAKECALLPOPUP: {
                            if ("layout/phone_makecall_popup_0".equals(tag)) {
                                return new PhoneCallBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for phone_makecall_popup is invalid. Received: ", tag));
                        }
                        case LAYOUT_PHONEVIEWPOPUP: {
                            if ("layout/phone_view_popup_0".equals(tag)) {
                                return new PhoneCallDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for phone_view_popup is invalid. Received: ", tag));
                        }
                        case LAYOUT_PHONECALLREPORTABUSE: {
                            if ("layout/phonecall_report_abuse_0".equals(tag)) {
                                // 22 slots, with slots 3 and 4 holding include bindings. The
                                // DrawerLayout in slot 0 is the root.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 22, DrawerActivityBindingImpl.includes, DrawerActivityBindingImpl.viewIdMap);
                                DrawerLayout layout = (DrawerLayout) bindings[0];
                                AppBarLayout layout1 = (AppBarLayout) bindings[1];
                                TextView view1 = (TextView) bindings[16];
                                EditText text = (EditText) bindings[13];
                                IncludedContentBinding contentBinding = (IncludedContentBinding) bindings[4];
                                FrameLayout layout2 = (FrameLayout) bindings[21];
                                TextInputLayout layout3 = (TextInputLayout) bindings[14];
                                FrameLayout layout4 = (FrameLayout) bindings[2];
                                TextInputLayout layout5 = (TextInputLayout) bindings[9];
                                TextInputLayout layout6 = (TextInputLayout) bindings[7];
                                ScrollView view2 = (ScrollView) bindings[5];
                                ProgressBar bar = (ProgressBar) bindings[20];
                                ConstraintLayout layout7 = (ConstraintLayout) bindings[6];
                                IncludedToolbarBinding toolbarBinding = (IncludedToolbarBinding) bindings[3];
                                TextView view3 = (TextView) bindings[12];
                                TextView view4 = (TextView) bindings[11];
                                TextView view5 = (TextView) bindings[17];
                                EditText text1 = (EditText) bindings[10];
                                EditText text2 = (EditText) bindings[8];
                                EditText text3 = (EditText) bindings[15];
                                TextView view6 = (TextView) bindings[19];
                                TextView view7 = (TextView) bindings[18];
                                // The argument order must match the DrawerActivityBindingImpl
                                // constructor. Several EditText and TextView arguments share a
                                // type, so a swap compiles silently.
                                DrawerActivityBindingImpl binding = new DrawerActivityBindingImpl(component, view, layout, layout1, view1, text, contentBinding, layout2, layout3, layout4,
                                        layout5, layout6, bar, layout7, toolbarBinding, view3, text1, text2, view6, view7);
                                binding.mDirtyFlags = -1L;
                                binding.drawerLayout.setTag(null);
                                binding.appBarLayout.setTag(null);
                                ViewDataBinding content = binding.contentInclude;
                                if (content != null) {
                                    content.mContainingBinding = binding;
                                }
                                binding.contentFrame.setTag(null);
                                ViewDataBinding toolbar = binding.toolbarInclude;
                                if (toolbar != null) {
                                    toolbar.mContainingBinding = binding;
                                }
                                // tag the root view with its binding
                                view.setTag(2131362206, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for phonecall_report_abuse is invalid. Received: ", tag));
                        }
                        case LAYOUT_PHOTOITEMLAYOUT: {
                            if ("layout/photo_item_layout_0".equals(tag)) {
                                return new MenuBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for photo_item_layout is invalid. Received: ", tag));
                        }
                        case LAYOUT_RATEAPPEXPERIENCE: {
                            if ("layout/rate_app_experience_0".equals(tag)) {
                                return new RateAppExperienceBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for rate_app_experience is invalid. Received: ", tag));
                        }
                        case LAYOUT_RECENTCHATITEM: {
                            if ("layout/recent_chat_item_0".equals(tag)) {
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, RecentChatItemBinding.sViewsWithIds);
                                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                                ConstraintLayout layout1 = (ConstraintLayout) bindings[5];
                                ImageView view1 = (ImageView) bindings[7];
                                CircleImageView view2 = (CircleImageView) bindings[2];
                                ImageView view3 = (ImageView) bindings[1];
                                TextView view4 = (TextView) bindings[6];
                                TextView view5 = (TextView) bindings[8];
                                TextView view6 = (TextView) bindings[3];
                                TextView view7 = (TextView) bindings[4];
                                // Only the root layout from slot 0 is passed. The other eight
                                // slots are cast, which still fails fast if the layout's view
                                // types change.
                                RecentChatItemBinding binding = new RecentChatItemBinding(component, view, layout);
                                binding.mDirtyFlags = -1L;
                                binding.rootLayout.setTag(null);
                                // tag the root view with its binding
                                view.setTag(2131362206, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for recent_chat_item is invalid. Received: ", tag));
                        }
                        case LAYOUT_REGISTRATIONPAYOPTION: {
                            if ("layout/registration_pay_option_0".equals(tag)) {
                                return new ItemLayoutBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for registration_pay_option is invalid. Received: ", tag));
                        }
                        case LAYOUT_SETPASSWORD: {
                            if ("layout/set_password_0".equals(tag)) {
                                return new FormInputBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for set_password is invalid. Received: ", tag));
                        }
                        case LAYOUT_TOPRECYCLERROW: {
                            if ("layout/top_recycler_row_0".equals(tag)) {
                                // Slot count 54 covers indices 0 to 53, and slot 0 is the root
                                // LinearLayout. The cast types must follow the layout as it is
                                // inflated.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 54, null, MemberProfileBinding.viewIdMap);
                                CustomButton button = (CustomButton) bindings[44];
                                CardView view1 = (CardView) bindings[2];
                                CustomButton button1 = (CustomButton) bindings[34];
                                ImageView view2 = (ImageView) bindings[33];
                                RelativeLayout layout = (RelativeLayout) bindings[32];
                                LinearLayout layout1 = (LinearLayout) bindings[8];
                                CustomTextView view3 = (CustomTextView) bindings[38];
                                CustomTextView view4 = (CustomTextView) bindings[47];
                                RelativeLayout layout2 = (RelativeLayout) bindings[1];
                                RelativeLayout layout3 = (RelativeLayout) bindings[4];
                                CustomTextView view5 = (CustomTextView) bindings[48];
                                ImageView view6 = (ImageView) bindings[50];
                                ImageView view7 = (ImageView) bindings[10];
                                CustomTextView view8 = (CustomTextView) bindings[42];
                                CustomTextView view9 = (CustomTextView) bindings[40];
                                ProgressBar bar = (ProgressBar) bindings[53];
                                CustomTextView view10 = (CustomTextView) bindings[41];
                                LinearLayout layout4 = (LinearLayout) bindings[3];
                                LinearLayout layout5 = (LinearLayout) bindings[49];
                                LinearLayout layout6 = (LinearLayout) bindings[28];
                                LinearLayout layout7 = (LinearLayout) bindings[39];
                                LinearLayout layout8 = (LinearLayout) bindings[0];
                                CustomTextView view11 = (CustomTextView) bindings[16];
                                LinearLayout layout9 = (LinearLayout) bindings[15];
                                LinearLayout layout10 = (LinearLayout) bindings[46];
                                LinearLayout layout11 = (LinearLayout) bindings[43];
                                CustomTextView view12 = (CustomTextView) bindings[13];
                                RelativeLayout layout12 = (RelativeLayout) bindings[7];
                                CustomTextView view13 = (CustomTextView) bindings[9];
                                CustomTextView view14 = (CustomTextView) bindings[11];
                                CustomTextView view15 = (CustomTextView) bindings[12];
                                CircleImageView view16 = (CircleImageView) bindings[6];
                                CustomTextView view17 = (CustomTextView) bindings[45];
                                RelativeLayout layout13 = (RelativeLayout) bindings[5];
                                CustomButton button2 = (CustomButton) bindings[37];
                                ImageView view18 = (ImageView) bindings[36];
                                RelativeLayout layout14 = (RelativeLayout) bindings[35];
                                CustomButton button3 = (CustomButton) bindings[31];
                                ImageView view19 = (ImageView) bindings[30];
                                RelativeLayout layout15 = (RelativeLayout) bindings[29];
                                CustomButton button4 = (CustomButton) bindings[22];
                                RelativeLayout layout16 = (RelativeLayout) bindings[21];
                                CustomButton button5 = (CustomButton) bindings[18];
                                RelativeLayout layout17 = (RelativeLayout) bindings[17];
                                CustomButton button6 = (CustomButton) bindings[24];
                                RelativeLayout layout18 = (RelativeLayout) bindings[23];
                                CustomButton button7 = (CustomButton) bindings[20];
                                RelativeLayout layout19 = (RelativeLayout) bindings[19];
                                CustomButton button8 = (CustomButton) bindings[26];
                                RelativeLayout layout20 = (RelativeLayout) bindings[25];
                                CustomButton button9 = (CustomButton) bindings[52];
                                CustomTextView view20 = (CustomTextView) bindings[51];
                                TextView view21 = (TextView) bindings[27];
                                View view22 = (View) bindings[14];
                                // The argument order must match the MemberProfileBinding
                                // constructor. Many arguments share a type, so a swap compiles
                                // silently.
                                MemberProfileBinding binding = new MemberProfileBinding(component, view, view1, button1, view2, layout, layout1, layout2, layout3,
                                        view9, layout6, layout8, view11, layout9, view12, view13, view14, view16, layout14,
                                        button3, view19, layout15, layout16, layout17, button6, layout18, layout19,
                                        layout20, view21, view22);
                                binding.mDirtyFlags = -1L;
                                binding.containerLayout.setTag(null);
                                binding.rootLayout.setTag(null);
                                // tag the root view with its binding
                                view.setTag(2131362206, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for top_recycler_row is invalid. Received: ", tag));
                        }
                        case LAYOUT_TRUSTBADGEACTIVITY: {
                            if ("layout/trust_badge_activity_0".equals(tag)) {
                                return new TrustBadgeBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for trust_badge_activity is invalid. Received: ", tag));
                        }
                        case LAYOUT_TRUSTCHILDBADGE: {
                            if ("layout/trust_child_badge_0".equals(tag)) {
                                // Slot 0 is the LinearLayout root. The Guideline in slot 16 is
                                // cast but not passed on.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 17, null, FilterOptionsBinding.sViewsWithIds);
                                AppCompatButton button = (AppCompatButton) bindings[14];
                                AppCompatButton button1 = (AppCompatButton) bindings[13];
                                AppCompatButton button2 = (AppCompatButton) bindings[7];
                                AppCompatButton button3 = (AppCompatButton) bindings[10];
                                AppCompatButton button4 = (AppCompatButton) bindings[9];
                                AppCompatButton button5 = (AppCompatButton) bindings[8];
                                Guideline guideline = (Guideline) bindings[16];
                                CustomCheckBox box = (CustomCheckBox) bindings[15];
                                ImageView view1 = (ImageView) bindings[5];
                                ImageView view2 = (ImageView) bindings[11];
                                ImageView view3 = (ImageView) bindings[2];
                                LinearLayout layout = (LinearLayout) bindings[0];
                                MaterialCardView view4 = (MaterialCardView) bindings[1];
                                TextView view5 = (TextView) bindings[4];
                                TextView view6 = (TextView) bindings[12];
                                TextView view7 = (TextView) bindings[6];
                                TextView view8 = (TextView) bindings[3];
                                FilterOptionsBinding binding = new FilterOptionsBinding(component, view, button, button1, button2, button3, button4, button5, box,
                                        view1, view2, view3, layout, view4, view5, view6, view7, view8);
                                binding.mDirtyFlags = -1L;
                                binding.rootLayout.setTag(null);
                                // tag the root view with its binding
                                view.setTag(2131362206, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for trust_child_badge is invalid. Received: ", tag));
                        }
                        case LAYOUT_TRUSTIMGPREVIEWACTIVITY: {
                            if ("layout/trust_imgpreview_activity_0".equals(tag)) {
                                return new ToolbarImageBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for trust_imgpreview_activity is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWMOREVERTICAL: {
                            if ("layout/view_more_vertical_0".equals(tag)) {
                                return new TextOnlyBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for view_more_vertical is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWMORELIST: {
                            if ("layout/viewmore_list_0".equals(tag)) {
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, ViewmoreListBinding.sViewsWithIds);
                                LinearLayout layout = (LinearLayout) bindings[0];
                                CustomTextView view1 = (CustomTextView) bindings[1];
                                CustomTextView view2 = (CustomTextView) bindings[2];
                                ViewmoreListBinding binding = new ViewmoreListBinding(component, view, layout, view1, view2);
                                binding.mDirtyFlags = -1L;
                                binding.rootLayout.setTag(null);
                                // tag the root view with its binding
                                view.setTag(2131362206, binding);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for viewmore_list is invalid. Received: ", tag));
                        }
                        case LAYOUT_VIEWPROFILEHEADER: {
                            if ("layout/viewprofile_header_0".equals(tag)) {
                                return new ViewprofileHeaderBinding(component, view);
                            }
                            throw new IllegalArgumentException(TextBuilderHelper.concat("The tag for viewprofile_header is invalid. Received: ", tag));
                        }
                    }
                }
            }
        }
        // Reached when the layout is not registered here. A registered code with no matching case
        // also ends up here.
        return null;
    }

    /**
     * The overload for layouts that inflate to several root views, where the tag is read from the
     * first view only.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // An empty array has no view to check, so null is returned before the layout is looked up.
        if(view.length == 0) {
            return null;
        }
        int code = layoutIdToCode.get(layoutId);
        if(code > 0) {
            final Object tag = view[0].getTag();
            // A registered layout with an untagged first view throws. Every other path returns
            // null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout in this class is bound from multiple roots, so a tagged registered layout also
        // returns null here.
        return null;
    }
}
