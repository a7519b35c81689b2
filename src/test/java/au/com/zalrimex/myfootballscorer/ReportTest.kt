/*
 * Checks the game report end to end through the running app. A helper plays a short game with
 * touches, goals and penalties, then opens the report. The tests then read the three half panes,
 * the close button and the share flow. Each test starts from newProcess, so stored games and
 * holders from earlier tests are gone. The share tests read the plain text, the HTML and an RTF
 * file behind a content URI, all taken from the chooser intent the activity starts.
 */
package au.com.zalrimex.myfootballscorer

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import au.com.zalrimex.myfootballscorer.models.PenaltyType
import au.com.zalrimex.myfootballscorer.storage.StorageHelper
import au.com.zalrimex.myfootballscorer.ui.gamereport.GameInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportTest {

    /**
     * newProcess clears the storage, preference and billing holders and the FileProvider root
     * cache, because each test gets a new data folder.
     */
    @Before
    fun setUp() = newProcess()

    /** A game with touches, goals and penalties on both sides, its report open. */
    private fun openReport(capturePenalty: Boolean): MainActivity {
        val activity = startApp()
        activity.newGame(capturePenalty = capturePenalty)
        listOf(R.id.team_touch_button, R.id.team_touch_button, R.id.opponent_touch_button).forEach { activity.click(it) }
        // The goals and penalties are added straight to the first stored game with no save call,
        // and the assertions below expect them in the report. The false flag is the team side and
        // true is the opponent, so the team gets Ann's goal and Cat's red card.
        StorageHelper(activity).getGames().games.first().apply {
            addGoal(false, "Ann")
            addGoal(true, "Bea")
            addPenalty(false, "Cat", PenaltyType.RED)
            addPenalty(true, "Dee", PenaltyType.YELLOW)
        }
        activity.click(R.id.report_button)
        return activity
    }

    /**
     * The report is the host's primary navigation fragment, and each half pane is a
     * GameInfoFragment nested in that report's own child fragment manager, so the lookup goes two
     * managers deep.
     */
    private fun MainActivity.pane(id: Int) = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(id) as GameInfoFragment

    @Test
    fun theReportShowsEveryHalfAndClosesToTheGameScreen() {
        val activity = openReport(capturePenalty = true)

        assertEquals(R.id.nav_game_report, activity.destination())
        assertEquals("Lions vs Tigers", activity.text(R.id.game_info))
        val panes = listOf(R.id.report_first_half, R.id.report_second_half, R.id.report_full_game).map { activity.pane(it).requireView() }
        assertEquals(listOf("First half", "Second half", "Full game"), panes.map { it.findViewById<TextView>(R.id.game_half_title).text.toString() })
        val full = panes[2]
        assertEquals("2" to "1", full.findViewById<TextView>(R.id.total_touch_team).text.toString() to full.findViewById<TextView>(R.id.total_touch_opponent).text.toString())
        // The team's two touches in a row count as one successful pass. The single opponent touch
        // makes none.
        assertEquals("1", full.findViewById<TextView>(R.id.successful_passes_team).text.toString())
        assertEquals("1" to "1", full.findViewById<TextView>(R.id.team_goal_text).text.toString() to full.findViewById<TextView>(R.id.opponent_goal_text).text.toString())
        assertEquals("Red: 1, Yellow: 0", full.findViewById<TextView>(R.id.penalty_team).text.toString())
        assertEquals(View.VISIBLE, full.findViewById<View>(R.id.penalty_team).visibility)
        // No touch was made after the first half, so the second-half pane shows zero touches.
        assertEquals("0", panes[1].findViewById<TextView>(R.id.total_touch_team).text.toString())

        activity.click(R.id.close_button)
        assertEquals(R.id.nav_current_game, activity.destination())
        // Closing the report leads back to the game screen, which asks for landscape again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
    }

    @Test
    fun penaltyRowsHideWhenTheGameDoesNotCapturePenalties() {
        val activity = openReport(capturePenalty = false)
        val full = activity.pane(R.id.report_full_game).requireView()
        assertEquals(View.GONE, full.findViewById<View>(R.id.penalty_team).visibility)
        assertEquals(View.GONE, full.findViewById<View>(R.id.penalty_opponent).visibility)
    }

    @Test
    fun sharingSendsTheFilledReportAsTextHtmlAndRtf() {
        val activity = openReport(capturePenalty = true)
        activity.click(R.id.share_button)

        // Sharing starts a chooser, and the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        // Robolectric records the start without running it.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/*", send.type)
        assertEquals("Game report: Lions vs Tigers", send.getStringExtra(Intent.EXTRA_SUBJECT))
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("au.com.zalrimex.myfootballscorer.GameReportFragment.provider", uri.authority)
        // The RTF form is only a file behind the provider URI, so the test reads it back through
        // the content resolver.
        val rtf = activity.contentResolver.openInputStream(uri)!!.reader().readText()
        val reports = listOf(send.getStringExtra(Intent.EXTRA_TEXT)!!, send.getStringExtra(Intent.EXTRA_HTML_TEXT)!!, rtf)

        for (report in reports) {
            // A leftover "$(" would mean a field in the report was never filled, so all three
            // forms must be free of it.
            assertFalse(report, report.contains("$("))
            // "Ann (2 passes)" reflects the team's two touches before her goal, and "Bea (1
            // passes)" the opponent's one.
            for (name in listOf("Lions", "Tigers", "Ann (2 passes)", "Bea (1 passes)", "Red Cat", "Yellow Dee", "First half", "Full game", "Football Scorer 1.0")) {
                assertTrue("$name in $report", report.contains(name))
            }
        }
        assertTrue(rtf.startsWith("{\\rtf1"))
        assertTrue(reports[1].contains("<table>"))
    }

    @Test
    fun theTextReportAlignsTheOpponentColumnUnderItsName() {
        val activity = openReport(capturePenalty = false)
        activity.click(R.id.share_button)
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val lines = text.lines()

        val header = lines.first { it.endsWith("Lions  Tigers") }
        // The header line is a blank 26-character label column followed by the two team names,
        // with two spaces between them.
        assertEquals(" ".repeat(26) + "Lions  Tigers", header)
        val touches = lines.last { it.startsWith("Touches") }
        // The team column is 7 wide, the length of "Lions" plus two spaces. So the opponent's "1"
        // starts at column 33, right under "Tigers".
        assertEquals("Touches".padEnd(26) + "2".padEnd(7) + "1", touches)
    }
}
