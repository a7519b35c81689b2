/*
 * Base class for fragments that host an ad banner. It inflates the layout given by layoutId and
 * shows or hides the center_frame container according to the disableAds preference. It loads an ad
 * into adView only when ads are enabled, and destroys that ad when the view goes away.
 */
package au.com.zalrimex.myfootballscorer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.ui.settings.Preferences

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

abstract class BaseFragment(private val layoutId: Int) : Fragment() {

    /**
     * This is lazy because requireActivity only succeeds once the fragment is attached.
     */
    protected val preferences: Preferences by lazy { Preferences(requireActivity()) }
    protected lateinit var centerFrame: FrameLayout
    private var mAdView: AdView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(layoutId, container, false)
        centerFrame = root.findViewById(R.id.center_frame)
        updateCenterFrameVisibility()
        initAds(root)
        return root
    }

    /**
     * Subclasses can call this again after the preference changes, but only after onCreateView has
     * set centerFrame.
     */
    protected fun updateCenterFrameVisibility() {
        centerFrame.visibility = if (preferences.disableAds) View.GONE else View.VISIBLE
    }

    private fun initAds(root: View) {
        // With ads disabled mAdView stays null, so the destroy call in onDestroyView does nothing.
        if (!preferences.disableAds) {
            mAdView = root.findViewById(R.id.adView)
            val adRequest = AdRequest.Builder().build()
            mAdView!!.loadAd(adRequest)
        }
    }

    override fun onDestroyView() {
        mAdView?.destroy()
        super.onDestroyView()
    }
}
