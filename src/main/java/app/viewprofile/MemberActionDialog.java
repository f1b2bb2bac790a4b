/*
 * Shows a small popup that reports the result of an action taken on a member's profile, such as a
 * shortlist change, a sent mail, a reminder or a blocked contact attempt. onCreateDialog copies
 * the argument bundle into static fields and clears the shared flags AppFlags.pendingFlag and
 * ViewProfileFragment.actionInProgress. It then inflates a base layout chosen by
 * Constants.SESSPAIDSTATUS, and the "msgval" argument picks the final layout, message, icon and
 * photo. Layouts with an upgrade button open PaymentOffersActivityNew. The close button, the OK
 * button and cancel each clear the same two flags again and call
 * slideHelper.slideUpAnimation(true, true) when a caller has set slideHelper.
 */
package app.viewprofile;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import adapters.AppFlags;

import com.brinora.R;
import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

/**
 * MemberActionDialog is acting as a Helper class for displaying member(Profile) Action related messages and opens an Action Dailog.
 */

public class MemberActionDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach and used by onCreateDialog to construct the Dialog, so the fragment must
     * already be attached when the dialog is built, which the fragment lifecycle ensures.
     */
    public Context context;
    public Bundle arguments;
    /**
     * These fields are static, so they are shared by every instance and hold the values from the
     * most recently created dialog. Each call to onCreateDialog overwrites them from the arguments
     * bundle.
     */
    public static String errorCode = "", memberPhoto = "", mailSentTo = "", memberName = "", msgVal = "";
    public TextView messageText;
    public ImageView profileImage, iconImage, closeImage;
    public Button okButton;
    /**
     * Set to true only in the unpaid branch for "sendreminderlessthan24hrs". When it is true,
     * onCreateDialog skips setContentView and all the window setup, and shows a payment promo
     * instead.
     */
    public boolean promoShown = false;
    /**
     * Read from the "from" argument and passed on unchanged to showContexualPaymentPromo.
     */
    public String fromScreen = "";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Runs when the dialog is cancelled, for example by a touch outside it, which
     * setCanceledOnTouchOutside(true) enables. It does the same cleanup as the close and OK
     * buttons, so the profile screen ends in the same state however the popup is left.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (slideHelper != null)
            slideHelper.slideUpAnimation(true, true);
        // The check only skips a redundant write. In both cases the flag ends up false.
        if (AppFlags.pendingFlag) {
            AppFlags.pendingFlag = false;
        }
        if (ViewProfileFragment.actionInProgress)
            ViewProfileFragment.actionInProgress = false;
    }

    /**
     * Dismissing through dismiss() does not pass through onCancel, so the close and OK branches
     * repeat the flag resets and the slide animation themselves. The upgrade branch does neither
     * and only leaves for the payment screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close and OK cases are identical. The OK button exists only in the
            // shortlisted_alert layout, and the close image exists in the other layouts.
            case R.id.dialogclose:
                if (AppFlags.pendingFlag) {
                    AppFlags.pendingFlag = false;
                }

                if (ViewProfileFragment.actionInProgress)
                    ViewProfileFragment.actionInProgress = false;
                if (slideHelper != null)
                    slideHelper.slideUpAnimation(true, true);
                dismiss();
                break;

            case R.id.dialog_ok:
                if (AppFlags.pendingFlag) {
                    AppFlags.pendingFlag = false;
                }

                if (ViewProfileFragment.actionInProgress)
                    ViewProfileFragment.actionInProgress = false;
                if (slideHelper != null)
                    slideHelper.slideUpAnimation(true, true);
                dismiss();
                break;

            // The upgrade button exists only in layout_dialogue_download_with_upgrade. The dialog
            // is dismissed before the new activity starts.
            case R.id.btn_dialog_upgrade:
                dismiss();
                // This global flag is cleared before the payment activity is created, so it is
                // already false when that screen starts.
                Constants.ADDON_SEPERATE = false;
                Intent i = new Intent(getActivity(), PaymentOffersActivityNew.class);
                // The "activity" extra carries the fixed value "Upgrade_Popup" and tells the
                // payment screen where it was opened from.
                i.putExtra("activity", "Upgrade_Popup");
                startActivity(i);
                break;
            default:
        }
    }

    /**
     * Holds the view that finally becomes the dialog content. Most msgval branches replace the
     * base view inflated earlier, so only the last inflation is shown. Listeners attached to a
     * replaced view are discarded with it.
     */
    public View dialogView = null;
    public CircleImageView memberCircleImage;
    /**
     * Assigned from outside this class. When it is null, no slide animation runs on close, OK or
     * cancel.
     */
    public ProfileActionDialog.ActionCallback slideHelper;

    /**
     * Builds the dialog in four stages: read the arguments, clear the shared flags, inflate a base
     * layout, then let msgVal select and fill the final layout. The final stage also shows the
     * dialog unless the payment promo took over. The same Dialog object is returned in every case.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context);
        // The bundle keys are "from", "msgval", "errorcode", "memberphoto", "mailsendto" and
        // "membername". Any key that is absent leaves its field null.
        arguments = getArguments();
        if (arguments != null) {
            fromScreen = arguments.getString("from");
            msgVal = arguments.getString("msgval");
            errorCode = arguments.getString("errorcode");
            memberPhoto = arguments.getString("memberphoto");
            mailSentTo = arguments.getString("mailsendto");
        }
        // The flags are cleared when the dialog is created as well as when it closes. Whatever
        // action set them is therefore treated as finished once its result popup is built.
        if (AppFlags.pendingFlag) {
            AppFlags.pendingFlag = false;
        }
        if (ViewProfileFragment.actionInProgress)
            ViewProfileFragment.actionInProgress = false;
        // memberName is used only by the format strings in the unpaidmobileview,
        // unpaidhoroscopeview and become_premium_member branches.
        memberName = arguments.getString("membername");
        // Android requires requestWindowFeature to be called before any content is set on the
        // dialog, which happens later in this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A paid session, where SESSPAIDSTATUS is "1", gets the plain layout with only a close
        // image. Every other value gets the layout that adds an upgrade button. This base view is
        // kept only by unpaidmobileview and unpaidhoroscopeview, by the final SESSPAIDSTATUS "0"
        // fallback, by a sendreminder with an unlisted errorCode, and by a msgVal that matches no
        // branch.
        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download, null);
            closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
            closeImage.setOnClickListener(this);
        } else {
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download_with_upgrade, null);
            closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
            closeImage.setOnClickListener(this);
            CustomButton upgradeBtn = (CustomButton) dialogView.findViewById(R.id.btn_dialog_upgrade);
            upgradeBtn.setOnClickListener(this);
        }

        // These views belong to the base layout. The branches that keep the base view write their
        // text and icon through these references.
        messageText = (TextView) dialogView.findViewById(R.id.messageText);
        profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
        // A USER_GENDER of "1" selects male_default as the drawable passed to loadGlideImage. Any
        // other value, including "2", selects female_default. Every branch below repeats this
        // choice except the paid "sendreminderlessthan24hrs" case.
        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
            CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
        } else {
            CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
        }

        // msgVal must be non-null, because equalsIgnoreCase is called on it. Matching ignores
        // case, so "RemoveShortlist" also takes this branch.
        if (msgVal.equalsIgnoreCase("removeshortlist")) {
            // Only this branch uses shortlisted_alert, which has an OK button instead of a close
            // image and loads the photo into a CircleImageView.
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.shortlisted_alert, null);
            okButton = (Button) dialogView.findViewById(R.id.dialog_ok);
            messageText = (TextView) dialogView.findViewById(R.id.messageText);
            String desc = getString(R.string.removed_from_shortlist);
            // When a member name is present it is prepended with a space. For example, membername
            // "M42" gives "M42 " followed by the removed_from_shortlist text. When the name is
            // absent, only that text is shown.
            if (arguments.getString("membername") != null) {
                messageText.setText(arguments.getString("membername") + " " + desc);
            } else {
                messageText.setText(desc);
            }
            memberCircleImage = (CircleImageView) dialogView.findViewById(R.id.profileImage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, memberCircleImage, -1, R.drawable.male_default, 1, false, true);
            } else {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, memberCircleImage, -1, R.drawable.female_default, 1, false, true);
            }

            okButton.setOnClickListener(this);
        } else if (msgVal.equalsIgnoreCase("undoshortlist")) {
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download, null);
            closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
            messageText = (TextView) dialogView.findViewById(R.id.messageText);
            messageText.setText(getResources().getString(R.string.successfully_avoided));
            profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
            } else {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
            }
            iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
            iconImage.setImageResource(R.drawable.ic_small_shortlist);
            closeImage.setOnClickListener(this);
        } else if (msgVal.equalsIgnoreCase("undosendinterest")) {
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download, null);
            closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
            messageText = (TextView) dialogView.findViewById(R.id.messageText);
            messageText.setText(getResources().getString(R.string.successfully_ignored));
            profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
            } else {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
            }
            iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
            iconImage.setImageResource(R.drawable.ic_small_interest);
            closeImage.setOnClickListener(this);
        } else if (msgVal.equalsIgnoreCase("unpaidmobileview")) {
            // The cant_view_horoscope_addon_multiple format string receives memberName as its only
            // argument.
            messageText.setText(String.format(getString(R.string.cant_view_horoscope_addon_multiple), memberName));
            iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
            iconImage.setImageResource(R.drawable.mobile_no);
        } else if (msgVal.equalsIgnoreCase("unpaidhoroscopeview")) {
            messageText.setText(String.format(getString(R.string.cant_view_horoscope_addon_multiple), memberName));
            iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
            iconImage.setImageResource(R.drawable.horo_small);
        } else if (msgVal.equalsIgnoreCase("become_premium_member")) {
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download_with_upgrade, null);
            closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
            iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
            iconImage.setImageResource(R.drawable.ic_small_interest);
            profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
            } else {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
            }
            messageText = (TextView) dialogView.findViewById(R.id.messageText);
            messageText.setText(String.format(getString(R.string.cant_view_horoscope_addon_multiple), memberName));
            CustomButton upgradeBtn = (CustomButton) dialogView.findViewById(R.id.btn_dialog_upgrade);
            upgradeBtn.setOnClickListener(this);
            closeImage.setOnClickListener(this);
        } else if (msgVal.equalsIgnoreCase("mailsentsuccessfully")) {
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download, null);
            closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
            messageText = (TextView) dialogView.findViewById(R.id.messageText);
            messageText.setText(String.format(getString(R.string.message_send_email_successfully), mailSentTo));
            iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
            iconImage.setImageResource(R.drawable.ic_info_alert);
            profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
            } else {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
            }

            closeImage.setOnClickListener(this);
        } else if (msgVal.equalsIgnoreCase("replymailsentsuccessfully")) {
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download, null);
            closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
            messageText = (TextView) dialogView.findViewById(R.id.messageText);
            messageText.setText(getResources().getString(R.string.reply_message_send_email_successfully));
            iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
            iconImage.setImageResource(R.drawable.ic_info_alert);
            profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
            } else {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
            }
            closeImage.setOnClickListener(this);
        } else if (msgVal.equalsIgnoreCase("sendreminder")) {
            // errorCode must be non-null, because equalsIgnoreCase is called on it.
            if (errorCode.equalsIgnoreCase("200")) {
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download, null);
                    closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
                    messageText = (TextView) dialogView.findViewById(R.id.messageText);
                    messageText.setText(getResources().getString(R.string.send_reminder_sent_successfully));
                    profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
                    } else {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
                    }
                    iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
                    iconImage.setImageResource(R.drawable.ic_small_interest);
                    closeImage.setOnClickListener(this);
                } else {
                    dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download_with_upgrade, null);
                    closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
                    iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
                    iconImage.setImageResource(R.drawable.ic_small_interest);
                    profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
                    } else {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
                    }
                    messageText = (TextView) dialogView.findViewById(R.id.messageText);
                    messageText.setText(getResources().getString(R.string.send_reminder_sent_successfully));
                    CustomButton upgradeBtn = (CustomButton) dialogView.findViewById(R.id.btn_dialog_upgrade);
                    upgradeBtn.setOnClickListener(this);
                    closeImage.setOnClickListener(this);
                }
            } else if (errorCode.equalsIgnoreCase("679")) {
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download, null);
                    closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
                    messageText = (TextView) dialogView.findViewById(R.id.messageText);
                    messageText.setText(getResources().getString(R.string.reminder_already_send));
                    profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
                    } else {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
                    }
                    iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
                    iconImage.setImageResource(R.drawable.ic_small_interest);
                    closeImage.setOnClickListener(this);
                } else {
                    dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download_with_upgrade, null);
                    closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
                    iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
                    iconImage.setImageResource(R.drawable.ic_small_interest);
                    profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
                    } else {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
                    }
                    messageText = (TextView) dialogView.findViewById(R.id.messageText);
                    messageText.setText(getResources().getString(R.string.reminder_already_send));
                    CustomButton upgradeBtn = (CustomButton) dialogView.findViewById(R.id.btn_dialog_upgrade);
                    upgradeBtn.setOnClickListener(this);
                    closeImage.setOnClickListener(this);
                }

            } else if (errorCode.equalsIgnoreCase("680")) {
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download, null);
                    closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
                    messageText = (TextView) dialogView.findViewById(R.id.messageText);
                    messageText.setText(getResources().getString(R.string.reminder_already_replied));
                    profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
                    } else {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
                    }
                    iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
                    iconImage.setImageResource(R.drawable.ic_small_interest);
                    closeImage.setOnClickListener(this);
                } else {
                    dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download_with_upgrade, null);
                    closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
                    iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
                    iconImage.setImageResource(R.drawable.ic_small_interest);
                    profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
                    } else {
                        CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
                    }
                    messageText = (TextView) dialogView.findViewById(R.id.messageText);
                    messageText.setText(getResources().getString(R.string.reminder_already_replied));
                    CustomButton upgradeBtn = (CustomButton) dialogView.findViewById(R.id.btn_dialog_upgrade);
                    upgradeBtn.setOnClickListener(this);
                    closeImage.setOnClickListener(this);
                }
            }

        } else if (msgVal.equalsIgnoreCase("sendreminderlessthan24hrs")) {
            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download, null);
                closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
                iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
                messageText = (TextView) dialogView.findViewById(R.id.messageText);

                iconImage.setImageResource(R.drawable.ic_small_interest);

                profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.vector, 1, false, true);
                messageText.setText(getResources().getString(R.string.reminder_already_replied));
                closeImage.setOnClickListener(this);
            } else {
                // Setting promoShown stops the final block from setting content and showing this
                // dialog. The dialog is handed to showContexualPaymentPromo and then the fragment
                // is dismissed.
                promoShown = true;
                String titleTxt = "";
                // A USER_GENDER of "1" produces the text ending "contact her directly" and "2"
                // produces "contact him directly". Any other value leaves the title empty.
                if (Constants.USER_GENDER.equalsIgnoreCase("1"))
                    titleTxt = "You can send a reminder only after 24 hrs. Become a premium member & contact her directly";
                else if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                    titleTxt = "You can send a reminder only after 24 hrs. Become a premium member & contact him directly";

                // The last argument joins the view_profile and profile_sent_reminder strings with
                // " - " between them.
                CommonServiceCodes.getInstance().showContexualPaymentPromo(getActivity(), titleTxt, memberPhoto, dialog, fromScreen, "",
                        getResources().getString(R.string.view_profile) + " - " + getResources().getString(R.string.profile_sent_reminder));
                dismiss();
            }
        } else if (msgVal.equalsIgnoreCase("contactmember")) {
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download_with_upgrade, null);
            closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
            iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
            iconImage.setImageResource(R.drawable.ic_small_interest);
            profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
            } else {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
            }
            messageText = (TextView) dialogView.findViewById(R.id.messageText);
            messageText.setText(getResources().getString(R.string.packages_already_contacted));
            CustomButton upgradeBtn = (CustomButton) dialogView.findViewById(R.id.btn_dialog_upgrade);
            upgradeBtn.setOnClickListener(this);
            closeImage.setOnClickListener(this);
        } else if (msgVal.equalsIgnoreCase("alreadymakeshortlisted")) {
            dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogue_download_with_upgrade, null);
            closeImage = (ImageView) dialogView.findViewById(R.id.dialogclose);
            iconImage = (ImageView) dialogView.findViewById(R.id.iconImage);
            iconImage.setImageResource(R.drawable.ic_small_shortlist);
            profileImage = (ImageView) dialogView.findViewById(R.id.profileImage);
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.male_default, 1, false, true);
            } else {
                CommonUtilities.getInstance().loadGlideImage(getActivity(), memberPhoto, profileImage, -1, R.drawable.female_default, 1, false, true);
            }
            messageText = (TextView) dialogView.findViewById(R.id.messageText);
            messageText.setText(getResources().getString(R.string.already_short_listed));
            CustomButton upgradeBtn = (CustomButton) dialogView.findViewById(R.id.btn_dialog_upgrade);
            upgradeBtn.setOnClickListener(this);
            closeImage.setOnClickListener(this);
        } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("0")) {
            messageText.setText(getResources().getString(R.string.successfully_ignored));
        }

        // The window setup applies to every branch except the promo path.
        if (!promoShown) {
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background means only the inflated layout's own drawing is
                // visible around its content.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The current window attributes are copied first so that only the width and height
            // change. Both are set to wrap content, so the window takes the size of the layout.
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(window.getAttributes());
            wlp.width = ActionBar.LayoutParams.WRAP_CONTENT;
            wlp.height = ActionBar.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            // A touch outside the dialog cancels it, and cancelling routes through onCancel and
            // its cleanup.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        // The same Dialog is returned on every path, including the promo path where it was passed
        // to showContexualPaymentPromo.
        return dialog;
    }


}
