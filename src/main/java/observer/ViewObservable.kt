/*
 * Lets observers receive the view that changed.
 */
package observer

import android.view.View
import java.util.Observable

class ViewObservable : Observable() {
    fun notifyViewChanged(view: View?) {
        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged()
        notifyObservers(view)
    }
}
