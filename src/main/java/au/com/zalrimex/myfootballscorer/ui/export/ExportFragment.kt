/*
 * Runs the screen for importing and exporting saved games as JSON. Opening the view binds the
 * import button to a system file picker and the export button to sharing every stored game through
 * the ShareGame interface. The picked file comes back through onActivityResult. There it is read
 * as UTF-8 and parsed in full before any game is added. The new games are put at the front of the
 * list from StorageHelper, and the child GamesListFragment is told how many were inserted.
 */
package au.com.zalrimex.myfootballscorer.ui.export

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import au.com.zalrimex.myfootballscorer.MainActivity
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.storage.StorageHelper
import au.com.zalrimex.myfootballscorer.ui.BaseFragment
import au.com.zalrimex.myfootballscorer.ui.ShareGame
import au.com.zalrimex.myfootballscorer.ui.games.GamesListFragment
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class ExportFragment : BaseFragment(R.layout.fragment_export), ShareGame {

    /**
     * Lazy because requireContext() only works once the fragment is attached, so the helper is
     * built on first use from a click or result.
     */
    private val storageHelper by lazy { StorageHelper(requireContext()) }
    /**
     * The month abbreviation follows the device's default locale, so export titles differ between
     * locales.
     */
    private val reportDateFormatter by lazy { SimpleDateFormat("ddMMMyyyy", Locale.getDefault()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The non-null assertion throws if the base class returns no view, instead of leaving the
        // buttons unbound.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)!!

        setScreenPreferences()

        rootView.findViewById<TextView>(R.id.import_button).setOnClickListener {
            importGames()
        }

        rootView.findViewById<TextView>(R.id.export_button).setOnClickListener {
            exportGames()
        }

        return rootView
    }

    private fun setScreenPreferences() {
        // Does nothing while detached; the cast throws if the host activity is not a MainActivity.
        activity?.let {
            (it as MainActivity).setFragmentScreen(
                fixedOrientation = false,
                hideActionBar = true
            )
        }
    }

    /**
     * Simply opens up a file selection dialog and passes the results on to fragment
     * result handling.  Will show a toast if no file manager is available.
     */
    private fun importGames() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)

        // All MIME types
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        try {
            startActivityForResult(
                Intent.createChooser(intent, resources.getString(R.string.select_games_data)),
                FILE_SELECT_CODE
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                resources.getString(R.string.need_file_manager),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Serializes every game from storage into one JSON string; the title joins the report header,
     * the export label and today's date after a dash.
     */
    private fun exportGames() {
        exportJson(
            this,
            storageHelper.getGames().toJSON().toString(),
            "${resources.getString(R.string.report_header)} ${resources.getString(R.string.export_label)} - ${reportDateFormatter.format(
                Date()
            )}"
        )
    }

    /**
     * Handles result from Import Games dialog.  Will take the results and map them
     * into games.  A file that does not hold games is rejected with a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the picker's request code is handled; any other result goes straight to the
        // superclass.
        when (requestCode) {
            FILE_SELECT_CODE -> {
                // A cancelled picker returns a non-OK code or no intent, and then nothing is
                // imported.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.data?.let { uri ->
                        requireActivity().contentResolver.openInputStream(uri)?.let { stream ->
                            InputStreamReader(stream, Charsets.UTF_8).use { reader ->
                                val text = reader.readText()
                                // The file must hold a top-level JSON array of game objects; any
                                // other file is rejected before a game is added.
                                val importGamesList = try {
                                    // JSONArray throws on text that is not an array, and the cast
                                    // below throws on an element that is not an object. Either
                                    // failure lands in the catch before any game is stored, so a
                                    // bad file imports nothing.
                                    val jsonArray = JSONArray(text)
                                    val gameObjects = mutableListOf<JSONObject>()
                                    for (i in 0 until jsonArray.length()) {
                                        gameObjects.add(jsonArray.get(i) as JSONObject)
                                    }
                                    gameObjects.map { game ->
                                        Game.fromJSON(game)
                                    }
                                } catch (e: Exception) {
                                    Toast.makeText(context, resources.getString(R.string.not_a_games_file), Toast.LENGTH_SHORT).show()
                                    // Leaves only the use block, which still closes the reader and
                                    // stream.
                                    return@use
                                }

                                // Each game is inserted at index 0 in turn, so the file's order is
                                // reversed: importing A, B, C puts C, B, A ahead of the existing
                                // games.
                                importGamesList.forEach { game ->
                                    storageHelper.getGames().games.add(
                                        0,
                                        game
                                    )
                                }

                                // The cast needs a GamesListFragment registered under this tag as
                                // a child; if it is missing, the cast throws.
                                val gamesList = childFragmentManager.findFragmentByTag(
                                    resources.getString(R.string.export_games_list_fragment_tag)
                                )

                                (gamesList as GamesListFragment).notifyItemAdded(importGamesList.size)
                            }
                        }
                    }
                }
            }
        }

        // Called for every request code, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Matches the picker launch in importGames to its result in onActivityResult.
         */
        private const val FILE_SELECT_CODE = 1
    }

    override fun onResume() {
        // Reapplied on each resume so the orientation and action bar settings hold when the
        // fragment returns to the foreground.
        setScreenPreferences()

        super.onResume()
    }
}
