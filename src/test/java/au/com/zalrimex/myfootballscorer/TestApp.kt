package au.com.zalrimex.myfootballscorer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.zalrimex.myfootballscorer.billing.Billing
import au.com.zalrimex.myfootballscorer.storage.StorageHelper
import au.com.zalrimex.myfootballscorer.ui.settings.Preferences
import com.android.billingclient.api.StandInStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Clears the app's process-wide holders, as a new process would have them. */
fun newProcess() {
    for (holder in listOf(StorageHelper::class.java to "helper", Preferences::class.java to "preferences", Billing::class.java to "billing")) {
        holder.first.getDeclaredField(holder.second).apply { isAccessible = true }.set(null, null)
    }
    StandInStore.reset()
}

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The texts of the visible TextViews (buttons included) under a view, in layout order. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
