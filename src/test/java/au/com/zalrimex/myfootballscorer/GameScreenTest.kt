/*
 * Robolectric tests of the current-game screen: the half timer counting down or up, its stop at
 * the end of a half and do-not-disturb while it runs, then touch, shot, goal and penalty capture
 * with the stats and saved JSON that follow. Time moves only when advance idles the main looper
 * for a given number of seconds. Timer checks therefore read elapsedHalfTime back from the stored
 * game instead of assuming an exact count. Each test begins with newProcess, and some call
 * settings to set preference keys before startApp.
 */
package au.com.zalrimex.myfootballscorer

import android.app.NotificationManager
import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.models.GameHalf
import au.com.zalrimex.myfootballscorer.storage.StorageHelper
import au.com.zalrimex.myfootballscorer.ui.penalty.PenaltyFragment
import au.com.zalrimex.myfootballscorer.utils.getSecondsToDisplay
import java.time.Duration
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class GameScreenTest {

    @Before
    fun setUp() = newProcess()

    /**
     * Moves the main looper's clock forward by the given seconds and runs each task that falls
     * due, so timer ticks posted to the main thread happen only through this.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Reads the game back through StorageHelper. In the penalty test two games exist, and the one
     * made last must be the first here.
     */
    private fun MainActivity.game(): Game = StorageHelper(this).getGames().games.first()

    private fun MainActivity.savedGame() = savedGames().getJSONObject(0)

    /**
     * The resource id of the drawable currently on the timer button, used to tell the play icon
     * from the stop icon.
     */
    private fun MainActivity.timerImage() = shadowOf(findViewById<android.widget.ImageButton>(R.id.timer_button).drawable).createdFromResId

    @Test
    fun theClockCountsDownStopsRestartsAndSwitchesHalves() {
        val activity = startApp()
        activity.newGame(halfMinutes = "20")
        // Before any tick the timer shows the label Time remaining instead of a time.
        assertEquals("Time remaining", activity.text(R.id.game_timer))
        assertEquals(R.drawable.ic_baseline_play_arrow_24, activity.timerImage())

        activity.click(R.id.timer_button)
        advance(3)
        assertEquals(R.drawable.ic_baseline_stop_24, activity.timerImage())
        val elapsed = activity.game().elapsedHalfTime
        // The check requires at least 3 seconds, not exactly 3. The display is compared with the
        // remainder 20 * 60 - elapsed; for example, at 3 seconds that is 1200 - 3 = 1197.
        assertTrue(elapsed >= 3)
        assertEquals(getSecondsToDisplay(20 * 60 - elapsed), activity.text(R.id.game_timer))

        activity.click(R.id.timer_button)
        advance(3)
        assertEquals(R.drawable.ic_baseline_play_arrow_24, activity.timerImage())
        // While the timer is stopped, three more seconds pass and the elapsed time does not move.
        assertEquals(elapsed, activity.game().elapsedHalfTime)

        activity.click(R.id.restart_button)
        // Restart resets the elapsed time to 0 and brings the label back.
        assertEquals(0, activity.game().elapsedHalfTime)
        assertEquals("Time remaining", activity.text(R.id.game_timer))

        // The half toggle moves the game to SECOND and records when the second half started.
        activity.click(R.id.half_time_toggle)
        assertEquals(GameHalf.SECOND, activity.game().half)
        assertNotNull(activity.game().secondHalfStart)
    }

    @Test
    fun theClockCountsUpPerSettingAndHoldsDoNotDisturbWhileRunning() {
        // timer_direction true makes the timer count up, and enable_dnd true lets it change the
        // interruption filter. Notification policy access is granted so the manager accepts that
        // change.
        settings("timer_direction" to true, "enable_dnd" to true)
        val notifications = org.robolectric.RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        val activity = startApp()
        activity.newGame()

        activity.click(R.id.timer_button)
        advance(2)
        // Counting up, the display is the elapsed time itself, and do-not-disturb is at priority
        // while the timer runs.
        assertEquals(getSecondsToDisplay(activity.game().elapsedHalfTime), activity.text(R.id.game_timer))
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.currentInterruptionFilter)

        activity.click(R.id.timer_button)
        // Stopping the timer restores INTERRUPTION_FILTER_ALL.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
    }

    @Test
    fun theClockRunsOnlyTheRestOfTheHalfAfterAPauseAndStopsAtItsEnd() {
        settings("enable_dnd" to true)
        val notifications = org.robolectric.RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        val activity = startApp()
        activity.newGame(halfMinutes = "1")

        // The timer runs for 20 seconds, stops, starts again, then runs for 90 seconds. The half
        // is 1 minute, so elapsed must stop at 60, not 20 + 90 = 110.
        activity.click(R.id.timer_button)
        advance(20)
        activity.click(R.id.timer_button)
        activity.click(R.id.timer_button)
        advance(90)
        assertEquals(60, activity.game().elapsedHalfTime)
        // At the end of a half the display returns to Time remaining, the icon returns to play,
        // and all interruptions are allowed again.
        assertEquals("Time remaining", activity.text(R.id.game_timer))
        assertEquals(R.drawable.ic_baseline_play_arrow_24, activity.timerImage())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
    }

    @Test
    fun aGameWithItsHalfUsedUpHasItsTimerDisabledUntilRestart() {
        val activity = startApp()
        activity.newGame(halfMinutes = "1")
        // The checks below need this assignment to reach the game that the screen opens from the
        // home list.
        activity.game().elapsedHalfTime = 60
        activity.onBackPressed()
        idle()
        activity.click(R.id.game_detail)

        // The timer button stays disabled while the whole half is used, until restart clears the
        // elapsed time.
        assertFalse(activity.findViewById<View>(R.id.timer_button).isEnabled)
        activity.click(R.id.restart_button)
        assertTrue(activity.findViewById<View>(R.id.timer_button).isEnabled)
    }

    @Test
    fun touchesUpdateTheStatsOfBothSidesAndAreSaved() {
        val activity = startApp()
        // String pass minimum 2, so two team touches in a row already make a string pass.
        activity.newGame(stringPassMinimum = "2")
        activity.click(R.id.team_touch_button)
        // A touch starts the timer, so the stop icon shows without pressing the timer button.
        assertEquals(R.drawable.ic_baseline_stop_24, activity.timerImage())
        advance(2)
        // The sequence is team, team, opponent, team, with gaps of 2, 3 and 1 seconds. That gives
        // team 3 and opponent 1, one team pass from the first pair (1 of 3 touches, shown as 33%),
        // and that pass meets the minimum of 2 for one string pass.
        activity.click(R.id.team_touch_button)
        advance(3)
        activity.click(R.id.opponent_touch_button)
        advance(1)
        activity.click(R.id.team_touch_button)

        val game = activity.game()
        assertEquals("3" to "1", activity.text(R.id.total_touch_team) to activity.text(R.id.total_touch_opponent))
        assertEquals("1" to "0", activity.text(R.id.successful_passes_team) to activity.text(R.id.successful_passes_opponent))
        assertEquals("33%", activity.text(R.id.successful_passes_percent_team))
        assertEquals("1", activity.text(R.id.string_passes_team))
        assertEquals(getSecondsToDisplay(game.getPossessionTime(false)), activity.text(R.id.possession_time_team))
        assertEquals(getSecondsToDisplay(game.getPossessionTime(true)), activity.text(R.id.possession_time_opponent))
        // The team holds the ball across 2 + 3 seconds and the opponent across 1, so team
        // possession is larger. The exact values are read back rather than computed.
        assertTrue(game.getPossessionTime(false) > game.getPossessionTime(true))
        assertEquals("${game.getPossessionPercent(true)}%", activity.text(R.id.possession_percent_opponent))
        assertEquals(4, activity.savedGame().getJSONArray("touches").length())

        // Removing must drop the last team touch. Removing the first would leave team, opponent,
        // team with no pass, while the check expects total 2 and one pass, with 3 touches saved.
        activity.click(R.id.team_touch_remove_button)
        assertEquals("2", activity.text(R.id.total_touch_team))
        assertEquals("1", activity.text(R.id.successful_passes_team))
        assertEquals(3, activity.savedGame().getJSONArray("touches").length())
    }

    @Test
    fun shotsAreAddedAndRemovedPerSide() {
        val activity = startApp()
        activity.newGame()
        activity.click(R.id.action_shot_team)
        activity.click(R.id.action_shot_team)
        activity.click(R.id.action_shot_opponent)
        // The count follows the team's label and comes before the opponent's, with three spaces of
        // padding between label and count.
        assertEquals("Shots -   2", activity.text(R.id.team_shot_text))
        assertEquals("1   - Shots", activity.text(R.id.opponent_shot_text))

        activity.click(R.id.action_shot_team_remove)
        assertEquals("Shots -   1", activity.text(R.id.team_shot_text))
        // One team shot removed leaves two saved, counting the opponent's shot.
        assertEquals(2, activity.savedGame().getJSONArray("shots").length())
    }

    @Test
    fun goalsAreRecordedThroughTheScorerDialog() {
        // scorer_input_type true makes the scorer field numeric, as the inputType check below
        // confirms.
        settings("scorer_input_type" to true)
        val activity = startApp()
        activity.newGame()
        activity.click(R.id.team_touch_button)
        activity.click(R.id.team_touch_button)

        activity.click(R.id.action_goal_team)
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Cancelling the scorer dialog records no goal.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(0, activity.game().goals.size)

        activity.click(R.id.action_goal_team)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's text field is found by walking its view tree with editTextIn.
        val input = editTextIn(dialog.window!!.decorView)!!
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.inputType)
        input.setText("9")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        val goal = activity.game().goals.single()
        // The goal keeps the typed scorer and a pass count of 2 after the two touches made before
        // it.
        assertEquals("9" to 2, goal.scoredBy to goal.passCount)
        assertEquals("Goals -   1", activity.text(R.id.team_goal_text))
        assertEquals("0   - Goals", activity.text(R.id.opponent_goal_text))
        // A goal shows victory_dance and hides the ad, and after 5 seconds the two swap back.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.victory_dance).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.adView).visibility)
        advance(5)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.victory_dance).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adView).visibility)
        assertEquals(1, activity.savedGame().getJSONArray("goals").length())

        activity.click(R.id.action_goal_team_remove)
        assertEquals("Goals -   0", activity.text(R.id.team_goal_text))
    }

    @Test
    fun penaltiesAreCapturedThroughTheirDialogOnlyWhenTheGameCapturesThem() {
        val activity = startApp()
        activity.newGame()
        // This first game was made without capturing penalties, so the penalty button and stat are
        // hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.action_penalty_team).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.penalty_stat).visibility)
        activity.onBackPressed()
        idle()

        // A second game with penalties on, which the checks below read as the current game.
        activity.newGame(capturePenalty = true)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.penalty_stat).visibility)
        fun openPenaltyDialog(): View {
            activity.click(R.id.action_penalty_opponent)
            // The penalty dialog is a PenaltyFragment shown through the current fragment's child
            // manager under the tag penalty-capture.
            val dialog = activity.shownFragment().childFragmentManager.findFragmentByTag("penalty-capture") as PenaltyFragment
            return dialog.requireView()
        }

        var view = openPenaltyDialog()
        // Choosing add with no player and no colour must flag both fields and save nothing.
        view.findViewById<RadioButton>(R.id.penalty_add).performClick()
        view.findViewById<Button>(R.id.action_ok).performClick()
        assertEquals("Player is required", view.findViewById<EditText>(R.id.player).error)
        assertEquals("Choose red or yellow", view.findViewById<RadioButton>(R.id.penalty_red).error)
        assertTrue(activity.game().penalties.isEmpty())

        view.findViewById<EditText>(R.id.player).setText("7")
        view.findViewById<RadioButton>(R.id.penalty_yellow).performClick()
        view.findViewById<Button>(R.id.action_ok).performClick()
        idle()
        // An opponent yellow card is counted, and the penalty is stored under the opponent's name,
        // Tigers.
        assertEquals("Red: 0, Yellow: 1", activity.text(R.id.penalty_opponent))
        assertEquals("Tigers", activity.game().penalties.single().team)
        assertEquals(1, activity.savedGame().getJSONArray("penalties").length())

        view = openPenaltyDialog()
        // Choosing remove takes the opponent's penalty away again.
        view.findViewById<RadioButton>(R.id.penalty_remove).performClick()
        view.findViewById<Button>(R.id.action_ok).performClick()
        idle()
        assertEquals("Red: 0, Yellow: 0", activity.text(R.id.penalty_opponent))
    }

    /**
     * Depth-first search for the first EditText in a view tree; returns null if there is none.
     */
    private fun editTextIn(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextIn(view.getChildAt(it)) }
        else -> null
    }
}
