/*
 * Shows the home screen by passing the fragment_home layout to BaseFragment.
 */
package au.com.zalrimex.myfootballscorer.ui.home

import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.ui.BaseFragment

class HomeFragment : BaseFragment(R.layout.fragment_home)
