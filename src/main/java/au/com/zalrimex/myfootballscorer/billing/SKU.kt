/*
 * Product ids compared with each purchase's SKU list when Billing builds ownership flags.
 */
package au.com.zalrimex.myfootballscorer.billing

enum class SKU(val sku: String) {
    DISABLE_ADS("my.football.scorer.remove.ads")
}
