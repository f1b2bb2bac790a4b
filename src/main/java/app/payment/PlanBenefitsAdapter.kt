/*
 * Lists the benefits of one membership plan, one row per benefit, each with a text and a top icon.
 * The benefits and their icon keys come from two "~"-separated strings on planData and are matched
 * by position. planData and activity are lateinit and must be set before the list is measured or
 * bound. The inflater may be supplied from outside, and otherwise is taken from the parent on
 * first view creation.
 */
package app.payment

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brinora.R
import app.databinding.PlanBenefitBinding
import com.brinora.data.model.PaymentMembershipPlans

class PlanBenefitsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // init through bindings
    lateinit var planData: PaymentMembershipPlans
    lateinit var layoutInflater: LayoutInflater
    lateinit var activity: Activity

    /**
     * Matching ignores case, so "horo" and "HORO" give the same icon; any unknown or empty key
     * falls back to the tagging icon. The !! throws if the drawable cannot be loaded.
     */
    fun getBenefitIcon(benefit: String): Drawable {
        return when {
            benefit.equals("NUMBER", ignoreCase = true) ->
                ContextCompat.getDrawable(activity, R.drawable.ic_icon_contacts)!!

            benefit.equals("MESSAGE", ignoreCase = true) ->
                ContextCompat.getDrawable(activity, R.drawable.ic_icon_sms)!!

            benefit.equals("HORO", ignoreCase = true) ->
                ContextCompat.getDrawable(activity, R.drawable.ic_icon_horoscope)!!

            benefit.equals("TAG", ignoreCase = true) ->
                ContextCompat.getDrawable(activity, R.drawable.ic_icon_tagging)!!

            benefit.equals("EXPECTATION", ignoreCase = true) ->
                ContextCompat.getDrawable(activity, R.drawable.ic_hand_icon)!!

            benefit.equals("HANDPICKS", ignoreCase = true) ->
                ContextCompat.getDrawable(activity, R.drawable.ic_icon_stars)!!

            benefit.equals("CONTACT", ignoreCase = true) ->
                ContextCompat.getDrawable(activity, R.drawable.ic_calling)!!

            benefit.equals("MEETING", ignoreCase = true) ->
                ContextCompat.getDrawable(activity, R.drawable.ic_icon_person)!!

            benefit.equals("FUPBENEFIT", ignoreCase = true) ->
                ContextCompat.getDrawable(activity, R.drawable.ic_icon_phone)!!

            else -> ContextCompat.getDrawable(activity, R.drawable.ic_icon_tagging)!!
        }
    }

    override fun getItemCount(): Int {
        // Splitting an empty string yields one empty element, so an empty benefits string still
        // gives one row; "A~B~C" gives three.
        return planData.packagebenefits.split("~").size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder: BenefitViewHolder = holder as BenefitViewHolder
        try {
            // Both strings are re-split on every bind, and their lengths can differ.
            val planBenefits = planData.packagebenefits.split("~")
            val planBenefitsIcons = planData.packagebenefitsicon.split("~")
            // The guard covers the icon string being longer than the benefits string at this
            // position.
            if (planBenefits.size > position) {
                mHolder.view.benefitText.text = planBenefits[position]
            }

            // A shorter icon list leaves later rows on the default icon. For example, benefits
            // "A~B~C" with icons "NUMBER~HORO" gives the third row getBenefitIcon(""), which is
            // the tagging icon. trim lets keys written as "A ~ HORO" still match.
            if (planBenefitsIcons.size > position) {
                mHolder.view.benefitText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getBenefitIcon(planBenefitsIcons[position].trim()),
                    null,
                    null,
                )
            } else {
                mHolder.view.benefitText.setCompoundDrawablesWithIntrinsicBounds(null, getBenefitIcon(""), null, null)
            }
        } catch (exe: Exception) {
            // A failure here leaves the row with whatever a recycled view last showed.
            exe.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is created once, from the first parent, and then reused for every later
        // row.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding: PlanBenefitBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.plan_benefit,
            parent,
            false,
        )
        return BenefitViewHolder(binding)
    }

    class BenefitViewHolder(val view: PlanBenefitBinding) : RecyclerView.ViewHolder(view.root)
}
