/*
 * Shows the report for one Game passed in the arguments. Three GameInfoFragment children declared
 * in the layout each get the game, one for the first half, one for the second half and one for the
 * full game. A ReportGenerator built from the same game fills the info text and is handed to the
 * share action. Before onCreate, onViewCreated and onResume each call their super method, the
 * fragment calls setFragmentScreen(false) on the hosting MainActivity.
 */
package au.com.zalrimex.myfootballscorer.ui.gamereport

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import au.com.zalrimex.myfootballscorer.MainActivity
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.models.GameHalf
import au.com.zalrimex.myfootballscorer.ui.BaseFragment
import au.com.zalrimex.myfootballscorer.ui.ShareGame
import au.com.zalrimex.myfootballscorer.utils.report.ReportGenerator

class GameReportFragment:
    BaseFragment(R.layout.fragment_game_report), ShareGame {

    private lateinit var game: Game
    private lateinit var fullGameView: GameInfoFragment
    private lateinit var firstHalfView: GameInfoFragment
    private lateinit var secondHalfView: GameInfoFragment
    /**
     * Built on first access, which happens in onViewCreated, so game must already have been read
     * from the arguments in onCreate.
     */
    private val reportGenerator by lazy {
        ReportGenerator(game, this)
    }
    private var resetScreenPreferences = true

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenPreferences()
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The arguments must carry the Game under ARG_GAME, because game is set nowhere else
            // and every later read of it depends on this.
            game = it.get(ARG_GAME) as Game
            resetScreenPreferences = it.getBoolean(ARG_RESET_DISPLAY, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenPreferences()
        super.onViewCreated(view, savedInstanceState)
        // The three children are looked up by id in the child fragment manager, so the layout must
        // declare each of them as a GameInfoFragment.
        firstHalfView = childFragmentManager.findFragmentById(R.id.report_first_half) as GameInfoFragment
        firstHalfView.setGame(game, GameHalf.FIRST)
        secondHalfView = childFragmentManager.findFragmentById(R.id.report_second_half) as GameInfoFragment
        secondHalfView.setGame(game, GameHalf.SECOND)
        fullGameView = childFragmentManager.findFragmentById(R.id.report_full_game) as GameInfoFragment
        fullGameView.setGame(game, GameHalf.FULL)

        // Create the game info
        with(view) {
            findViewById<TextView>(R.id.game_info).text = reportGenerator.gameInfo

            findViewById<ImageButton>(R.id.close_button).apply {
                setOnClickListener {
                    // Closing goes through the activity's back handling instead of removing this
                    // fragment directly.
                    activity?.onBackPressed()
                }
            }

            findViewById<ImageButton>(R.id.share_button).apply {
                setOnClickListener {
                    launchShareIntent(this@GameReportFragment, reportGenerator)
                }
            }
        }
    }

    private fun setScreenPreferences() {
        // The cast requires the host activity to be a MainActivity.
        activity?.let {
            (it as MainActivity).setFragmentScreen(false)
        }
    }

    override fun onResume() {
        setScreenPreferences()
        super.onResume()
    }

    companion object {
        const val ARG_GAME = "game"
        const val ARG_RESET_DISPLAY = "reset-display"
    }
}
