/*
 * Exposes one shared ApiAwareSuppressor instance as a static field for Java callers.
 */
package app.exception

import app.exception.compat.ApiAwareSuppressor

@JvmField
val platformSuppressor: ApiAwareSuppressor = ApiAwareSuppressor(0)
