/*
 * Wraps a Play Billing client in one shared instance that turns purchase updates into per-product
 * ownership flags. Purchase results go from the client listener into handlePurchases. That method
 * acknowledges purchased items that are not yet acknowledged and returns flags that
 * Preferences.updatePurchases stores. connect opens the service connection only while the
 * reconnect flag is true: a successful setup clears the flag and a disconnect sets it again. The
 * companion invoke builds the instance on its first call and returns that same instance
 * afterwards, ignoring any later arguments.
 */
package au.com.zalrimex.myfootballscorer.billing

import android.app.Activity
import android.util.Log
import android.widget.Toast
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.ui.settings.Preferences
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import java.io.Serializable

class Billing private constructor(activity: Activity, preferences: Preferences) : Serializable {

    /**
     * Only OK and USER_CANCELED responses are handled here; any other response is dropped without
     * feedback.
     */
    var billingClient: BillingClient =
        BillingClient.newBuilder(activity)
            .setListener { billingResult, purchases ->
                if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                    // An OK result with a null purchase list leaves the stored preferences
                    // unchanged.
                    purchases?.let {
                        preferences.updatePurchases(handlePurchases(it))
                    }
                } else if (billingResult?.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.purchase_cancelled),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .enablePendingPurchases()
            .build()

    /**
     * Stays true until a setup finishes with OK, and goes back to true when the service
     * disconnects, so the next connect call starts a new connection.
     */
    private var reconnect = true

    /**
     * onSuccessListener runs only when this call's setup finishes with OK; if the client is
     * already connected, nothing starts and the listener is never invoked.
     */
    fun connect(onSuccessListener: ((BillingClient) -> Unit)? = null) {
        if (reconnect) {
            Log.d(TAG, "Connect to billing")
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    reconnect = true
                    Log.w(TAG, "Billing service disconnected")
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Log.d(TAG, "Billing Result: ${billingResult.responseCode}")
                    // Any response other than OK leaves reconnect true, so a later connect call
                    // tries again.
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            reconnect = false
                            onSuccessListener?.invoke(billingClient)
                        }
                    }
                }
            })
        } else {
            Log.d(TAG, "Already connected to billing")
        }
    }

    /**
     * Returns one entry per SKU value, true only when some purchase lists that SKU's id and is
     * PURCHASED. For example, a list holding only a PENDING purchase of DISABLE_ADS gives
     * DISABLE_ADS to false.
     */
    private fun handlePurchases(purchases: List<Purchase>): Map<SKU, Boolean> {
        connect()
        purchases.forEach {
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!it.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(it.purchaseToken)
                    // The acknowledgement result is only logged, and the flags below are built
                    // without waiting for it.
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams.build()
                    ) { ackPurchaseResult ->
                        Log.d(TAG, "Purchase ACK: ${ackPurchaseResult.responseCode}")
                    }
                }
            }
        }
        return SKU.values().map { sku ->
            sku to (purchases.find {
                it.skus.find { sku.sku == it } != null && it.purchaseState == Purchase.PurchaseState.PURCHASED
            } != null)
        }.toMap()
    }

    companion object {

        private const val TAG = "au.com.zalrimex.myfootballscorer.billing.Billing"

        private var billing: Billing? = null

        /**
         * Lets callers write Billing(activity, preferences); the activity and preferences from the
         * first call are the ones kept.
         */
        operator fun invoke(
            activity: Activity,
            preferences: Preferences
        ): Billing {
            if (billing == null) {
                billing = Billing(activity, preferences)
            }
            return billing as Billing
        }

    }

}
