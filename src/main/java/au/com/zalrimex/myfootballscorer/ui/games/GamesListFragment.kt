/*
 * Lists the stored games in a RecyclerView, using a linear layout for one column and a grid for
 * more. Its GamesListRecyclerViewAdapter gets the games from StorageHelper, this fragment, and the
 * button action and detail clickability read from the layout attributes in onInflate. The column
 * count comes from the arguments in onCreate. When games are added, notifyItemAdded tells the
 * adapter about the rows inserted at the top and rebinds the rows after them.
 */
package au.com.zalrimex.myfootballscorer.ui.games

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.zalrimex.myfootballscorer.MainActivity
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.storage.StorageHelper

/**
 * A fragment representing a list of Items.
 */
class GamesListFragment : Fragment() {

    /**
     * Replaced from ARG_COLUMN_COUNT in onCreate. When arguments exist but lack the key, getInt
     * gives 0, which still picks the linear layout.
     */
    private var columnCount = 1
    private var detailClickable = true
    /**
     * Only assigned in onInflate, so the fragment must be declared in a layout for onCreateView to
     * build the adapter.
     */
    private lateinit var buttonAction: GamesListRecyclerViewAdapter.ButtonAction
    private lateinit var storageHelper: StorageHelper
    private lateinit var viewAdapter: GamesListRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_game_item_list, container,false)
        setScreenPreferences()
        storageHelper = StorageHelper(requireContext())

        // Set the adapter
        if (view is RecyclerView) {
            with(view) {
                layoutManager = when {
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }
                viewAdapter = GamesListRecyclerViewAdapter(
                    storageHelper.getGames().games,
                    this@GamesListFragment,
                    buttonAction,
                    detailClickable)
                adapter = viewAdapter
            }
        }
        return view
    }

    private fun setScreenPreferences() {
        activity?.let {
            (it as MainActivity).resetFragmentScreen()
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        context.obtainStyledAttributes(attrs, R.styleable.GamesListFragment).run {
            // Index 0: button action, index 1: whether the detail is clickable
            buttonAction = enumValues<GamesListRecyclerViewAdapter.ButtonAction>()[getInt(0, 0)]
            detailClickable = getBoolean(1, true)
            recycle()
        }
    }

    fun notifyItemAdded(count: Int) {
        // The new games were inserted first: with 2 of them, indexes 0 and 1. The rows after them
        // are rebound so that their click handlers get their new positions.
        viewAdapter.notifyItemRangeInserted(0, count)
        // Storage must already hold the new games when this runs. With 5 games of which 2 are new,
        // the range starts at 2 with length 3, so rows 2 to 4 are rebound.
        viewAdapter.notifyItemRangeChanged(count, storageHelper.getGames().games.size - count)
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

    }
}
