package com.brinora.data.model

/**
 * A personalised-care card of the dashboard: text resources for its description, input hint and
 * button; an editable card shows an input field holding value. viewType is reported back with
 * the typed text when the button is pressed.
 */
class PCSModel(
    val viewType: String,
    val position: Int,
    val desc: Int,
    val hint: Int,
    val buttonContent: Int,
    val isEditable: Boolean,
    val value: String?,
    val icon: Int?
)
