/*
 * Robolectric tests of the home games list and the export screen: row order and content, opening
 * and deleting a game, exporting one game or all games as JSON, sharing a report, and importing
 * games from a picked file. homeWithTwoGames builds the shared starting data through the app's own
 * screens, and the list and row helpers read RecyclerView rows after layout. Outgoing shares are
 * caught as the shadow activity's next started activity and unwrapped from the chooser. Picked
 * files come back through receiveResult.
 */
package au.com.zalrimex.myfootballscorer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import au.com.zalrimex.myfootballscorer.storage.StorageHelper
import com.google.android.material.navigation.NavigationView
import java.io.File
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GamesListTest {

    @Before
    fun setUp() = newProcess()

    /** Two games made through the app, back on the home screen: Tigers v Bears first. */
    private fun homeWithTwoGames(): MainActivity {
        val activity = startApp()
        activity.newGame("Lions", "Tigers")
        // One goal for Lions, accepted with the scorer dialog's positive button, so that game's
        // row later shows 1 - 0.
        activity.click(R.id.action_goal_team)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.onBackPressed()
        idle()
        activity.newGame("Tigers", "Bears")
        activity.onBackPressed()
        idle()
        return activity
    }

    /**
     * findViewHolderForAdapterPosition finds only rows that have been laid out, so the list is
     * laid out first.
     */
    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id).laidOut()

    /**
     * Throws if no view holder exists at that position.
     */
    private fun MainActivity.row(listId: Int, position: Int): View = list(listId).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Team names from the saved file, in saved order.
     */
    private fun MainActivity.savedTeams() = savedGames().let { json -> (0 until json.length()).map { json.getJSONObject(it).getString("team") } }

    /**
     * Opens Export through the drawer menu's item action, then lets navigation settle.
     */
    private fun MainActivity.openExport() {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_export, 0)
        idle()
    }

    private fun exportList(activity: MainActivity) = activity.shownFragment().requireView().findViewWithTag<RecyclerView>("export_games_list").laidOut()

    /**
     * Shares are wrapped in a chooser, and this returns the intent inside it.
     */
    private fun Intent.sent(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

    @Test
    fun homeListsTheGamesNewestFirstAndATapOpensOne() {
        val activity = homeWithTwoGames()
        val first = activity.row(R.id.games_list, 0)
        assertEquals("Tigers vs Bears", first.findViewById<android.widget.TextView>(R.id.game_detail).text.toString())
        val second = activity.row(R.id.games_list, 1)
        assertEquals("1 - 0", second.findViewById<android.widget.TextView>(R.id.game_score).text.toString())
        // Today's date in dd/MM/yyyy, because the game was made during the test.
        assertEquals(java.text.SimpleDateFormat("dd/MM/yyyy").format(java.util.Date()), second.findViewById<android.widget.TextView>(R.id.game_date).text.toString())
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.delete_game_button).visibility)
        // On home each row offers delete and hides export.
        assertEquals(View.GONE, second.findViewById<View>(R.id.export_game_button).visibility)

        second.findViewById<View>(R.id.game_detail).performClick()
        idle()
        assertEquals(R.id.nav_current_game, activity.destination())
        assertEquals("Lions", activity.text(R.id.team_name))
    }

    @Test
    fun deleteAsksFirstAndRemovesTheGameFromListAndFile() {
        val activity = homeWithTwoGames()
        activity.row(R.id.games_list, 1).findViewById<View>(R.id.delete_game_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf("Tigers", "Lions"), activity.savedTeams())

        activity.row(R.id.games_list, 1).findViewById<View>(R.id.delete_game_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("Tigers"), activity.savedTeams())
        assertEquals(1, activity.list(R.id.games_list).adapter!!.itemCount)
    }

    @Test
    fun exportScreenExportsAndSharesEachGameAndExportsAll() {
        val activity = homeWithTwoGames()
        activity.openExport()
        assertEquals(R.id.nav_export, activity.destination())
        // The export screen hides the action bar and the new-game button, and its rows hide delete
        // and the score.
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.new_game).visibility)
        val row = exportList(activity).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.GONE, row.findViewById<View>(R.id.delete_game_button).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.game_score).visibility)

        // Exporting one game sends it twice: as a one-element JSON array in EXTRA_TEXT, and as a
        // stream whose content must equal that text exactly.
        row.findViewById<View>(R.id.export_game_button).performClick()
        var sent = shadowOf(activity).nextStartedActivity.sent()
        assertEquals("application/json", sent.type)
        val exported = JSONArray(sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Lions", exported.getJSONObject(0).getString("team"))
        assertEquals(1, exported.length())
        val file = activity.contentResolver.openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readText()
        assertEquals(exported.toString(), file)

        row.findViewById<View>(R.id.share_game_button).performClick()
        assertEquals("Game report: Lions vs Tigers", shadowOf(activity).nextStartedActivity.sent().getStringExtra(Intent.EXTRA_SUBJECT))

        // Export all sends both games in one array.
        activity.click(R.id.export_button)
        sent = shadowOf(activity).nextStartedActivity.sent()
        assertEquals(2, JSONArray(sent.getStringExtra(Intent.EXTRA_TEXT)).length())
    }

    @Test
    fun importAddsEveryGameOfTheChosenFileAndRejectsAFileWithoutGames() {
        val activity = homeWithTwoGames()
        // Captured before the import, and later written as the file to import.
        val games = StorageHelper(activity).getGames().toJSON()
        activity.openExport()

        activity.click(R.id.import_button)
        var picker = shadowOf(activity).nextStartedActivityForResult.intent
        // A text file with no games JSON must be refused with a toast, leaving the saved list
        // unchanged.
        val notes = File(activity.cacheDir, "notes.txt").apply { writeText("not a games file") }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(notes)))
        idle()
        assertEquals("The chosen file holds no games.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Tigers", "Lions"), activity.savedTeams())

        activity.click(R.id.import_button)
        picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The picker is a GET_CONTENT intent wrapped in a chooser.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.sent().action)
        val file = File(activity.cacheDir, "import.json").apply { writeText(games.toString()) }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()

        // The original two keep their order Tigers, Lions at the end, and the two imported games
        // come in front of them.
        assertEquals(listOf("Lions", "Tigers", "Tigers", "Lions"), activity.savedTeams())
        val list = exportList(activity)
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Lions vs Tigers", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.game_detail).text.toString())
    }
}
