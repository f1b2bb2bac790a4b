/*
 * Single-method callback taking the position of a clicked list item.
 */
package app.trust.camera

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
