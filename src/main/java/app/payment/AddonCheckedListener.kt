/*
 * Keeps the running payment total and displayed GST in step as an add-on checkbox is ticked or
 * unticked. The checkbox tag is the key into offers, and its OFFERRATE and optional GSTRATE are
 * added to or taken from owner.totalAmount. The owner's side-menu total and GST texts are then
 * re-rendered and owner.finalAmount is set. Both directions touch the same owner fields, so each
 * tick must be matched by one untick to return to the starting total.
 */
package app.payment

import android.widget.CompoundButton
import com.brinora.helpers.CustomCheckBox
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.view.payment.Payment_Cards_new
import org.json.JSONObject
import java.text.DecimalFormat

class AddonCheckedListener(
    private val owner: Payment_Cards_new,
    private val addonCheckBox: CustomCheckBox,
    private val offers: JSONObject,
    private val selectedPackage: JSONObject,
    private val searchResult: JSONObject,
) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        try {
            if (isChecked) {
                owner.selectedAddons.add(addonCheckBox.tag.toString())
                // OFFERRATE is parsed as a double, so a fractional rate such as "499.5" is kept in
                // the total.
                owner.totalAmount = owner.totalAmount + offers.getJSONObject(addonCheckBox.tag.toString()).getString("OFFERRATE")
                    .toString().toDouble()
                // GST is applied only when the owner has a base GST amount and this offer carries
                // a non-empty GSTRATE; otherwise only the offer rate moves the total.
                if (owner.gstAmount.length != 0 && offers.getJSONObject(addonCheckBox.tag.toString()).has("GSTRATE") &&
                    offers.getJSONObject(addonCheckBox.tag.toString()).getString("GSTRATE").length != 0
                ) {
                    // The shown GST is the base owner.gstAmount plus this one add-on's rate, for
                    // example "180" + "36" shows 216. The sum is not written back, so the display
                    // never stacks rates from several add-ons.
                    val updatedGstAmount =
                        owner.gstAmount.toInt() + offers.getJSONObject(addonCheckBox.tag.toString()).getString("GSTRATE")
                            .toString().toInt()
                    owner.dataBinding.sideMenuBinding.gstAmountText.text =
                        CommonUtilities.getInstance().setFromHtml(
                            selectedPackage.getString("CURRENCY") + " " + DecimalFormat(
                                "#,###,###",
                            ).format(
                                updatedGstAmount,
                            ),
                        )
                    owner.totalAmount =
                        owner.totalAmount + offers.getJSONObject(addonCheckBox.tag.toString()).getString("GSTRATE").toString()
                            .toInt()
                }
            } else {
                // Unticking subtracts the same values that ticking added, so the total returns to
                // its earlier value.
                owner.selectedAddons.remove(addonCheckBox.tag.toString())
                owner.totalAmount = owner.totalAmount - offers.getJSONObject(addonCheckBox.tag.toString()).getString("OFFERRATE")
                    .toString().toDouble()

                if (owner.gstAmount.length != 0 && offers.getJSONObject(addonCheckBox.tag.toString()).has("GSTRATE") &&
                    offers.getJSONObject(addonCheckBox.tag.toString()).getString("GSTRATE")
                        .length != 0
                ) {
                    // The GST text is reset to the plain base amount, not to the base minus this
                    // add-on's rate.
                    owner.dataBinding.sideMenuBinding.gstAmountText.text =
                        CommonUtilities.getInstance().setFromHtml(
                            selectedPackage.getString("CURRENCY") + " " + DecimalFormat(
                                "#,###,###",
                            ).format(owner.gstAmount.toInt()),
                        )
                    owner.totalAmount =
                        owner.totalAmount -
                                offers.getJSONObject(addonCheckBox.tag.toString()).getString("GSTRATE").toString()
                            .toInt()
                }
            }
            // Grouped format with at most one decimal, so a total of 1234.56 shows as "1,234.6".
            owner.dataBinding.sideMenuBinding.totalAmountText.text =
                CommonUtilities.getInstance().setFromHtml(
                    searchResult.getString("CURRENCY") + " " + DecimalFormat(
                        "#,###,##0.#",
                    ).format(
                        owner.totalAmount,
                    ),
                )
            // finalAmount uses no grouping, so the same total becomes "1234.6".
            owner.finalAmount = DecimalFormat("0.#").format(owner.totalAmount)
        } catch (exe: Exception) {
            // A missing key or a non-numeric rate, such as GSTRATE "36.5" going through toInt,
            // lands here. Steps already done, such as adding the tag to selectedAddons, are not
            // rolled back.
            ExceptionTrack.getInstance().TrackLog(exe)
        }
    }
}
