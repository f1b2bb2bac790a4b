package tooltip

import android.graphics.Typeface

/** A tooltip's text: what it says, its typeface, the colour behind it and its padding (left, top, right, bottom). */
class EventType(
    val text: CharSequence,
    val typeface: Typeface,
    val backgroundColor: Int,
    val paddingLeft: Int,
    val paddingTop: Int,
    val paddingRight: Int,
    val paddingBottom: Int
)
