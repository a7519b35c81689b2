// Stand-in for Google Play Billing (not served by a registry): only the members this app calls.
// The store it stands for answers unpaid: nothing is owned and every purchase flow ends as
// cancelled by the user. Only a test's own call to StandInStore can change that.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

/** The stand-in store's state, shared by every client in the process. */
object StandInStore {
    internal val owned = mutableListOf<Purchase>()
    internal var grantNextFlow = false

    /** For tests only: the store reports this product as already owned. */
    fun own(sku: String) {
        owned.add(Purchase(listOf(sku), Purchase.PurchaseState.PURCHASED, "owned-$sku", true))
    }

    /** For tests only: the next purchase flow ends with the product bought. */
    fun grantNextPurchase() {
        grantNextFlow = true
    }

    /** For tests only: back to the unpaid store. */
    fun reset() {
        owned.clear()
        grantNextFlow = false
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), StandInStore.owned.toList())
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        StandInStore.owned.filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true }
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (StandInStore.grantNextFlow) {
            StandInStore.grantNextFlow = false
            val sku = params.skuDetails.sku
            val purchase = Purchase(listOf(sku), Purchase.PurchaseState.PURCHASED, "bought-$sku", false)
            StandInStore.owned.add(purchase)
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        } else {
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

/** The suspend form of querySkuDetails, as the billing KTX library offers it: every product is on sale. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), params.skus.map { SkuDetails(it, params.type) })

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class BillingResult(val responseCode: Int)

class Purchase internal constructor(
    val skus: List<String>,
    val purchaseState: Int,
    val purchaseToken: String,
    isAcknowledged: Boolean
) {
    var isAcknowledged = isAcknowledged
        internal set

    object PurchaseState {
        const val PURCHASED = 1
    }
}

class SkuDetails internal constructor(val sku: String, val type: String)

class SkuDetailsParams private constructor(val skus: List<String>, val type: String) {
    class Builder internal constructor() {
        private var skus = listOf<String>()
        private var type = BillingClient.SkuType.INAPP
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
