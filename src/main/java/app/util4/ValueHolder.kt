/*
 * The getter has no backing field, so each read of value calls I_2.o() again.
 */
package app.util4

import O.I_2

object ValueHolder {
    val value get() = I_2.o()
}
