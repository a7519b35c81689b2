/*
 * Shows a list of Game records as rows with date, matchup and score, and gives each row actions
 * that depend on a mode fixed at construction. In DELETE mode each row shows its score and a
 * delete button; in EXPORT mode the score is hidden and export and share buttons appear instead.
 * When detailClickable is set, tapping a row's text opens that game through the parent fragment's
 * nav controller. Deletion asks for confirmation in a dialog, then removes the game from the list
 * passed in and notifies the adapter. Export and share both build a ReportGenerator from the game
 * and the parent fragment, then hand off to the ShareGame methods exportJson and
 * launchShareIntent.
 */
package au.com.zalrimex.myfootballscorer.ui.games

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.ui.ShareGame
import au.com.zalrimex.myfootballscorer.ui.game.GameFragment
import au.com.zalrimex.myfootballscorer.utils.report.ReportGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray

/**
 * values is held by reference, so confirmed deletions shrink the caller's list too.
 */
class GamesListRecyclerViewAdapter(
    private val values: MutableList<Game>,
    private val parent: GamesListFragment,
    private val buttonAction: ButtonAction,
    private val detailClickable: Boolean
) : RecyclerView.Adapter<GamesListRecyclerViewAdapter.ViewHolder>(), ShareGame {

    enum class ButtonAction {DELETE, EXPORT}

    /**
     * Set to the row most recently inflated by onCreateViewHolder; later code reads only its
     * resources and context, so a holder must have been created before any bind or dialog uses it.
     */
    private lateinit var view: View
    private val dateFormatter: SimpleDateFormat by lazy {SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())}
    /**
     * Day, short month name and year with no separators; it is appended to the export subject.
     */
    private val reportDateFormatter: SimpleDateFormat by lazy {SimpleDateFormat("ddMMMyyyy", Locale.getDefault())}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        view = LayoutInflater.from(parent.context).inflate(
            R.layout.fragment_game_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val game = values[position]
        holder.dateView.text = dateFormatter.format(game.gameDate)
        // The home side is always named first: the team when homeGame is true, otherwise the
        // opponent.
        holder.detailView.text = view.resources.getString(
            R.string.team_vs_team,
            if (game.homeGame) game.teamName else game.opponentName,
            if (game.homeGame) game.opponentName else game.teamName)
        // The inverted homeGame flag is passed first and the plain flag second; getTotalGoals
        // decides which side each flag counts.
        holder.scoreView.text = view.resources.getString(
            R.string.score_by_score,
            game.getTotalGoals(!game.homeGame),
            game.getTotalGoals(game.homeGame))
        // The flag is fixed for the adapter, so every holder either gets these listeners or none
        // does.
        if (detailClickable) {
            holder.dateView.setOnClickListener {
                openGame(game)
            }
            holder.detailView.setOnClickListener {
                openGame(game)
            }
            holder.scoreView.setOnClickListener {
                openGame(game)
            }
        }
        // Both states are written on every bind because recycled holders keep whatever visibility
        // they had before.
        when (buttonAction) {
            ButtonAction.DELETE -> {
                holder.deleteButton.visibility = View.VISIBLE
                holder.scoreView.visibility = View.VISIBLE
                holder.exportButton.visibility = View.GONE
                holder.shareButton.visibility = View.GONE
            }
            ButtonAction.EXPORT -> {
                holder.deleteButton.visibility = View.GONE
                holder.scoreView.visibility = View.GONE
                holder.exportButton.visibility = View.VISIBLE
                holder.shareButton.visibility = View.VISIBLE
            }
        }
        // These lambdas capture game and position at bind time.
        holder.deleteButton.setOnClickListener {
            onDeleteGame(game, position)
        }
        holder.exportButton.setOnClickListener {
            onExportGame(game)
        }
        holder.shareButton.setOnClickListener {
            val reportGenerator = ReportGenerator(game, parent)
            launchShareIntent(parent, reportGenerator)
        }
    }

    override fun getItemCount(): Int = values.size

    private fun openGame(game: Game) {
        // The whole Game goes into the bundle under GameFragment.ARG_GAME; Navigation resolves the
        // action against the parent's current destination.
        val bundle = bundleOf(GameFragment.ARG_GAME to game)
        parent.findNavController().navigate(R.id.action_nav_home_to_nav_current_game, bundle)
    }

    private fun onDeleteGame(game: Game, position: Int) {
        // Confirm deletion
        val alertDialogBuilder = AlertDialog.Builder(view.context)
        alertDialogBuilder.setTitle(view.resources.getString(R.string.delete_game))
        // The message names the sides in the same home-first order as the row.
        val textView = TextView(view.context).apply {
            text = view.resources.getString(
                R.string.delete_confirmation,
                if (game.homeGame) game.teamName else game.opponentName,
                if (game.homeGame) game.opponentName else game.teamName)
        }
        alertDialogBuilder.apply {
            setView(textView)
            // The list changes only when OK is pressed; remove deletes the first element equal to
            // game.
            setPositiveButton("OK") { _, _ ->
                values.remove(game)
                notifyItemRemoved(position)
                // Rebinding the rows from position onward refreshes the positions their click
                // lambdas captured, which all shifted down by one.
                notifyItemRangeChanged(position, values.size)
            }
            // Cancel just closes the dialog and leaves the list untouched.
            setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
        }
        alertDialogBuilder.show()
    }

    private fun onExportGame(game: Game) {
        val resources = parent.resources
        val reportGenerator = ReportGenerator(game, parent)
        // Even a single game is wrapped in a JSON array, so the exported text is a one-element
        // array.
        val gameArray = JSONArray()
        gameArray.put(game.toJSON())
        val gameExportData = gameArray.toString()
        // The subject is the header, a colon, gameInfo, then today's date, with no separator
        // between gameInfo and the date.
        val subject = "${resources.getString(R.string.report_header)}: ${reportGenerator.gameInfo}${reportDateFormatter.format(Date())}"
        exportJson(parent, gameExportData, subject)
    }

    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateView: TextView = view.findViewById(R.id.game_date)
        val detailView: TextView = view.findViewById(R.id.game_detail)
        val scoreView: TextView = view.findViewById(R.id.game_score)
        val deleteButton : ImageButton = view.findViewById(R.id.delete_game_button)
        val exportButton : ImageButton = view.findViewById(R.id.export_game_button)
        val shareButton : ImageButton = view.findViewById(R.id.share_game_button)

        /**
         * Adds the row's matchup text in quotes to the default holder description.
         */
        override fun toString(): String {
            return super.toString() + " '" + detailView.text + "'"
        }
    }
}
