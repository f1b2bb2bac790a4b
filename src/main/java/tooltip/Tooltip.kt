package tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A text shown in a popup by its anchor view (an add-on's description on the payment screen); a
 * touch outside closes it. Once drawn it closes itself if its anchor has left the screen.
 */
class Tooltip private constructor(builder: Builder) : ViewTreeObserver.OnPreDrawListener {
    val anchorView: View = builder.anchorView!!
    val contentView: TextView = TextView(builder.context)
    val popupWindow: PopupWindow

    init {
        val content = builder.content!!
        contentView.text = content.text
        contentView.typeface = content.typeface
        contentView.setBackgroundColor(content.backgroundColor)
        contentView.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, content.paddingBottom)
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onPreDraw(): Boolean {
        contentView.viewTreeObserver.removeOnPreDrawListener(this)
        if (!anchorView.isShown) {
            popupWindow.dismiss()
        }
        return true
    }

    class Builder(val context: Context) {
        var anchorView: View? = null
        var content: EventType? = null
        var orientation: Int = Gravity.BOTTOM

        fun build() = Tooltip(this)
    }
}
