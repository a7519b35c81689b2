// Stand-in for Google Mobile Ads (not served by a registry): no ads are fetched. AdView is a plain
// view that shows a visible "Ad" placeholder once loadAd runs.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus())
    }
}

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun loadAd(request: AdRequest) {
        removeAllViews()
        addView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.rgb(0x3E, 0x27, 0x23))
            setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82))
            minHeight = (50 * resources.displayMetrics.density).toInt()
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun destroy() {
        removeAllViews()
    }
}
