/*
 * Backs a RecyclerView of photo URLs, where an entry containing "android.resource" is the upload
 * tile and each other entry is a remote photo loaded with Glide. A delete goes through
 * deletePhoto, which posts request code 26 for selectedPosition. onReceiveResult then trims photos
 * and its parallel lists, stores the new photo count in shared preferences and appends the tile
 * when the list no longer ends with one. backupPhotos holds the last accepted list: a code 24
 * response either refreshes it or restores photos from it, and so does a code 24 error. A failed
 * delete with response code 717 opens the dialog that showErrorDialog builds.
 */
package app.home.menu

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiScreenClickListener
import app.databinding.FourTextBinding
import app.databinding.MenuBinding
import app.databinding.TextSummaryBinding
import app.listeners.ListItemClickListener
import listeners.ResponseListener
import com.brinora.R
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.CommonParser
import com.brinora.ui.activities.ManagePhotosActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import retrofit2.Call
import retrofit2.Response

class PrimeAlertAdapter(
    val activity: Activity,
    list: ArrayList<String>,
    undervalidationlist: ArrayList<String>,
    listOfImages_name: ArrayList<String>,
    dragListner: DragListener
) : RecyclerView.Adapter<PrimeAlertAdapter.PhotoViewHolder>(), ResponseListener {

    lateinit var alertBinding: FourTextBinding
    lateinit var layoutInflater: LayoutInflater
    /**
     * photos starts as the caller's list itself, not a copy, so delete removals also change that
     * list until photos is reassigned from a backup clone.
     */
    var photos  = list
    val items get() = photos
    val context get() = activity
    var selectedPosition:Int = 0
    val validationList  = undervalidationlist
    val underValidationImages get() = validationList
    val imageNames  = listOfImages_name
    /** The member's photos without the upload tile, as the gallery shows them. */
    val selfImages get() = ArrayList(photos.filter { !it.contains("android.resource") })
    val listener : DragListener = dragListner
    val apiService: ApiServices
    val callList = ArrayList<Call<*>>()
    /**
     * ArrayList.clone is a shallow copy, so later edits to photos leave this snapshot alone.
     */
    var backupPhotos = photos.clone() as ArrayList<String>
    /**
     * These three lists are indexed like imageNames and trimmed together with it after a
     * successful delete.
     */
    var photoIds = ArrayList<String>()
    var photoTypes = ArrayList<String>()
    var photoStatuses = ArrayList<String>()
    var photoId = ""

    init {
        // One Retrofit service, built when the adapter is created, carries deletePhoto's request.
        apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051))
    }

    /**
     * The delete is sent at once, so selectedPosition must already point at the photo to remove.
     */
    fun onDialogConfirmed() {
        deletePhoto()
    }

    /** A prime member's profile photo can't be deleted, only replaced. */
    fun onPrimeSelected() {
        // Reuses the error dialog with a local model: with only CTABUTTON1 set, the value view
        // shows the replace text and the title view shows OK.
        showErrorDialog(CommonParser().apply {
            ERRORDESC = activity.getString(R.string.prime_photo_delete)
            CTABUTTON1 = activity.getString(R.string.replace_photo)
        })
    }

    fun deletePhoto() {
        try {
            // When offline, only a toast is shown and nothing is enqueued, so no result callback
            // follows.
            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                CommonUtilities.getInstance()
                    .showProgressDialog(activity, activity.resources.getString(R.string.Deleting_Image))
                val params = ArrayList<String>()
                params.add(Constants.MATRIID)
                // The position is sent 1-based: selectedPosition 0 goes out as "1".
                params.add("" + (selectedPosition + 1))
                params.add("2")
                val apiCall: Call<CommonParser> = apiService.getCommonAPI(
                    UrlGenerator.getRetrofitRequestUrlForPost(26),
                    WebServiceUrlParameters.getInstance()
                        .getRetroFitParameters(params, 26)
                )
                // This class only ever adds to callList.
                callList.add(apiCall)
                // This adapter and code 26 are passed along; onReceiveResult matches 26 to handle
                // the delete outcome.
                RetrofitConnect.getInstance().AddToEnqueue(apiCall, this, 26)
            } else {
                CommonUtilities.getInstance()
                    .displayToastMessage(activity.resources.getString(R.string.NetConnection), activity)
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    fun showErrorDialog(photoOperationModel: CommonParser) {
        try {
            val subscriptionDialog = Dialog(activity)
            subscriptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The binding is inflated at the first .value access just below, using layoutInflater,
            // which is set only in onCreateViewHolder.
            val dialogBinding = lazy { TextSummaryBinding.inflate(layoutInflater) }

            subscriptionDialog.setContentView(dialogBinding.value.root)

            // Safe casts mean the caption's top margin and the title's top and end margins change
            // only when their params are MarginLayoutParams.
            var params = dialogBinding.value.captionView?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(0, activity.resources.getDimensionPixelSize(R.dimen._8), 0, 0)
            dialogBinding.value.captionView?.layoutParams = params
            params = dialogBinding.value.titleView?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(
                0,
                activity.resources.getDimensionPixelSize(R.dimen._3),
                activity.resources.getDimensionPixelSize(R.dimen._10),
                0
            )
            dialogBinding.value.titleView?.layoutParams = params

            // The dialog is shown full width on a transparent background and is not cancelable, so
            // back presses and outside taps don't close it.
            if (subscriptionDialog.window != null) {
                subscriptionDialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                subscriptionDialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)

                subscriptionDialog.setCancelable(false)
                subscriptionDialog.show()
            }
            dialogBinding.value.labelView.text = activity.resources.getString(R.string.ImageNotDeleted)
            dialogBinding.value.captionView.text = photoOperationModel.ERRORDESC

            // Example label choices: both CTAs set gives title CTA1 and value CTA2; only CTA1
            // gives value CTA1 and title OK; neither gives value "Ok" and hides the title.
            if (!photoOperationModel.CTABUTTON1.isNullOrEmpty() && !photoOperationModel.CTABUTTON2.isNullOrEmpty()) {
                dialogBinding.value.titleView.text = photoOperationModel.CTABUTTON1
                dialogBinding.value.valueView.text = photoOperationModel.CTABUTTON2
            }
            else if(!photoOperationModel.CTABUTTON1.isNullOrEmpty()){
                dialogBinding.value.valueView.text = photoOperationModel.CTABUTTON1
                dialogBinding.value.titleView.text = activity.resources.getString(R.string.OK)
            }
            else{
                dialogBinding.value.valueView.text = "Ok"
                dialogBinding.value.titleView.visibility = View.GONE

            }
            dialogBinding.value.valueView.setOnClickListener(ReplacePhotoClickListener(this, subscriptionDialog, dialogBinding))
            dialogBinding.value.titleView.setOnClickListener(HidePhotoClickListener(this, subscriptionDialog, dialogBinding))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int): PhotoViewHolder {
        // The inflater is created once from the first parent and reused afterwards, including by
        // showErrorDialog.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val itemBinding: MenuBinding = DataBindingUtil.inflate(layoutInflater, R.layout.menu, parent, false, null)
        return PhotoViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, i: Int) {
        try {
            // For the upload tile, touches on avatarTwo fall through to default handling and the
            // left panel gets a MultiScreenClickListener of type 4; no image is loaded.
            val itemScreenType =  photos.get(i).contains("android.resource")
            if(itemScreenType){
                holder.view.avatarTwo.setOnTouchListener(NoOpTouchListener())
                holder.view.leftPanel.setOnClickListener(MultiScreenClickListener(4,this))
            }else{
                // USER_GENDER "1" picks one placeholder and listener pair, and any other value
                // picks the other. Both pairs centre-crop the image and round its corners by 25
                // px.
                if ((Constants.USER_GENDER).equals("1", ignoreCase = true)) {
                    Glide.with(activity).load(CommonUtilities.getInstance().getimageUrl(photos.get(i)))
                        .listener(ImageFailureListener(this, i)).apply(RequestOptions()
                            .transform(
                                MultiTransformation(
                                    CenterCrop(), RoundedCorners(25)
                                )).placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)).into(holder.view.avatarTwo)
                }
                else{
                    Glide.with(activity).load(CommonUtilities.getInstance().getimageUrl(photos.get(i)))
                        .listener(ImageLoadListener(this, i)).apply(RequestOptions()
                            .transform(
                                MultiTransformation(
                                    CenterCrop(), RoundedCorners(25)))
                            .placeholder(R.drawable.image_placeholder_other)
                            .error(R.drawable.image_placeholder_other))
                        .into(holder.view.avatarTwo)
                }

                // For photos still under validation, the long click is consumed by a listener that
                // does nothing, so PhotoLongClickListener is never reached.
                if (!validationList.contains(photos.get(i))) {
                    holder.view.avatarTwo.setOnLongClickListener(PhotoLongClickListener(this, holder))
                } else {
                    holder.view.avatarTwo.setOnLongClickListener(View.OnLongClickListener { v -> true })
                }
                holder.view.avatarTwo.setOnClickListener(GalleryClickListener(this, i))
            }
            // Position 0 gets the border and title unless it is the only entry, for example a list
            // holding just the upload tile.
            if (i == 0 && photos.size != 1) {
                holder.view.titleText.visibility = View.VISIBLE
                holder.view.leftContainer.background = ContextCompat.getDrawable(activity,R.drawable.photo_border)
            } else {
                holder.view.titleText.visibility = View.GONE
                holder.view.leftContainer.background = null
            }
            // Views are recycled, so each visibility is set in both branches to clear state left
            // over from another position.
            if (validationList.contains(photos.get(i))) {
                holder.view.rightContainer.visibility = View.VISIBLE
            }else{
                holder.view.rightContainer.visibility = View.GONE
            }
            if (photos.get(i).contains("android.resource")) {
                holder.view.leftPanel.visibility=View.VISIBLE
                holder.view.rightPanel.visibility=View.GONE

            }
            else{
                holder.view.leftPanel.visibility=View.GONE
                holder.view.rightPanel.visibility=View.VISIBLE
            }
            holder.view.avatarOne.setOnClickListener(ListItemClickListener(this, i,1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    class PhotoViewHolder(val view: MenuBinding) : RecyclerView.ViewHolder(view.root)

    override fun onReceiveResult(i: Int, response: Response<*>?) {
        CommonUtilities.getInstance().cancelProgressDialog(activity)
        try {
            CommonUtilities.getInstance().cancelProgressDialog(activity)
            // Code 24, on "200": the current order becomes the new backup. On any other code,
            // photos is swapped for a clone of the backup, undoing the local changes.
            if (i == 24 && response != null) {
                val resultParser  =
                    RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java) as CommonParser
                if (resultParser.RESPONSECODE.equals("200", ignoreCase = true)) {
                    backupPhotos = photos.clone() as ArrayList<String>
                    notifyDataSetChanged()
                    if(activity is ManagePhotosActivity){
                        activity.statusText.text = activity.getString(R.string.changes_saved)
                    }
                } else {
                    // Assigning a clone here also detaches photos from the list passed to the
                    // constructor.
                    photos = backupPhotos.clone() as ArrayList<String>
                    notifyDataSetChanged()
                    // An empty ERRORDESC returns after the revert, so no toast is shown.
                    if (resultParser.ERRORDESC.isEmpty()) return
                    CommonUtilities.getInstance()
                        .displayToastMessage(resultParser.ERRORDESC, activity)
                }
            } else if (i == 26 && response != null) {
                val resultParser =
                    RetrofitConnect.getInstance().dataConvertor(response, CommonParser::class.java) as CommonParser
                if (resultParser.RESPONSECODE.equals("200", ignoreCase = true)) {

                    // The entry is removed at selectedPosition, which must still match the
                    // position deletePhoto sent. The parallel lists are trimmed only when
                    // imageNames has an entry at that index.
                    photos.removeAt(selectedPosition)
                    if (imageNames.size > selectedPosition) {
                        imageNames.removeAt(selectedPosition)
                        photoTypes.removeAt(selectedPosition)
                        photoStatuses.removeAt(selectedPosition)
                        photoIds.removeAt(selectedPosition)
                    }

                    val itemCount = photos.size
                    // Reordering is hidden when one entry remains or when the validation list is
                    // as long as imageNames.
                    if (itemCount == 1 || (validationList.size == imageNames.size)) {
                        // The drag listener is the hosting ManagePhotosActivity
                        val manageActivity = listener as ManagePhotosActivity
                        manageActivity.reorderView.visibility = View.INVISIBLE
                        manageActivity.reorderHintView.visibility = View.INVISIBLE
                    }
                    backupPhotos = photos.clone() as ArrayList<String>
                    notifyDataSetChanged()
                    // Example: nine real photos with no tile store 9, while eight photos plus the
                    // tile store 8.
                    var photoCount: Int
                    // The stored count excludes the upload tile, so 5 entries store 4. Exactly 9
                    // entries store the number of real photos among them.
                    photoCount = when {
                        photos.size == 9 -> {
                            selfImages.size
                        }
                        else -> {
                            photos.size - 1
                        }
                    }

                    SharedPreferenceData.getInstance()
                        .updateDataInSharedPreferences(activity, "PhotoCount", "" +photoCount)

                    CommonUtilities.getInstance()
                        .displayToastMessage("Image  deleted successfully", activity)

                    // When the last entry is a real photo, the tile is appended, the backup is
                    // refreshed to include it, and the activity's upload view is shown.
                    val lastItem: String = photos.get(photos.size - 1)
                    if (!lastItem.contains("android.resource")) {
                        photos.add("android.resource://${activity.packageName}/${R.drawable.upload_photo}")
                        backupPhotos = photos.clone() as ArrayList<String>
                        (listener as ManagePhotosActivity).uploadPhotoView.visibility = View.VISIBLE
                        notifyDataSetChanged()
                    }
                    // A count of 0 means no real photo remains, and the status text becomes
                    // setlastphoto.
                    if (photoCount == 0) {
                        if(activity is ManagePhotosActivity){
                            activity.statusText.text = activity.getString(R.string.setlastphoto)
                        }
                    }
                }
                else{
                    // Response code 717 opens the dialog with the server's description and CTA
                    // labels; any other failure only shows a toast.
                    if (resultParser.RESPONSECODE.equals("717", ignoreCase = true)) {
                        showErrorDialog(resultParser)
                    }
                    else{
                        CommonUtilities.getInstance()
                            .displayToastMessage("Image not deleted successfully", activity)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The interface has no members; the adapter casts its listener to ManagePhotosActivity to
     * reach that activity's views.
     */
    interface DragListener

    override fun onReceiveError(i: Int, error: String?) {
        // Errors close the progress dialog for every code, but only code 24 rolls photos back to
        // the backup; a failed delete leaves the list unchanged.
        CommonUtilities.getInstance().cancelProgressDialog(activity)
        if (i == 24) {
            photos = backupPhotos.clone() as ArrayList<String>
            notifyDataSetChanged()
        }
    }
    }
