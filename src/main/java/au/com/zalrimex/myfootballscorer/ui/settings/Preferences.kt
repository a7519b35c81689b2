/*
 * Wraps the app's default SharedPreferences in one shared instance that exposes typed settings and
 * keeps the ad-removal flag and the day/night theme in step with them. The constructor reads the
 * ad flag and theme at once. Most other settings are read on first access and cached, so later
 * edits to those keys are not seen. Billing results arrive through initBilling or updatePurchases,
 * and both overwrite disableAds and persist it with save. Theme changes arrive through update with
 * the changed key, and updateTheme applies them.
 */
package au.com.zalrimex.myfootballscorer.ui.settings

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.billing.Billing
import au.com.zalrimex.myfootballscorer.billing.SKU
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from the companion's invoke.
 */
class Preferences private constructor(activity: Activity) : Serializable {
    enum class Preference(val code: String) {
        ENABLE_DND("enable_dnd"),
        TIMER_DIRECTION("timer_direction"),
        DEFAULT_TEAM_NAME("default_team_name"),
        DEFAULT_OPPONENT_NAME("default_opponent_name"),
        DEFAULT_HALF_TIME_DURATION("default_half_time_duration"),
        DEFAULT_STRING_PASS_MINIMUM("default_string_pass_minimum"),
        PLAYER_INPUT_TYPE("scorer_input_type"),
        ENABLE_PENALTY("enable_penalty"),
        TURN_OFF_ADS("disable_ads"),
        THEME_OPTION("theme_option")
    }

    enum class ThemeOption {
        SYSTEM_DEFAULT, DAY, NIGHT
    }

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
    var disableAds: Boolean = sharedPreferences.getBoolean(Preference.TURN_OFF_ADS.code, false)
    /**
     * Properties initialise in declaration order, so sharedPreferences and disableAds are set
     * before this instance is handed to Billing.
     */
    private val billing: Billing = Billing(activity, this)

    val enableDnD: Boolean by lazy { sharedPreferences.getBoolean(Preference.ENABLE_DND.code, false) }
    val enablePenalty: Boolean by lazy { sharedPreferences.getBoolean(Preference.ENABLE_PENALTY.code, false) }

    /**
     * The stored value is a string index into ThemeOption, so "2" gives NIGHT. A non-numeric value
     * falls back to 0, which is SYSTEM_DEFAULT.
     */
    private var themeOption: ThemeOption = ThemeOption.values()[getInt(sharedPreferences, Preference.THEME_OPTION, 0)]

    /**
     * The stored flag is inverted, so an absent or false TIMER_DIRECTION gives a countdown timer.
     */
    val countDownTimer: Boolean by lazy {
        sharedPreferences.getBoolean(Preference.TIMER_DIRECTION.code, false).not()
    }

    val defaultTeamName: String by lazy {
        sharedPreferences.getString(
            Preference.DEFAULT_TEAM_NAME.code, activity.resources.getString(R.string.team_label)
        )!!
    }

    val defaultOpponentName: String by lazy {
        sharedPreferences.getString(
            Preference.DEFAULT_OPPONENT_NAME.code, activity.resources.getString(R.string.opponent_label)
        )!!
    }

    val defaultHalfTimeDuration: Int by lazy {
        getInt(sharedPreferences, Preference.DEFAULT_HALF_TIME_DURATION, 45)
    }

    val defaultStringPassMinimum: Int by lazy {
        getInt(sharedPreferences, Preference.DEFAULT_STRING_PASS_MINIMUM, 3)
    }

    /**
     * Also inverted, so an absent PLAYER_INPUT_TYPE gives text input.
     */
    val playerInputAsText: Boolean by lazy {
        sharedPreferences.getBoolean(Preference.PLAYER_INPUT_TYPE.code, false).not()
    }

    /**
     * Connects to billing and queries in-app purchases inside the given scope. onComplete runs
     * only when the query returns OK. On any other code, disableAds keeps the value loaded from
     * preferences and onComplete is not called.
     */
    fun initBilling(scope: CoroutineScope, onComplete: () -> Unit) {
        Log.d(TAG, "Getting purchase information for ${SKU.DISABLE_ADS.sku}")
        billing.connect { billingClient ->
            scope.launch {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Only purchases in the PURCHASED state count, so a pending purchase or an
                        // empty list gives false.
                        disableAds = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                        Log.d(TAG, "Purchase Count: ${purchases.size}")
                        Log.d(TAG, "Ads Disabled: $disableAds")
                        save()
                        onComplete.invoke()
                    } else {
                        Log.d(TAG, "Error getting payments, error code: ${result.responseCode}")
                    }
                }
            }
        }
    }

    /**
     * Writes only the ad flag. apply() persists it asynchronously.
     */
    internal fun save() {
        with(sharedPreferences.edit()) {
            putBoolean(Preference.TURN_OFF_ADS.code, disableAds)
            apply()
        }
    }

    /**
     * Integers are stored as strings. The default is passed as a string so a missing key parses
     * back to it. Unparseable text is logged and the default is returned, so "abc" for half-time
     * duration gives 45.
     */
    private fun getInt(sharedPreferences: SharedPreferences, preference: Preference, default: Int): Int {
        return try {
            sharedPreferences.getString(preference.code, default.toString())!!.toInt()
        } catch (e: NumberFormatException) {
            Log.e(TAG, "Error getting preference: ${preference.code}", e)
            default
        }
    }

    /**
     * Only THEME_OPTION is acted on. Other keys are ignored, and their lazily cached values stay
     * as first read.
     */
    fun update(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            Preference.THEME_OPTION.code -> {
                themeOption = ThemeOption.values()[getInt(sharedPreferences, Preference.THEME_OPTION, 0)]
                updateTheme()
            }
        }
    }

    /**
     * Sets the app-wide AppCompat night mode from the cached themeOption.
     */
    fun updateTheme() {
        when (themeOption) {
            ThemeOption.DAY -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeOption.NIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            ThemeOption.SYSTEM_DEFAULT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    fun updatePurchases(purchases: Map<SKU, Boolean>) {
        // A map without DISABLE_ADS counts as not purchased.
        disableAds = purchases.getOrDefault(SKU.DISABLE_ADS, false)
        save()
    }

    companion object {
        private const val TAG = "au.com.zalrimex.myfootballscorer.ui.settings.Preferences"
        private var preferences: Preferences? = null

        /**
         * The first call builds the instance from its activity. Later calls return that same
         * instance and ignore their argument.
         */
        operator fun invoke(activity: Activity): Preferences {
            if (null == preferences) {
                preferences = Preferences(activity)
            }
            return preferences!!
        }
    }
}
