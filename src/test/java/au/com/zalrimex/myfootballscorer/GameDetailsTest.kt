/*
 * Robolectric tests of the game-detail form and the game file: the new form's defaults and field
 * errors, creating and editing games, back navigation over a running game, reloading after a new
 * start, restoring parcelled state, and loading a file that stores touches under passes. Each test
 * begins with newProcess and drives MainActivity through helper extensions such as click, type and
 * newGame. It then checks the navigation destination, the views, and what StorageHelper and
 * savedGames read back from storage.
 */
package au.com.zalrimex.myfootballscorer

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import au.com.zalrimex.myfootballscorer.storage.StorageHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameDetailsTest {

    @Before
    fun setUp() = newProcess()

    @Test
    fun newGameFormIsPrefilledAndShowsEveryBlankFieldsError() {
        val activity = startApp()
        activity.click(R.id.new_game)

        assertEquals(R.id.nav_edit_game_detail, activity.destination())
        assertEquals("Team", activity.findViewById<EditText>(R.id.team_name).text.toString())
        assertEquals("Opponent", activity.findViewById<EditText>(R.id.opponent_name).text.toString())
        assertEquals("45", activity.findViewById<EditText>(R.id.half_time_minutes).text.toString())
        assertEquals("3", activity.findViewById<EditText>(R.id.string_pass_minimum).text.toString())
        assertFalse(activity.findViewById<SwitchCompat>(R.id.capture_penalty).isChecked)

        // A single space in every field must count as blank. Both names fail as required and both
        // numbers fail to parse, so the form stays open and nothing is saved.
        for (id in listOf(R.id.team_name, R.id.opponent_name, R.id.half_time_minutes, R.id.string_pass_minimum)) {
            activity.type(id, " ")
        }
        activity.click(R.id.go_to_game_button)

        assertEquals("Team name is required", activity.findViewById<EditText>(R.id.team_name).error)
        assertEquals("Opponent name is required", activity.findViewById<EditText>(R.id.opponent_name).error)
        assertEquals("Half time duration must be a number", activity.findViewById<EditText>(R.id.half_time_minutes).error)
        assertEquals("String pass minimum must be a number", activity.findViewById<EditText>(R.id.string_pass_minimum).error)
        assertEquals(R.id.nav_edit_game_detail, activity.destination())
        assertTrue(StorageHelper(activity).getGames().games.isEmpty())

        activity.click(R.id.close_button)
        assertEquals(R.id.nav_home, activity.destination())
    }

    @Test
    fun doneCreatesSavesAndOpensTheGame() {
        val activity = startApp()
        // A first game is saved and left, so the second one can be checked to come first in the
        // saved list.
        activity.newGame("Old", "Rivals")
        activity.onBackPressed()
        idle()
        // With no arguments, newGame is expected to yield Lions, Tigers, 20 minutes and a minimum
        // of 3, as the assertions below read back.
        activity.newGame()

        assertEquals(R.id.nav_current_game, activity.destination())
        val game = StorageHelper(activity).getGames().games.first()
        assertEquals("Lions" to "Tigers", game.teamName to game.opponentName)
        // No type was given, and the saved game reads N/A.
        assertEquals("N/A", game.type)
        assertEquals(20 to 3, game.halfTimeMinutes to game.stringPassMin)
        // savedGames lists the newest game first: the game just made is at index 0 and Old is at
        // index 1.
        assertEquals(listOf("Lions", "Old"), (0..1).map { activity.savedGames().getJSONObject(it).getString("team") })
        assertEquals("Lions", activity.findViewById<TextView>(R.id.team_name).text.toString())
        // Opening a game switches to landscape and hides the action bar, the new-game button and
        // the remove-ads button.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.new_game).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.remove_ads).visibility)
    }

    @Test
    fun editingARunningGameUpdatesAndSavesIt() {
        val activity = startApp()
        activity.newGame()
        // settings_button on the game screen reopens the form over the running game, filled from
        // that game.
        activity.click(R.id.settings_button)

        assertEquals(R.id.nav_edit_game_detail, activity.destination())
        assertEquals("Lions", activity.findViewById<EditText>(R.id.team_name).text.toString())
        assertEquals("20", activity.findViewById<EditText>(R.id.half_time_minutes).text.toString())

        activity.type(R.id.team_name, "Lions FC")
        activity.type(R.id.game_type, "League")
        activity.type(R.id.half_time_minutes, "25")
        activity.findViewById<SwitchCompat>(R.id.capture_penalty).isChecked = true
        activity.click(R.id.go_to_game_button)

        assertEquals(R.id.nav_current_game, activity.destination())
        assertEquals("Lions FC", activity.findViewById<TextView>(R.id.team_name).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.penalty_stat).visibility)
        val saved = activity.savedGames().getJSONObject(0)
        // Still one game in the file: editing updates the game in place rather than adding a
        // second.
        assertEquals(1, activity.savedGames().length())
        assertEquals("Lions FC", saved.getString("team"))
        assertEquals("League", saved.getString("type"))
        assertEquals(25, saved.getInt("half_time_minutes"))
        assertTrue(saved.getBoolean("capture_penalty"))

        // Reopening and saving again must keep League, so the form has to refill game_type from
        // the saved game.
        activity.click(R.id.settings_button)
        assertEquals("League", activity.text(R.id.game_type))
        activity.click(R.id.go_to_game_button)
        assertEquals("League", activity.savedGames().getJSONObject(0).getString("type"))
    }

    @Test
    fun backFromTheFormOverAGameReturnsToTheGameThenHome() {
        val activity = startApp()
        activity.newGame()
        activity.click(R.id.settings_button)
        // Set to sensor so the next check shows that returning to the game reapplies landscape
        // instead of keeping this value.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        activity.onBackPressed()
        idle()
        assertEquals(R.id.nav_current_game, activity.destination())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        // A second back leaves the game and restores the action bar and the new-game button.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.nav_home, activity.destination())
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.new_game).visibility)
    }

    @Test
    fun aNewStartListsTheSavedGamesWithTheirStats() {
        var activity = startApp()
        activity.newGame()
        // Three team touches, then one opponent touch: 4 touches in all, from which
        // getPassCount(false) is expected to read 2.
        repeat(3) { activity.click(R.id.team_touch_button) }
        activity.click(R.id.opponent_touch_button)

        // The second start after newProcess must find the game again through what was saved.
        newProcess()
        activity = startApp()
        val game = StorageHelper(activity).getGames().games.single()
        assertEquals(4, game.touches.size)
        assertEquals(2, game.getPassCount(false))
        assertEquals("Lions vs Tigers", activity.findViewById<TextView>(R.id.game_detail).text.toString())
    }

    @Test
    fun leavingTheAppWithAGameOpenParcelsItsStateAndComesBackToIt() {
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().newGame()
        controller.get().click(R.id.team_touch_button)
        val state = android.os.Bundle()
        // Pause and stop come before saving state, in the order Android uses when the app goes to
        // the background.
        controller.pause().stop().saveInstanceState(state)

        // Writing the bundle to a Parcel and reading it back forces every value in it to be
        // parcelled, which an in-memory Bundle alone would not do.
        val parcel = android.os.Parcel.obtain()
        parcel.writeBundle(state)
        parcel.setDataPosition(0)
        val restored = org.robolectric.Robolectric.buildActivity(MainActivity::class.java)
            .setup(parcel.readBundle(javaClass.classLoader)).get()
        assertEquals(R.id.nav_current_game, restored.destination())
        assertEquals("Lions", restored.text(R.id.team_name))
        // The one team touch made before leaving must still be counted after the restore.
        assertEquals("1", restored.text(R.id.total_touch_team))
    }

    @Test
    fun aFileWithPassesInPlaceOfTouchesLoads() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // A game written by hand: its events sit under passes with an upper-case HALF key, and it
        // has neither a touches key nor a second-half start.
        val game = """{"team":"A","opponent":"B","game_date":"2024-05-01T10:00:00.000Z","home_game":false,
            "type":"Cup","half_time_minutes":30,"string_pass_min":3,"half":"FIRST","shots":[],"goals":[],
            "passes":[{"team":"A","HALF":"FIRST","at_game_half_second":1,"time":"2024-05-01T10:00:01.000Z"},
                      {"team":"A","HALF":"FIRST","at_game_half_second":4,"time":"2024-05-01T10:00:04.000Z"}]}"""
        // Written to games.json in filesDir before the app starts, so the app loads it as its
        // saved games.
        File(context.filesDir, "games.json").writeText("[$game]")

        val activity = startApp()
        val loaded = StorageHelper(activity).getGames().games.single()
        // The two entries under passes load as two touches, with one pass between them.
        assertEquals(2, loaded.getTotalTouches(false))
        assertEquals(1, loaded.getPassCount(false))
        assertNull(loaded.secondHalfStart)
        // home_game is false here, and the row shows the opponent first: B vs A.
        assertEquals("B vs A", activity.findViewById<TextView>(R.id.game_detail).text.toString())
    }
}
