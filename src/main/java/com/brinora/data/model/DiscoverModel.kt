package com.brinora.data.model

/** A discover card of the dashboard: title resource, match count, landing code and icon. */
class DiscoverModel(val title: Int, val count: String?, val landing: String, val icon: Int?)
