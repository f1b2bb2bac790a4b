/*
 * Moves an IntentSender request across a Parcel: writeToParcel writes its four fields and CREATOR
 * reads them back in the same order to rebuild the request.
 */
package app.dortezo

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable request that carries an [IntentSender], an optional fill-in [Intent]
 * and two flag values.
 */
@SuppressLint("BanParcelableUsage")
class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order is the wire format, since createFromParcel reads sender, fill-in intent, mask,
     * then values, so reordering either side corrupts the read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            object : Parcelable.Creator<IntentSenderRequest> {
                // The sender is required, so a parcel holding null there fails the non-null
                // assertion with a NullPointerException, while a null fill-in intent is accepted
                // as is.
                override fun createFromParcel(inParcel: Parcel): IntentSenderRequest =
                    IntentSenderRequest(
                        inParcel.readParcelable<IntentSender>(
                            IntentSender::class.java.classLoader
                        )!!,
                        inParcel.readParcelable(Intent::class.java.classLoader),
                        inParcel.readInt(),
                        inParcel.readInt()
                    )

                override fun newArray(size: Int): Array<IntentSenderRequest?> =
                    arrayOfNulls(size)
            }
    }
}
