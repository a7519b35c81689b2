/*
 * Shows the statistics of one half, or of the whole game, for both sides of a Game in a report
 * layout. Each side is chosen by a Boolean: false for the team and true for the opponent.
 * fieldViewNames maps each side and ReportFieldViews entry to the TextView that displays it.
 * onCreateView takes the game from the arguments, shows or hides the penalty rows and calls
 * initGameValues, which reads every statistic for the current gameHalf and writes it as text.
 * setGame lets the owner switch the game or half later and redraws at once if the view already
 * exists.
 */
package au.com.zalrimex.myfootballscorer.ui.gamereport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.models.GameHalf
import au.com.zalrimex.myfootballscorer.utils.getPenaltyText
import au.com.zalrimex.myfootballscorer.utils.getSecondsToDisplay
import au.com.zalrimex.myfootballscorer.utils.report.ReportFieldViews

class GameInfoFragment : Fragment() {
    companion object {
        // game: Game
        const val ARG_GAME = "game"
    }

    /**
     * Null until set from the arguments or by setGame; while it is null, initGameValues writes
     * nothing.
     */
    private var game: Game? = null
    /**
     * FULL until setGame chooses a half, so a fragment set up only from arguments reports the
     * whole game.
     */
    private var gameHalf: GameHalf = GameHalf.FULL

    /**
     * Loop order for the two sides: false reads the team statistics and true the opponent's,
     * matching the keys of fieldViewNames.
     */
    private val teams = listOf(false, true)

    /**
     * Both inner maps hold the same eleven ReportFieldViews keys, each pointing to a view id in
     * fragment_game_info; every lookup in onCreateView and initGameValues depends on those
     * entries.
     */
    private val fieldViewNames: Map<Boolean, Map<ReportFieldViews, Int>>
            by lazy {
                mapOf(
                    false to mapOf(
                        ReportFieldViews.SUCCESSFUL_PASSES to R.id.successful_passes_team,
                        ReportFieldViews.SUCCESSFUL_PASSES_PERCENT to R.id.successful_passes_percent_team,
                        ReportFieldViews.STRING_PASSES to R.id.string_passes_team,
                        ReportFieldViews.TOTAL_TOUCH to R.id.total_touch_team,
                        ReportFieldViews.POSSESSION_TIME to R.id.possession_time_team,
                        ReportFieldViews.POSSESSION_PERCENT to R.id.possession_percent_team,
                        ReportFieldViews.SHOT_TEXT to R.id.team_shot_text,
                        ReportFieldViews.GOAL_TEXT to R.id.team_goal_text,
                        ReportFieldViews.AVG_STRING_PASS_LENGTH to R.id.string_passes_avg_team,
                        ReportFieldViews.LONGEST_STRING_PASS to R.id.string_passes_max_team,
                        ReportFieldViews.PENALTY to R.id.penalty_team
                    ),
                    true to mapOf(
                        ReportFieldViews.SUCCESSFUL_PASSES to R.id.successful_passes_opponent,
                        ReportFieldViews.SUCCESSFUL_PASSES_PERCENT to R.id.successful_passes_percent_opponent,
                        ReportFieldViews.STRING_PASSES to R.id.string_passes_opponent,
                        ReportFieldViews.TOTAL_TOUCH to R.id.total_touch_opponent,
                        ReportFieldViews.POSSESSION_TIME to R.id.possession_time_opponent,
                        ReportFieldViews.POSSESSION_PERCENT to R.id.possession_percent_opponent,
                        ReportFieldViews.SHOT_TEXT to R.id.opponent_shot_text,
                        ReportFieldViews.GOAL_TEXT to R.id.opponent_goal_text,
                        ReportFieldViews.AVG_STRING_PASS_LENGTH to R.id.string_passes_avg_opponent,
                        ReportFieldViews.LONGEST_STRING_PASS to R.id.string_passes_max_opponent,
                        ReportFieldViews.PENALTY to R.id.penalty_opponent
                    )
                )
            }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_game_info, container, false)

        // Read the game passed in the arguments
        arguments?.let {
            // Replaces any game already given to setGame before the view was created; gameHalf
            // keeps whatever value it had.
            game = it.get(ARG_GAME) as Game
        }

        // Penalty rows for both sides are visible only when the game captures penalties;
        // otherwise, and for a null game, they are GONE. Visibility is set only here, so a later
        // setGame does not change it.
        val visibility = if (game?.capturePenalty == true) View.VISIBLE else View.GONE
        for (isOppositeTeam in teams) {
            // Both !! succeed because each side's map in fieldViewNames has a PENALTY entry.
            val penaltyViewId = fieldViewNames[isOppositeTeam]!![ReportFieldViews.PENALTY]!!
            view.findViewById<TextView>(penaltyViewId).visibility = visibility
        }

        initGameValues(view)

        return view
    }

    private fun initGameValues(root: View) {
        game?.let { gameUnwrapped ->
            root.findViewById<TextView>(R.id.team_name).text = gameUnwrapped.teamName
            root.findViewById<TextView>(R.id.opponent_name).text = gameUnwrapped.opponentName
            // Any half other than FIRST or SECOND, including FULL, gets the full-game label.
            val halfText = when (gameHalf) {
                GameHalf.FIRST -> resources.getString(R.string.first_half_label)
                GameHalf.SECOND -> resources.getString(R.string.second_half_label)
                else -> resources.getString(R.string.full_game_label)
            }
            root.findViewById<TextView>(R.id.game_half_title).text = halfText
            for (isOppositeTeam in teams) {
                // With the empty fallback map, the first lookup below would reach its throw, so
                // each key used here must exist for both sides.
                val fieldMap = fieldViewNames[isOppositeTeam] ?: mapOf()
                fieldMap[ReportFieldViews.SUCCESSFUL_PASSES]?.let {
                    root.findViewById<TextView>(it).text =
                        gameUnwrapped.getPassCount(isOppositeTeam, gameHalf).toString()
                } ?: throw IllegalStateException("")
                // Percentages are formatted through the percent_value string resource, not with
                // toString().
                fieldMap[ReportFieldViews.SUCCESSFUL_PASSES_PERCENT]?.let {
                    root.findViewById<TextView>(it).text = resources.getString(
                        R.string.percent_value,
                        gameUnwrapped.getPassPercent(isOppositeTeam, gameHalf)
                    )
                } ?: throw IllegalStateException("")
                fieldMap[ReportFieldViews.STRING_PASSES]?.let {
                    root.findViewById<TextView>(it).text =
                        gameUnwrapped.getStringPassCount(isOppositeTeam, gameHalf).toString()
                } ?: throw IllegalStateException("")
                fieldMap[ReportFieldViews.TOTAL_TOUCH]?.let {
                    root.findViewById<TextView>(it).text =
                        gameUnwrapped.getTotalTouches(isOppositeTeam, gameHalf).toString()
                } ?: throw IllegalStateException("")
                // The value from getPossessionTime goes through getSecondsToDisplay, unlike the
                // counts, which are shown with toString().
                fieldMap[ReportFieldViews.POSSESSION_TIME]?.let {
                    root.findViewById<TextView>(it).text =
                        getSecondsToDisplay(
                            gameUnwrapped.getPossessionTime(
                                isOppositeTeam,
                                gameHalf
                            )
                        )
                } ?: throw IllegalStateException("")
                fieldMap[ReportFieldViews.POSSESSION_PERCENT]?.let {
                    root.findViewById<TextView>(it).text = resources.getString(
                        R.string.percent_value,
                        gameUnwrapped.getPossessionPercent(isOppositeTeam, gameHalf)
                    )
                } ?: throw IllegalStateException("")
                // Shots, goals and both string-pass figures take the half as a named argument and
                // are displayed with toString().
                fieldMap[ReportFieldViews.SHOT_TEXT]?.let {
                    root.findViewById<TextView>(it).text =
                        gameUnwrapped.getTotalShots(
                            isOppositeTeam,
                            half = gameHalf
                        ).toString()
                } ?: throw IllegalStateException("")
                fieldMap[ReportFieldViews.GOAL_TEXT]?.let {
                    root.findViewById<TextView>(it).text =
                        gameUnwrapped.getTotalGoals(
                            isOppositeTeam,
                            half = gameHalf
                        )
                            .toString()
                } ?: throw IllegalStateException("")
                fieldMap[ReportFieldViews.AVG_STRING_PASS_LENGTH]?.let {
                    root.findViewById<TextView>(it).text =
                        gameUnwrapped.getAvgStringPassLength(
                            isOppositeTeam,
                            half = gameHalf
                        ).toString()
                } ?: throw IllegalStateException("")
                fieldMap[ReportFieldViews.LONGEST_STRING_PASS]?.let {
                    root.findViewById<TextView>(it).text =
                        gameUnwrapped.getLongestStringPass(
                            isOppositeTeam,
                            half = gameHalf
                        ).toString()
                } ?: throw IllegalStateException("")
                // getPenaltyText builds this text from the game, half, side and resources; it is
                // filled in even when the row is hidden.
                fieldMap[ReportFieldViews.PENALTY]?.let {
                    root.findViewById<TextView>(it).text =
                        getPenaltyText(gameUnwrapped, gameHalf, isOppositeTeam, resources)
                } ?: throw IllegalStateException("")
            }
        }
    }

    /**
     * Stores the game and half. If the view exists, every field is rewritten at once. Otherwise
     * the values wait for onCreateView, which may replace the game from its arguments.
     */
    fun setGame(game: Game, gameHalf: GameHalf) {
        this.game = game
        this.gameHalf = gameHalf
        view?.let {
            initGameValues(root = it)
        }
    }
}
