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
    // Activities of earlier tests are never destroyed: forget them, so that a theme change does not
    // recreate them.
    (androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    // FileProvider keeps its roots per authority, and each test has a new data folder.
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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

/** The destination the navigation host shows. */
fun MainActivity.destination(): Int? =
    androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

fun MainActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun MainActivity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

/** Starts a new game from the home screen's New-game button and opens its game screen. */
fun MainActivity.newGame(team: String = "Lions", opponent: String = "Tigers", halfMinutes: String = "20", stringPassMinimum: String = "3", capturePenalty: Boolean = false) {
    click(R.id.new_game)
    type(R.id.team_name, team)
    type(R.id.opponent_name, opponent)
    type(R.id.half_time_minutes, halfMinutes)
    type(R.id.string_pass_minimum, stringPassMinimum)
    findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.capture_penalty).isChecked = capturePenalty
    click(R.id.go_to_game_button)
}

/** The fragment the navigation host shows. */
fun MainActivity.shownFragment(): androidx.fragment.app.Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** The games as games.json holds them. */
fun MainActivity.savedGames() = org.json.JSONArray(java.io.File(filesDir, "games.json").readText())

/** A RecyclerView laid out, so that its rows exist. */
fun androidx.recyclerview.widget.RecyclerView.laidOut() = also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }

fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun settings(vararg values: Pair<String, Any>) {
    val editor = androidx.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
    for ((key, value) in values) if (value is Boolean) editor.putBoolean(key, value) else editor.putString(key, value.toString())
    editor.commit()
}
