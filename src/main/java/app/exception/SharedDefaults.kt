package app.exception

import app.exception.platform.PlatformSuppressor

@JvmField
val platformSuppressor: PlatformSuppressor = PlatformSuppressor(0)
