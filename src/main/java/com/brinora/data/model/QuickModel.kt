package com.brinora.data.model

/**
 * A quick-action card of the dashboard: a count, its description and hint text resources (the
 * hint is formatted with a plural suffix), an icon and the landing code opened on a tap.
 */
class QuickModel(val count: String?, val desceription: Int, val quickTxt: Int, val icon: Int?, val landing: String)
