/*
 * Feeds one dashboard section into a RecyclerView, where every row in the section shares the
 * single view type stored in the DashboardModel. onCreateViewHolder inflates the data-binding
 * layout for that type, and onBindViewHolder casts each list element to the model class that type
 * implies, then fills the binding and attaches the listeners passed into the constructor. Remote
 * images for the explore and services rows are loaded with Glide, and their request listeners
 * change the row's visibility once loading ends. Any type not matched here gets a plain dots
 * layout that is never bound.
 */
package app.listeners

import com.brinora.R
import com.brinora.helpers.DashActionListener
import com.brinora.helpers.DashListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverItemBinding
import app.databinding.DotsViewBinding
import app.databinding.ImageCardBinding
import app.databinding.ImageTextPairBinding
import app.databinding.PcsBinding
import app.databinding.QuickItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brinora.data.model.DashboardModel
import com.brinora.data.model.DiscoverModel
import com.brinora.data.model.ExploreServiceModel
import com.brinora.data.model.PCSModel
import com.brinora.data.model.QuickModel
import com.brinora.data.model.WeddingServiceModel
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.viewmodel.dashboard.DashboardViewmodel

/**
 * dashModel supplies both the items and the one view type; listener receives actions from PCS
 * rows, while dashListener is bound into discover and quick rows.
 */
class DashItemAdapter(
    val dashModel: DashboardModel,
    val context: Context,
    val listener: DashActionListener,
    val dashListener: DashListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created from the first parent passed to onCreateViewHolder and reused for every later
     * inflation.
     */
    lateinit var layoutInflater: LayoutInflater

    override fun getItemCount(): Int {
        return dashModel.list.size
    }

    /**
     * Returns the same type for every position, so a section never mixes row layouts; a list of
     * four PCSModel items yields four PCS rows.
     */
    override fun getItemViewType(position: Int): Int {
        return dashModel.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // Each branch also checks the holder class, so a holder whose class does not match the
        // type is left untouched instead of failing on the binding cast.
        when (holder.itemViewType) {

            //Load Discover
            DashboardViewmodel.VIEW_TYPE_DISCOVER -> {
                if (holder is DiscoverViewHolder) {
                    val binding = holder.binding
                    binding.discoverModel = dashModel.list[position] as DiscoverModel?
                    binding.listener = dashListener

                    (dashModel.list[position] as DiscoverModel).icon?.let {
                        binding.imageView.setImageResource(
                            it
                        )
                    }
                }

            }

            //Explore New
            DashboardViewmodel.VIEW_TYPE_EXPLORE -> {
                if (holder is ExploreViewHolder) {
                    val binding = holder.binding
                    dashModel.list.get(position).let {
                        val it = it as ExploreServiceModel.Explore
                        // WEBVIEW is read here so the click listener gets this row's value along
                        // with its position.
                        val target=it.WEBVIEW

                        // Newlines become <br> before HTML parsing because Html.fromHtml treats a
                        // raw newline as whitespace, so a title like "New\nServices" would
                        // otherwise render on one line.
                        binding.captionView.text =
                            Html.fromHtml( it.TITLE.replace("\n", "<br>"))

                        // The same default drawable serves as placeholder while loading and as the
                        // error image, and ExploreImageListener makes the row visible after either
                        // outcome.
                        Glide.with(context).load(it.ICON).listener(

                            ExploreImageListener(
                                holder
                            )
                        ).placeholder(R.drawable.boy_girl_default)
                            .error(R.drawable.boy_girl_default)

                            .into(binding.imageView)

                        binding.root.setOnClickListener(ExploreClickListener(
                            position, target, this

                        ))
                    }
                }

            }

            //Quick
            DashboardViewmodel.VIEW_TYPE_QUICK -> {
                if (holder is QuickViewHolder) {
                    val binding = holder.binding
                    (dashModel.list[position] as QuickModel).let {
                        binding.quickModel = it
                        binding.handler = dashListener
                        // count is compared as a string: "1" fills the format argument with an
                        // empty string, and any other value such as "3" fills it with "s", so the
                        // quickTxt resource needs one string placeholder.
                        binding.hintView.text =
                            String.format(context.getString(it.quickTxt),
                                if (it.count == "1") ""
                                else
                                    "s")
                        it.icon?.let { it1 ->
                            binding.imageView.setImageResource(
                                it1
                            )
                        }
                    }
                }

            }

            //PCS
            DashboardViewmodel.VIEW_TYPE_PCS -> {
                if (holder is PcsViewHolder) {
                    val binding = holder.binding
                    val item = dashModel.list[position] as PCSModel
                    binding.pcsModel = item
                    binding.listener = listener

                    item.icon?.let {
                        binding.imageView.setImageResource(
                            it
                        )
                    }
                    // A USER_GENDER of "1", compared ignoring case, puts "her" into the
                    // description's placeholder; any other value puts "him".
                    binding.titleView.text = String.format(
                        context.getString(item.desc),
                        (if (Constants.USER_GENDER.equals("1", true)) "her" else "him")
                    )

                    // With a single PCS item the card gets full width, wrapped height and
                    // margin_big on the left and right; with two or more items the card's layout
                    // params are not changed here.
                    if (dashModel.list.size == 1){
                        val params: LinearLayout.LayoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        params.setMargins(context.resources.getDimensionPixelSize(R.dimen.margin_big),0,context.resources.getDimensionPixelSize(R.dimen.margin_big),0)
                        binding.cardView.layoutParams = params

                    }
                }

            }

            DashboardViewmodel.VIEW_TYPE_SERVICES -> {
                if (holder is ServicesViewHolder) {
                    val binding = holder.binding
                    dashModel.list[position].let {
                        val it = it as WeddingServiceModel.Services

                        // The image is loaded with no placeholder; ServicesImageListener hides the
                        // row when the load fails and shows it when the image arrives.
                        Glide.with(context).load(it.IMAGE672X240).listener(
                            ServicesImageListener(
                                holder,
                                this,
                                position
                            )
                        ).into(binding.imageView)

                        binding.root.setOnClickListener(ListItemClickListener2(this, position, 1))
                    }
                }
            }

        }

    }

    /**
     * Chooses the binding class from viewType alone; the five known types each map to their own
     * layout and holder, and the final else covers every other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized)
            layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == DashboardViewmodel.VIEW_TYPE_DISCOVER) {
            val mBinding =
                DataBindingUtil.inflate<DiscoverItemBinding>(layoutInflater, R.layout.discover_item, parent, false)
            DiscoverViewHolder(mBinding!!)
        }
        else if (viewType == DashboardViewmodel.VIEW_TYPE_QUICK) {
            val mBinding =
                DataBindingUtil.inflate<QuickItemBinding>(layoutInflater, R.layout.quick_item, parent, false)
            QuickViewHolder(mBinding!!)
        }
            else if (viewType == DashboardViewmodel.VIEW_TYPE_PCS) {
            val mBinding =
                DataBindingUtil.inflate<PcsBinding>(layoutInflater, R.layout.pcs, parent, false)
            PcsViewHolder(mBinding!!)
        }
        else if (viewType == DashboardViewmodel.VIEW_TYPE_SERVICES) {
            val mBinding =
                DataBindingUtil.inflate<ImageCardBinding>(layoutInflater, R.layout.image_card, parent, false)
            ServicesViewHolder(mBinding!!)
        }
           else if (viewType == DashboardViewmodel.VIEW_TYPE_EXPLORE) {
            val mBinding =
                DataBindingUtil.inflate<ImageTextPairBinding>(layoutInflater, R.layout.image_text_pair, parent, false)
            ExploreViewHolder(mBinding!!)
        }
        else {
            val mBinding =
                DataBindingUtil.inflate<DotsViewBinding>(layoutInflater, R.layout.dots_view, parent, false)
            // Only the root view is kept, since onBindViewHolder has no branch for
            // GenericViewHolder.
            GenericViewHolder(mBinding.root)
        }


    }

    /**
     * Every holder except GenericViewHolder keeps its typed binding so onBindViewHolder can reach
     * the views without lookups.
     */
    class ExploreViewHolder(val binding: ImageTextPairBinding) : RecyclerView.ViewHolder(binding.root)
    class GenericViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class DiscoverViewHolder(val binding: DiscoverItemBinding) : RecyclerView.ViewHolder(binding.root)
    class PcsViewHolder(val binding: PcsBinding) : RecyclerView.ViewHolder(binding.root)
    class QuickViewHolder(val binding: QuickItemBinding) : RecyclerView.ViewHolder(binding.root)
    class ServicesViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the row's holder so the callbacks can make its root visible; the cast to
     * ExploreViewHolder holds because the explore bind branch creates this listener with an
     * ExploreViewHolder.
     */
    class ExploreImageListener(val holder: RecyclerView.ViewHolder) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // The failure path wraps the cast in try/catch and prints any exception instead of
            // letting it escape Glide's callback.
            try {
                (holder as ExploreViewHolder).binding.root.visibility =
                    View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returning false lets Glide go on to place the error drawable into the image view.
            return false
        }
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            (holder as ExploreViewHolder).binding.root.visibility =
                View.VISIBLE
            // Returning false leaves Glide to set the loaded drawable into the target itself.
            return false
        }
    }

    /**
     * position is the adapter position at bind time; on failure it is used to look up the same
     * list item for the report.
     */
    class ServicesImageListener(val holder: RecyclerView.ViewHolder, val adapter: DashItemAdapter, val position: Int) : RequestListener<Drawable> {
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
        ): Boolean {
            try {
                (holder as ServicesViewHolder).binding.root.visibility = View.GONE
                // Reports the failure with the label "Assisted" and the IMAGE672X240 value that
                // failed, read back from the list at the stored position.
                ExceptionTrack.getInstance().TrackImageFailure(e,"Assisted",(adapter.dashModel.list[position] as   WeddingServiceModel.Services).IMAGE672X240)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
        ): Boolean {
            (holder as ServicesViewHolder).binding.root.visibility = View.VISIBLE
            return false
        }
    }

}
