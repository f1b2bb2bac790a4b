package com.brinora.data.model

/**
 * One dashboard section. viewType is one-based and also the section's place in the dashboard
 * list; list holds the section's cards (profiles, discover, quick, PCS ... models); orientation
 * true lays them out horizontally; title is a string resource id, formatted with profileCount
 * when that is set.
 */
class DashboardModel(val viewType: Int, val list: ArrayList<*>, val orientation: Boolean, val title: Int) {
    var profileCount: String = ""
}
