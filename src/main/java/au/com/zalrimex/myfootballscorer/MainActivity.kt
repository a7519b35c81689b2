/*
 * Hosts the app's navigation drawer and nav host, applies the theme and ad setup from Preferences,
 * and offers an in-app purchase that removes ads. onCreate wires the toolbar, the new-game button,
 * the remove-ads button and the top-level destinations. The remove-ads button's visibility always
 * follows preferences.disableAds and is checked again once billing has initialised.
 * PurchaseViewModel runs the purchase in its own coroutine scope and reports back through
 * onReturn. Fragments call setFragmentScreen and resetFragmentScreen to lock or free the screen,
 * and onBackPressed locks it again when going back to the current game.
 */
package au.com.zalrimex.myfootballscorer

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import au.com.zalrimex.myfootballscorer.billing.Billing
import au.com.zalrimex.myfootballscorer.billing.SKU
import au.com.zalrimex.myfootballscorer.ui.settings.Preferences
import au.com.zalrimex.myfootballscorer.ui.settings.SettingsActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.google.android.gms.ads.MobileAds
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private val preferences by lazy { Preferences(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        preferences.updateTheme()

        // The ads SDK is only initialised while ads are not disabled, and the empty callback
        // ignores the initialisation status.
        if (!preferences.disableAds) {
            MobileAds.initialize(this@MainActivity) {}
        }

        /* Toolbar: Add top app bar and navigation drawer */
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)

        findViewById<FloatingActionButton>(R.id.new_game).setOnClickListener {
            // The edit screen keeps free rotation, but the default hideActionBar still hides the
            // action bar, and both buttons are hidden as well.
            setFragmentScreen(fixedOrientation = false)
            navController.navigate(R.id.action_nav_home_to_nav_edit_game_detail)
        }

        /* Remove Ads */
        initRemoveAds()

        /* Setup nav menu options */
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
                setOf(
                        R.id.nav_home, R.id.nav_export
                ), drawerLayout
        )
        // appBarConfiguration must be assigned before onSupportNavigateUp reads it, because it is
        // lateinit. Its two top-level destinations show the drawer icon instead of an up arrow.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
    }

    private fun initRemoveAds() {
        // Buy now button, shown unless the no ads version has been purchased
        val removeAdsButton = findViewById<ExtendedFloatingActionButton>(R.id.remove_ads)
        removeAdsButton.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            // The spinner shown here is hidden again by the view model's onReturn callback.
            viewModel.purchase(this, preferences)
        }
        // Visibility is set at once from the stored preference, then set again in the callback
        // after initBilling finishes, in case ownership of the no-ads purchase changed.
        showHideRemoveAdsButton(removeAdsButton)
        preferences.initBilling(scope = viewModel.viewModelScope) {
            // On init check if we own the no ads
            showHideRemoveAdsButton(removeAdsButton)
        }
    }

    private fun showHideRemoveAdsButton(removeAdsButton: ExtendedFloatingActionButton) {
        removeAdsButton.visibility = if (preferences.disableAds) View.GONE else View.VISIBLE
    }

    /**
     * Lazy so that findViewById runs only after setContentView; its first use is in a click or
     * return callback.
     */
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_loader) }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)

        // Open the settings screen when selected
        val settings = menu.findItem(R.id.action_settings)
        settings.setOnMenuItemClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
            return@setOnMenuItemClickListener true
        }

        return true
    }

    /**
     * The onReturn lambda captures this activity, so hiding the progress bar acts on this
     * activity's views.
     */
    private val viewModel = PurchaseViewModel(
            onReturn = {
                progressBar.visibility = View.GONE
            }
    )

    class PurchaseViewModel(val onReturn: () -> Unit) : ViewModel() {
        // No ads button purchase
        fun purchase(activity: MainActivity, preferences: Preferences) {
            // Each call builds a fresh Billing and queries only the DISABLE_ADS in-app product.
            viewModelScope.launch {
                // Get the details of the product
                val billing = Billing(activity, preferences)
                val params = SkuDetailsParams.newBuilder()
                params.setSkusList(listOf(SKU.DISABLE_ADS.sku)).setType(BillingClient.SkuType.INAPP)
                // leverage querySkuDetails Kotlin extension function
                val skuDetailsResult = withContext(Dispatchers.IO) {
                    billing.billingClient.querySkuDetails(params.build())
                }
                // If the details list is null or empty, no billing flow is launched. onReturn
                // still runs afterwards in either case, as soon as launchBillingFlow returns.
                skuDetailsResult.skuDetailsList?.getOrNull(0)?.let { skuDetails ->
                    val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                    billing.billingClient.launchBillingFlow(activity, flowParams)
                }
                onReturn()
            }
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // At a top-level destination, this opens the drawer; otherwise it pops one level. Only if
        // neither applies does it fall back to the default handling.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        val navController = findNavController(R.id.nav_host_fragment)
        val previousEntry = navController.previousBackStackEntry
        val currentEntry = navController.currentBackStackEntry

        // Each of the first two branches requires the previous entry to be the current game screen
        // and the current entry to be the edit screen or the report screen.
        if(previousEntry != null &&
                previousEntry.destination.id == R.id.nav_current_game &&
                currentEntry != null &&
                currentEntry.destination.id == R.id.nav_edit_game_detail) {
            // Returning from edit game to current game screen, restore the fixed landscape screen
            setFragmentScreen()
            super.onBackPressed()
        } else if(previousEntry != null &&
                previousEntry.destination.id == R.id.nav_current_game &&
                currentEntry != null &&
                currentEntry.destination.id == R.id.nav_game_report) {
            // Returning from game report to current game screen, restore the fixed landscape screen
            setFragmentScreen()
            super.onBackPressed()
        } else if (!navController.popBackStack(R.id.nav_home, false)) {
            super.onBackPressed()
        }
    }

    /**
     * Restore the default screen orientation, action bar and buttons
     */
    fun resetFragmentScreen() {
        // Undoes setFragmentScreen: free rotation, a visible action bar and the new-game button.
        // The remove-ads button reappears only if ads are not disabled.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        supportActionBar?.show()
        findViewById<FloatingActionButton>(R.id.new_game)?.visibility = View.VISIBLE
        findViewById<ExtendedFloatingActionButton>(R.id.remove_ads)?.also {
            showHideRemoveAdsButton(it)
        }
    }

    /**
     * Tell the MainActivity that a clock is being displayed
     */
    fun setFragmentScreen(fixedOrientation: Boolean = true, hideActionBar: Boolean = true) {
        // With the defaults, e.g. setFragmentScreen(), the screen locks to landscape and the
        // action bar hides. With fixedOrientation false, rotation follows the sensor.
        requestedOrientation = if (fixedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        if(hideActionBar) {
            supportActionBar?.hide()
        }

        // Both floating buttons are hidden whatever the arguments are.
        findViewById<FloatingActionButton>(R.id.new_game)?.visibility = View.GONE
        findViewById<ExtendedFloatingActionButton>(R.id.remove_ads)?.visibility = View.GONE
    }
}
