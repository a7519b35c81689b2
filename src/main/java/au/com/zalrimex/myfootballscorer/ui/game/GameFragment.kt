/*
 * Runs the live scoring screen for one Game, which is read from the fragment arguments.
 * onCreateView loads the game and the GameViewModel, then initGameValues pushes every stat text
 * into the view model's per-side LiveData. After that, initViewModels and its helpers register
 * observers and click handlers. Each recording button first changes the game and then recomputes
 * the matching text, which the observers copy into the TextViews. A Boolean keys each side: false
 * is the team and true is the opponent, in both fieldViewNames and the view model's maps. A
 * CountDownTimer advances the game's elapsed half time once a second, and Do Not Disturb follows
 * the clock's running state.
 */
package au.com.zalrimex.myfootballscorer.ui.game

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import au.com.zalrimex.myfootballscorer.MainActivity
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.models.GameHalf
import au.com.zalrimex.myfootballscorer.ui.BaseFragment
import au.com.zalrimex.myfootballscorer.ui.gamedetail.EditGameDetailFragment
import au.com.zalrimex.myfootballscorer.ui.gamereport.GameReportFragment
import au.com.zalrimex.myfootballscorer.ui.penalty.PenaltyFragment
import au.com.zalrimex.myfootballscorer.utils.getPenaltyText
import au.com.zalrimex.myfootballscorer.utils.getSecondsToDisplay

import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.time.Duration.Companion.minutes

/**
 * Holds a single Game and mutates it in place from the clock and the buttons; every displayed
 * value is recomputed from that game rather than kept separately.
 */
class GameFragment : BaseFragment(R.layout.fragment_current_game) {

    /**
     * Found in onCreateView and hidden while the goal celebration shows.
     */
    private lateinit var adView: AdView
    private lateinit var victoryDance: LinearLayout

    /**
     * Side keys in the order team (false), then opponent (true); loops over it always handle the
     * team first.
     */
    private val teams = listOf(false, true)

    /**
     * Computed once, on first use, from the game's half length (25 minutes gives 1500 seconds), so
     * game must already be assigned; later changes to halfTimeMinutes are not seen by this
     * instance.
     */
    private val halfTimeSeconds: Int by lazy { game.halfTimeMinutes.minutes.inWholeSeconds.toInt() }

    /**
     * Looked up on first use, so it needs an attached activity at that moment.
     */
    private val notificationManager by lazy {
        requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private lateinit var gameViewModel: GameViewModel
    /**
     * Assigned in onCreateView from ARG_GAME; every method below reads it, so none may run before
     * that.
     */
    private lateinit var game: Game

    private val goalTitle: String by lazy { resources.getString(R.string.action_goal) }
    private val shotTitle: String by lazy { resources.getString(R.string.action_shot) }
    private val timeRemainingLiteral: String by lazy { resources.getString(R.string.time_remaining_literal) }

    private lateinit var timerButton: ImageButton
    /**
     * Null until initTimer first builds it; each initTimer call replaces it with a new, unstarted
     * timer.
     */
    private var timer: CountDownTimer? = null
    /**
     * Tracks whether the clock is counting; it drives the timer button, the auto-start on
     * recording buttons and the restart in onResume.
     */
    private var timerStarted: Boolean = false

    /**
     * For each side key, maps every FieldViews slot to that side's view id; both inner maps list
     * all sixteen slots, so the !! and error("") lookups below succeed.
     */
    private val fieldViewNames by lazy {
        mapOf(
            false to mapOf(
                FieldViews.SUCCESSFUL_PASSES to R.id.successful_passes_team,
                FieldViews.SUCCESSFUL_PASSES_PERCENT to R.id.successful_passes_percent_team,
                FieldViews.STRING_PASSES to R.id.string_passes_team,
                FieldViews.TOTAL_TOUCH to R.id.total_touch_team,
                FieldViews.POSSESSION_TIME to R.id.possession_time_team,
                FieldViews.POSSESSION_PERCENT to R.id.possession_percent_team,
                FieldViews.PASS_BUTTON to R.id.team_touch_button,
                FieldViews.PASS_REMOVE_BUTTON to R.id.team_touch_remove_button,
                FieldViews.SHOT_TEXT to R.id.team_shot_text,
                FieldViews.ACTION_SHOT to R.id.action_shot_team,
                FieldViews.ACTION_SHOT_REMOVE to R.id.action_shot_team_remove,
                FieldViews.GOAL_TEXT to R.id.team_goal_text,
                FieldViews.ACTION_GOAL to R.id.action_goal_team,
                FieldViews.ACTION_GOAL_REMOVE to R.id.action_goal_team_remove,
                FieldViews.ACTION_PENALTY to R.id.action_penalty_team,
                FieldViews.PENALTY to R.id.penalty_team,
            ),
            true to mapOf(
                FieldViews.SUCCESSFUL_PASSES to R.id.successful_passes_opponent,
                FieldViews.SUCCESSFUL_PASSES_PERCENT to R.id.successful_passes_percent_opponent,
                FieldViews.STRING_PASSES to R.id.string_passes_opponent,
                FieldViews.TOTAL_TOUCH to R.id.total_touch_opponent,
                FieldViews.POSSESSION_TIME to R.id.possession_time_opponent,
                FieldViews.POSSESSION_PERCENT to R.id.possession_percent_opponent,
                FieldViews.PASS_BUTTON to R.id.opponent_touch_button,
                FieldViews.PASS_REMOVE_BUTTON to R.id.opponent_touch_remove_button,
                FieldViews.SHOT_TEXT to R.id.opponent_shot_text,
                FieldViews.ACTION_SHOT to R.id.action_shot_opponent,
                FieldViews.ACTION_SHOT_REMOVE to R.id.action_shot_opponent_remove,
                FieldViews.GOAL_TEXT to R.id.opponent_goal_text,
                FieldViews.ACTION_GOAL to R.id.action_goal_opponent,
                FieldViews.ACTION_GOAL_REMOVE to R.id.action_goal_opponent_remove,
                FieldViews.ACTION_PENALTY to R.id.action_penalty_opponent,
                FieldViews.PENALTY to R.id.penalty_opponent
            ),
        )
    }

    /**
     * Order matters: the view model and game are set before initGameValues reads them, and values
     * stored there reach the observers registered afterwards in initViewModels.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            // Scoped to this fragment, so the stat LiveData lasts as long as the fragment instance
            // does.
            gameViewModel = ViewModelProvider(this@GameFragment)[GameViewModel::class.java]

            arguments?.run {
                // The cast throws if the argument is missing or is not a Game.
                game = get(ARG_GAME) as Game
            }
            adView = findViewById(R.id.adView)
            victoryDance = findViewById(R.id.victory_dance)

            initGameValues(this)
            initViewModels(this)
            setScreenPreferences()
        }
    }

    /**
     * Builds every per-side text straight from the game's counts; percentages go through the
     * percent_value string format.
     */
    private fun initGameValues(root: View) {
        root.findViewById<TextView>(R.id.stats_team_name).text = game.teamName
        root.findViewById<TextView>(R.id.stats_opponent_name).text = game.opponentName

        teams.forEach { team ->
            gameViewModel.touchText[team]?.value = game.getTotalTouches(team).toString()
            gameViewModel.shotText[team]?.value = getShotText(team)
            gameViewModel.goalText[team]?.value = getGoalText(team)

            gameViewModel.successfulPassesText[team]?.value = game.getPassCount(team).toString()
            gameViewModel.successfulPassesPercentText[team]?.value =
                resources.getString(R.string.percent_value, game.getPassPercent(team))
            gameViewModel.possessionTimeText[team]?.value = getSecondsToDisplay(game.getPossessionTime(team))
            gameViewModel.possessionPercentText[team]?.value =
                resources.getString(R.string.percent_value, game.getPossessionPercent(team))
            gameViewModel.stringPassText[team]?.value = game.getStringPassCount(team).toString()

            updatePenalty(team)
        }
    }

    /**
     * Always shows the penalty summary for the whole game (GameHalf.FULL), not for the current
     * half.
     */
    private fun updatePenalty(isOpponent: Boolean) {
        gameViewModel.penaltyText[isOpponent]?.value = getPenaltyText(game, GameHalf.FULL, isOpponent, resources)
    }

    /**
     * Wires the half toggle and the clock text, hides the penalty controls when the game does not
     * capture penalties, then delegates to the top actions and the per-side bindings.
     */
    private fun initViewModels(root: View) {
        val halfTimeSwitch = root.findViewById<ToggleButton>(R.id.half_time_toggle)
        // Checked means second half.
        halfTimeSwitch.isChecked = game.half == GameHalf.SECOND
        halfTimeSwitch.setOnClickListener {
            // Switching halves resets the game's start time and re-enables the clock, so the new
            // half can be timed from its own start.
            game.half = if (halfTimeSwitch.isChecked) GameHalf.SECOND else GameHalf.FIRST
            game.resetStartTime()
            timerButton.isEnabled = true
        }

        val timerTextView = root.findViewById<TextView>(R.id.game_timer)
        gameViewModel.timerText.observe(viewLifecycleOwner) { text -> timerTextView.text = text }

        // GONE also removes the space, so with capturePenalty off the penalty stat row and both
        // sides' penalty buttons leave no gap.
        val penaltyVisibility = if (game.capturePenalty) View.VISIBLE else View.GONE

        root.findViewById<LinearLayout>(R.id.penalty_stat).visibility = penaltyVisibility
        teams.forEach { team ->
            root.findViewById<FloatingActionButton>(
                fieldViewNames[team]!![FieldViews.ACTION_PENALTY]!!
            ).visibility = penaltyVisibility
        }

        initTopActions(root)
        initDetailViewModels(root)
    }

    /**
     * The clock button is disabled once the half is used up, for example with 1500 of 1500 seconds
     * elapsed.
     */
    private fun initTopActions(root: View) {
        timerButton = root.findViewById(R.id.timer_button)
        timerButton.isEnabled = game.elapsedHalfTime < halfTimeSeconds

        // Builds the timer before the click listener exists, so timer is normally non-null when
        // the button is pressed.
        initTimer(timerButton)

        timerButton.setOnClickListener {
            // When running, a press stops the countdown and lifts Do Not Disturb; when stopped,
            // startTimer builds a fresh timer for the time left.
            if (timer != null) {
                if (timerStarted) {
                    timer!!.cancel()
                    timerButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
                    timerStarted = false
                    disableDnD()
                } else {
                    startTimer()
                }
            }
        }
        // Restart resets the game's start time, then rebuilds a stopped timer from the new elapsed
        // value.
        root.findViewById<ImageButton>(R.id.restart_button).setOnClickListener {
            game.resetStartTime()
            timerButton.isEnabled = true
            initTimer(timerButton)
        }
        root.findViewById<ImageButton>(R.id.settings_button).setOnClickListener {
            // The game is handed on to the settings screen with the reset-display flag off.
            val bundle = bundleOf(
                ARG_GAME to game,
                EditGameDetailFragment.ARG_RESET_DISPLAY to false,
            )
            findNavController().navigate(R.id.action_nav_current_game_to_nav_edit_game_detail, bundle)
        }
        root.findViewById<ImageButton>(R.id.report_button).setOnClickListener {
            // Same hand-off as settings, but to the report screen.
            val bundle = bundleOf(
                ARG_GAME to game,
                GameReportFragment.ARG_RESET_DISPLAY to false,
            )
            findNavController().navigate(R.id.action_nav_current_game_to_nav_game_report, bundle)
        }
    }

    /**
     * Puts the clock into its stopped state: cancels any timer, lifts Do Not Disturb, shows the
     * play icon and the time-remaining label, then builds a new, unstarted timer.
     */
    private fun initTimer(timerButton: ImageButton) {
        timer?.cancel()
        disableDnD()

        timerStarted = false
        timerButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
        gameViewModel.timerText.value = timeRemainingLiteral

        // Runs for what is left of the half, in milliseconds with one tick per second: 1500 s in
        // the half with 90 elapsed gives 1,410,000 ms.
        timer = object : CountDownTimer((halfTimeSeconds - game.elapsedHalfTime) * MILLISECONDS_PER_SECOND, MILLISECONDS_PER_SECOND) {
            override fun onTick(millisUntilFinished: Long) {
                // The game's own count moves forward here, so the shown time follows
                // game.elapsedHalfTime rather than millisUntilFinished.
                game.tickSecond()
                // With a 1500-second half and 91 seconds elapsed, the countdown preference shows
                // 1409 seconds and the other setting shows 91.
                val secondToDisplay = if (preferences.countDownTimer) {
                    halfTimeSeconds - game.elapsedHalfTime
                } else {
                    game.elapsedHalfTime
                }
                gameViewModel.timerText.value = getSecondsToDisplay(secondToDisplay)
            }

            override fun onFinish() {
                gameViewModel.timerText.value = timeRemainingLiteral
                // The half is over, so the clock stops as the stop button stops it.
                timerButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
                // Marks the clock stopped, so the next recording press calls startTimer again.
                timerStarted = false
                disableDnD()
            }
        }
    }

    /**
     * start() on a CountDownTimer restarts its full duration, so a new timer is made for what is
     * left of the half; the shown time still follows the game's count.
     */
    private fun startTimer() {
        // initTimer clears timerStarted, so it is set to true only after the new timer is started.
        initTimer(timerButton)
        timer?.start()
        timerButton.setImageResource(R.drawable.ic_baseline_stop_24)
        enableDnD()
        timerStarted = true
    }

    /**
     * Changes the interruption filter only when the user has granted notification policy access
     * and the enableDnD preference is on; PRIORITY lets only priority interruptions through.
     */
    private fun enableDnD() {
        if (notificationManager.isNotificationPolicyAccessGranted && preferences.enableDnD) {
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        }
    }

    /**
     * Restores the ALL filter under the same two conditions, so nothing changes when either is
     * off.
     */
    private fun disableDnD() {
        if (notificationManager.isNotificationPolicyAccessGranted && preferences.enableDnD) {
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        }
    }

    /**
     * For each side, binds stat observers and the touch, shot, goal and penalty buttons, looking
     * up every view through that side's fieldViewNames map.
     */
    private fun initDetailViewModels(root: View) {

        root.findViewById<TextView>(R.id.team_name).text = game.teamName
        root.findViewById<TextView>(R.id.opponent_name).text = game.opponentName

        teams.forEach { team ->
            val viewIndexMap: Map<FieldViews, Int> = fieldViewNames[team] ?: emptyMap()

            val passesItem = root.findViewById<TextView>(
                viewIndexMap[FieldViews.SUCCESSFUL_PASSES] ?: error("")
            )
            gameViewModel.successfulPassesText[team]?.observe(viewLifecycleOwner) { text ->
                passesItem.text = text
            }

            val percentItem = root.findViewById<TextView>(
                viewIndexMap[FieldViews.SUCCESSFUL_PASSES_PERCENT] ?: error("")
            )
            gameViewModel.successfulPassesPercentText[team]?.observe(viewLifecycleOwner) { text ->
                percentItem.text = text
            }

            val stringPassItem = root.findViewById<TextView>(
                viewIndexMap[FieldViews.STRING_PASSES] ?: error("")
            )
            gameViewModel.stringPassText[team]?.observe(viewLifecycleOwner) { text ->
                stringPassItem.text = text
            }

            val touchesItem = root.findViewById<TextView>(
                viewIndexMap[FieldViews.TOTAL_TOUCH] ?: error("")
            )
            gameViewModel.touchText[team]?.observe(viewLifecycleOwner) { text ->
                touchesItem.text = text
            }

            val possessionTime = root.findViewById<TextView>(
                viewIndexMap[FieldViews.POSSESSION_TIME] ?: error("")
            )
            gameViewModel.possessionTimeText[team]?.observe(viewLifecycleOwner) { text ->
                possessionTime.text = text
            }
            val possessionPercent = root.findViewById<TextView>(
                viewIndexMap[FieldViews.POSSESSION_PERCENT] ?: error("")
            )
            gameViewModel.possessionPercentText[team]?.observe(viewLifecycleOwner) { text ->
                possessionPercent.text = text
            }

            val penaltyText = root.findViewById<TextView>(
                viewIndexMap[FieldViews.PENALTY] ?: error("")
            )
            gameViewModel.penaltyText[team]?.observe(viewLifecycleOwner) { text ->
                penaltyText.text = text
            }

            // Adding or removing a touch starts a stopped clock first, then refreshes that side's
            // stats.
            root.findViewById<Button>(viewIndexMap[FieldViews.PASS_BUTTON] ?: error(""))
                .setOnClickListener {
                    if (!timerStarted) startTimer()
                    game.addTouch(team)
                    updateStats(team)
                }
            root.findViewById<FloatingActionButton>(viewIndexMap[FieldViews.PASS_REMOVE_BUTTON] ?: error(""))
                .setOnClickListener {
                    if (!timerStarted) startTimer()
                    game.removeLastTouch(team)
                    updateStats(team)
                }

            val shotText = root.findViewById<TextView>(
                viewIndexMap[FieldViews.SHOT_TEXT] ?: error("")
            )
            gameViewModel.shotText[team]?.observe(viewLifecycleOwner) { text ->
                shotText.text = text
            }
            // Adding a shot starts a stopped clock; removing one below does not.
            root.findViewById<ImageButton>(viewIndexMap[FieldViews.ACTION_SHOT] ?: error(""))
                .setOnClickListener {
                    if (!timerStarted) startTimer()
                    game.addShot(team)
                    gameViewModel.shotText[team]?.value = getShotText(team)
                }
            root.findViewById<ImageButton>(viewIndexMap[FieldViews.ACTION_SHOT_REMOVE] ?: error(""))
                .setOnClickListener {
                    // Removing a shot leaves the clock as it is.
                    game.removeLastShot(team)
                    gameViewModel.shotText[team]?.value = getShotText(team)
                }

            val goalText = root.findViewById<TextView>(
                viewIndexMap[FieldViews.GOAL_TEXT] ?: error("")
            )
            gameViewModel.goalText[team]?.observe(viewLifecycleOwner) { text ->
                goalText.text = text
            }
            // Starts a stopped clock before the scorer dialog opens, so the clock runs even if the
            // dialog is cancelled.
            root.findViewById<ImageButton>(viewIndexMap[FieldViews.ACTION_GOAL] ?: error(""))
                .setOnClickListener {
                    if (!timerStarted) startTimer()
                    addGoal(team)
                }
            root.findViewById<ImageButton>(viewIndexMap[FieldViews.ACTION_GOAL_REMOVE] ?: error(""))
                .setOnClickListener {
                    // Removing a goal leaves the clock as it is.
                    game.removeLastGoal(team)
                    gameViewModel.goalText[team]?.value = getGoalText(team)
                }

            root.findViewById<FloatingActionButton>(viewIndexMap[FieldViews.ACTION_PENALTY] ?: error(""))
                .setOnClickListener {
                    // Penalties never start the clock.
                    showPenaltyDialog(team)
                }
        }
    }

    /**
     * Refreshes the touch-based stats for one side; possession is refreshed for both sides through
     * updatePossession.
     */
    private fun updateStats(isOpponent: Boolean) {
        gameViewModel.touchText[isOpponent]?.value = game.getTotalTouches(isOpponent).toString()
        gameViewModel.successfulPassesText[isOpponent]?.value = game.getPassCount(isOpponent).toString()
        gameViewModel.successfulPassesPercentText[isOpponent]?.value =
            resources.getString(R.string.percent_value, game.getPassPercent(isOpponent))
        gameViewModel.stringPassText[isOpponent]?.value = game.getStringPassCount(isOpponent).toString()
        updatePossession()
        updatePenalty(isOpponent)
    }

    /**
     * Mirrors the layout so the count sits next to the centre: the team reads title then count
     * padded at the start to width 3, the opponent reads count padded at the end then title; count
     * 7 gives "  7" or "7  ", and counts of three or more digits are not padded.
     */
    private fun getShotText(isOpponent: Boolean): String {
        val count = game.getTotalShots(isOpponent)
        return if (isOpponent) "${count.toString().padEnd(3)} - $shotTitle"
        else "$shotTitle - ${count.toString().padStart(3)}"
    }

    /**
     * Same mirrored padding as getShotText, using the goal title and goal count.
     */
    private fun getGoalText(isOpponent: Boolean): String {
        val count = game.getTotalGoals(isOpponent)
        return if (isOpponent) "${count.toString().padEnd(3)} - $goalTitle"
        else "$goalTitle - ${count.toString().padStart(3)}"
    }

    /**
     * Recomputes possession time and percentage for both sides from the game.
     */
    private fun updatePossession() {
        teams.forEach { team ->
            gameViewModel.possessionTimeText[team]?.value = getSecondsToDisplay(game.getPossessionTime(team))
            gameViewModel.possessionPercentText[team]?.value =
                resources.getString(R.string.percent_value, game.getPossessionPercent(team))
        }
    }

    /**
     * Asks for the scorer before recording a goal; the scorer field takes free text or numbers
     * only, depending on the playerInputAsText preference.
     */
    private fun addGoal(isOpponent: Boolean) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(resources.getString(R.string.goal_scorer_input_label))

        val input = EditText(requireContext())
        input.inputType = if (preferences.playerInputAsText) {
            InputType.TYPE_CLASS_TEXT
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
        builder.setView(input)

        builder.setPositiveButton("OK") { _, _ ->
            game.addGoal(isOpponent, input.text.toString())
            teams.forEach { gameViewModel.goalText[it]?.value = getGoalText(it) }
            showVictoryDance()
        }
        // Cancel records no goal.
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }

        builder.show()
    }

    /**
     * Swaps the ad for the celebration view for VICTORY_DANCE_DURATION, then restores the ad and
     * lets updateCenterFrameVisibility decide the centre frame; with no looper on the calling
     * thread nothing happens.
     */
    private fun showVictoryDance() {
        Looper.myLooper()?.let { looper ->
            adView.visibility = View.GONE
            centerFrame.visibility = View.VISIBLE
            victoryDance.visibility = View.VISIBLE

            Handler(looper).postDelayed(
                {
                    adView.visibility = View.VISIBLE
                    updateCenterFrameVisibility()
                    victoryDance.visibility = View.GONE
                }, VICTORY_DANCE_DURATION
            )
        }
    }

    /**
     * Opens the penalty capture dialog for one side; its callback refreshes that side's penalty
     * text when it reports back.
     */
    private fun showPenaltyDialog(isOpponent: Boolean) {
        PenaltyFragment.newInstance(game, isOpponent) { updatePenalty(isOpponent) }
            .show(childFragmentManager, "penalty-capture")
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than MainActivity.
     */
    private fun setScreenPreferences() {
        activity?.run {
            (this as MainActivity).setFragmentScreen()
        }
    }

    override fun onResume() {
        setScreenPreferences()

        // onStop cancels the timer but keeps timerStarted, so a clock that was running when the
        // screen left view is rebuilt here for the time that remains and started again.
        if (timerStarted) startTimer()
        super.onResume()
    }

    /**
     * Stops the countdown and lifts Do Not Disturb so neither continues while the screen is not
     * visible.
     */
    override fun onStop() {
        timer?.cancel()
        disableDnD()
        super.onStop()
    }

    /**
     * Names the per-side view slots; each entry must appear in both inner maps of fieldViewNames
     * or the lookups in initDetailViewModels throw.
     */
    private enum class FieldViews {
        SUCCESSFUL_PASSES,
        SUCCESSFUL_PASSES_PERCENT,
        STRING_PASSES,
        TOTAL_TOUCH,
        POSSESSION_TIME,
        POSSESSION_PERCENT,
        PASS_BUTTON,
        PASS_REMOVE_BUTTON,
        SHOT_TEXT,
        ACTION_SHOT,
        ACTION_SHOT_REMOVE,
        GOAL_TEXT,
        ACTION_GOAL,
        ACTION_GOAL_REMOVE,
        ACTION_PENALTY,
        PENALTY
    }

    companion object {
        /**
         * Argument key for the game, used both to read it here and to pass it to the settings and
         * report screens.
         */
        const val ARG_GAME = "game"
        private const val MILLISECONDS_PER_SECOND = 1000L
        /**
         * Celebration length in milliseconds, which is 5 seconds.
         */
        private const val VICTORY_DANCE_DURATION = 5000L
    }
}
