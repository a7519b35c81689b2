/*
 * Hosts a preference screen built from the root_preferences XML and passes each change in the
 * default shared preferences, by key, to Preferences.update. The listener is registered in
 * onCreate and removed in onDestroy, so changes are forwarded only while the activity exists.
 */
package au.com.zalrimex.myfootballscorer.ui.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import au.com.zalrimex.myfootballscorer.R

/**
 * The user settings that Preferences reads. A change of theme applies at once through
 * Preferences.update.
 */
class SettingsActivity : AppCompatActivity() {

    /**
     * Created on first use, which is the first change the listener forwards.
     */
    private val preferences by lazy { Preferences(this) }
    /**
     * Kept in a field so the same instance can be unregistered; a change with a null key is
     * dropped without calling update.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        key?.let { preferences.update(sharedPreferences, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(listener)
        super.onDestroy()
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }
    }
}
