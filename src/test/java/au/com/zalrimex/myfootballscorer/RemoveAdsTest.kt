/*
 * Tests the remove-ads purchase with StandInStore in three cases: a purchase that is cancelled, a
 * product already owned at start, and a purchase granted during the flow. Results are read from
 * the disable_ads flag in the default shared preferences, from the visibility of remove_ads and
 * center_frame, and from whether a visible Ad text remains.
 */
package au.com.zalrimex.myfootballscorer

import android.view.View
import androidx.preference.PreferenceManager
import au.com.zalrimex.myfootballscorer.billing.SKU
import com.android.billingclient.api.StandInStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    @Before
    fun setUp() = newProcess()

    private fun MainActivity.adsDisabled() = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("disable_ads", false)

    /** Taps Remove ads and waits for the purchase, which looks the product up off the main thread, to return. */
    private fun MainActivity.removeAds() {
        click(R.id.remove_ads)
        val loader = findViewById<View>(R.id.progress_loader)
        // Up to 500 rounds of 10 ms, about 5 seconds in all. Each round idles the main looper so
        // the result posted back can run, and the loop returns as soon as progress_loader is gone.
        repeat(500) {
            if (loader.visibility == View.GONE) return
            Thread.sleep(10)
            idle()
        }
    }

    private fun MainActivity.banner() = visibleTexts(findViewById(R.id.nav_host_fragment)).contains("Ad")

    /** The screens made after the flag is saved show neither the button nor a banner. */
    private fun MainActivity.assertAdsOffOnTheNextScreens() {
        newGame()
        assertFalse(banner())
        onBackPressed()
        idle()
        assertEquals(View.GONE, findViewById<View>(R.id.remove_ads).visibility)
        assertEquals(View.GONE, findViewById<View>(R.id.center_frame).visibility)
        assertFalse(banner())
    }

    @Test
    fun theUnpaidStoreCancelsThePurchaseAndAdsStay() {
        val activity = startApp()
        activity.removeAds()

        // With no purchase granted, the flow ends cancelled: the loader is hidden, the button and
        // banner stay, and the flag stays unset.
        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_loader).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.remove_ads).visibility)
        assertFalse(activity.adsDisabled())
        assertTrue(activity.banner())
    }

    @Test
    fun anOwnedPurchaseTurnsAdsOff() {
        // The product is recorded as owned before start, so the flag must already be set once
        // start-up finishes.
        StandInStore.own(SKU.DISABLE_ADS.sku)
        val activity = startApp()

        assertTrue(activity.adsDisabled())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.remove_ads).visibility)
        activity.assertAdsOffOnTheNextScreens()
    }

    @Test
    fun aPurchaseGrantedDuringTheFlowIsAcknowledgedAndTurnsAdsOff() {
        val activity = startApp()
        // Granted just before the tap, so this flow's purchase succeeds, and it must then be
        // acknowledged.
        StandInStore.grantNextPurchase()
        activity.removeAds()

        assertTrue(activity.adsDisabled())
        assertTrue(StandInStore.owned.single().isAcknowledged)
        activity.assertAdsOffOnTheNextScreens()
    }
}
