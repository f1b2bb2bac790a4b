package app.listeners

/** What the dashboard's nested list adapters are handed: the dashboard adapter that holds them. */
interface DashboardCallbacks
