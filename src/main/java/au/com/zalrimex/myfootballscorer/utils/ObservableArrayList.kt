/*
 * Wraps ArrayList so that adding an element through either add overload, or removing one by value,
 * passes that element and the list to optional callbacks once the change is made.
 */
package au.com.zalrimex.myfootballscorer.utils

import java.io.Serializable
import java.util.ArrayList

class ObservableArrayList<T> : ArrayList<T>() {

    /**
     * Called after the element is already in the list, so the callback sees the updated contents;
     * null means no notification.
     */
    var onAddListener: ((T, ObservableArrayList<T>) -> Unit)? = null
    var onRemoveListener: ((T, ObservableArrayList<T>) -> Unit)? = null

    /**
     * Removal by index goes straight to ArrayList and calls neither listener.
     */
    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

    override fun add(element: T): Boolean {
        val success = super.add(element)
        onAddListener?.invoke(element, this)

        return success
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        onAddListener?.invoke(element, this)
    }

    override fun remove(element: T): Boolean {
        val success = super.remove(element)

        onRemoveListener?.invoke(element, this)

        return success
    }

    interface ChangeListener<T>: Serializable {
        fun onChange(value: T, list: ObservableArrayList<T>)
    }
}
