/*
 * Opens or closes a payment card's details when its row is tapped, using the row's tag as the
 * card's identity. The owner's selectedCardTag holds which card is open. A tap on the open card
 * collapses it and clears the tag, and a tap on any other card expands it, or for tag "18" shows
 * the special card view.
 */
package app.payment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.databinding.CardBinding
import com.brinora.utils.ExceptionTrack
import com.brinora.view.payment.Payment_Cards_new
import org.json.JSONObject

class CardToggleListener(
    private val owner: Payment_Cards_new,
    private val binding: CardBinding,
    private val arrowView: ImageView,
    private val cardDetails: JSONObject?,
    private val detailsLayout: FrameLayout,
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            // tapping the open card again closes it, except for card "18"
            if (owner.selectedCardTag == binding.root.tag.toString() &&
                !(owner.selectedCardTag).contentEquals("18")
            ) {
                owner.collapseCardDetails()
                owner.selectedCardTag = ""
            } else {
                // The tag is stored before expanding, so if the expand call throws, the owner
                // still records this card as selected.
                owner.selectedCardTag = binding.root.tag.toString()

                if (binding.root.tag.toString().contentEquals("18")) {
                    owner.showSpecialCard()
                } else {
                    // A null cardDetails makes the !! throw; the exception is caught below and no
                    // details are expanded.
                    owner.expandCardDetails(
                        cardDetails!!,
                        binding.root.tag.toString(),
                        detailsLayout.id,
                        arrowView,
                    )
                }
                // The index is one less than the details layout's view id, so id 3 gives index 2.
                owner.selectedCardIndex = detailsLayout.id - 1
            }
        } catch (exe: Exception) {
            ExceptionTrack.getInstance().TrackLog(exe)
        }
    }
}
