/*
 * Opens Settings the way a user would, from the toolbar menu, and changes preferences on the real
 * preference screen. One test shows that a saved default reaches the next new-game form after the
 * process holders are cleared. The other test shows that the theme list switches the app-wide
 * night mode right away.
 */
package au.com.zalrimex.myfootballscorer

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import au.com.zalrimex.myfootballscorer.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() = newProcess()

    /** Opens Settings from MainActivity's options menu, as a user would. */
    private fun openSettings(activity: MainActivity): PreferenceFragmentCompat {
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
        // Robolectric records the Settings intent instead of starting it, so the test builds
        // SettingsActivity from that same intent.
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        return settings.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
    }

    @Test
    fun aDefaultSavedInSettingsFillsTheNextNewGame() {
        val screen = openSettings(startApp())
        for (key in listOf("default_team_name", "default_opponent_name", "default_half_time_duration",
                "default_string_pass_minimum", "timer_direction", "scorer_input_type", "enable_penalty", "enable_dnd", "theme_option")) {
            // The !! makes the test fail if any of these keys is missing from the screen.
            screen.findPreference<androidx.preference.Preference>(key)!!
        }
        // No "disable_ads" preference may appear on the screen.
        assertNull(screen.findPreference<androidx.preference.Preference>("disable_ads"))
        screen.findPreference<EditTextPreference>("default_team_name")!!.text = "Eagles"
        screen.findPreference<EditTextPreference>("default_half_time_duration")!!.text = "30"

        // newProcess drops the cached Preferences holder but leaves shared preferences alone. The
        // new activity therefore has to read the saved values back from storage.
        newProcess()
        val activity = startApp()
        activity.click(R.id.new_game)
        assertEquals("Eagles", activity.text(R.id.team_name))
        assertEquals("30", activity.text(R.id.half_time_minutes))
    }

    @Test
    fun theThemeChoiceAppliesAtOnce() {
        val screen = openSettings(startApp())
        screen.findPreference<ListPreference>("theme_option")!!.value = "2"
        // The mode change may be posted to the main looper, so idling lets it run before the
        // check.
        idle()
        // In this list, the value "2" maps to night mode on and "1" maps to night mode off.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        screen.findPreference<ListPreference>("theme_option")!!.value = "1"
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
