/*
 * Shows a form for creating a game or editing the one passed in the arguments, then opens the
 * current-game screen with the result. onCreate reads the optional game from the arguments.
 * onCreateView fills the fields from that game or, when there is none, from the saved Preferences
 * defaults, and it wires the two buttons. The go-to-game handler checks the four required fields.
 * It then either builds a new Game and puts it at the front of the stored games list, or copies
 * the field values onto the existing game and saves the list, and finally navigates with the game
 * in a bundle.
 */
package au.com.zalrimex.myfootballscorer.ui.gamedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import au.com.zalrimex.myfootballscorer.MainActivity
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.models.GameHalf
import au.com.zalrimex.myfootballscorer.storage.StorageHelper
import au.com.zalrimex.myfootballscorer.ui.settings.Preferences
import java.util.Date

class EditGameDetailFragment : Fragment() {
    companion object {
        /**
         * Argument key used both for the bundle read in onCreate and for the one built for
         * navigation, so the next screen receives the game under the same key.
         */
        const val ARG_GAME = "game"
        const val ARG_RESET_DISPLAY = "reset-display"
    }

    /**
     * Created on first use, because requireContext() only works once the fragment is attached;
     * both branches of the done handler use this one instance.
     */
    private val storageHelper by lazy { StorageHelper(requireContext()) }
    /**
     * Stays null when no game argument was given; that null makes onCreateView use preference
     * defaults and makes the done handler create a new Game.
     */
    private var game: Game? = null
    private var resetScreenPreferences = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The cast throws if the value under ARG_GAME is not a Game. The reset-display flag is
            // true when its key is absent.
            game = it.get(ARG_GAME) as Game
            resetScreenPreferences = it.getBoolean(ARG_RESET_DISPLAY, true)
        }
    }

    @Suppress("SimpleRedundantLet")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_edit_game_detail, container, false)
        val teamNameView = root.findViewById<EditText>(R.id.team_name)
        val opponentNameView = root.findViewById<EditText>(R.id.opponent_name)
        val typeView = root.findViewById<EditText>(R.id.game_type)
        val halfTimeDurationView = root.findViewById<EditText>(R.id.half_time_minutes)
        val stringPassMinimumView = root.findViewById<EditText>(R.id.string_pass_minimum)
        val capturePenaltySwitch = root.findViewById<SwitchCompat>(R.id.capture_penalty)

        // Editing: every field is copied from the existing game, with the two numbers turned into
        // text so they can be edited.
        game?.let {
            teamNameView.setText(it.teamName)
            opponentNameView.setText(it.opponentName)
            typeView.setText(it.type)
            halfTimeDurationView.setText("${it.halfTimeMinutes}")
            stringPassMinimumView.setText("${it.stringPassMin}")
            capturePenaltySwitch.isChecked = it.capturePenalty
        }

        // Initialise values of screen from settings
        if (game == null) {
            // The game type field gets no default here, so it stays empty and is saved as N/A
            // unless the user types one.
            val preferences = Preferences(requireActivity())
            teamNameView.setText(preferences.defaultTeamName)
            opponentNameView.setText(preferences.defaultOpponentName)
            halfTimeDurationView.setText("${preferences.defaultHalfTimeDuration}")
            stringPassMinimumView.setText("${preferences.defaultStringPassMinimum}")
            capturePenaltySwitch.isChecked = preferences.enablePenalty
        }

        val closeButton = root.findViewById<Button>(R.id.close_button)
        closeButton.setOnClickListener {
            activity?.let { activity ->
                activity.onBackPressed()
            }
        }

        val doneButton = root.findViewById<Button>(R.id.go_to_game_button)
        doneButton.setOnClickListener {
            // Each check runs even after an earlier one fails, so every blank field shows its own
            // error at once rather than only the first.
            var passValidation = true

            if (teamNameView.text.isBlank()) {
                val errorMessage = resources.getString(
                    R.string.mandatory_string_field_error,
                    resources.getString(R.string.team_name)
                )
                teamNameView.error = errorMessage
                passValidation = false
            }

            if (opponentNameView.text.isBlank()) {
                val errorMessage = resources.getString(
                    R.string.mandatory_string_field_error,
                    resources.getString(R.string.opponent_name)
                )
                opponentNameView.error = errorMessage
                passValidation = false
            }

            // Only blankness is checked for the two numeric fields; their text is parsed with
            // toInt() when the game is built or updated.
            if (halfTimeDurationView.text.isBlank()) {
                val errorMessage = resources.getString(
                    R.string.mandatory_num_field_error,
                    resources.getString(R.string.half_time_duration)
                )
                halfTimeDurationView.error = errorMessage
                passValidation = false
            }

            if (stringPassMinimumView.text.isBlank()) {
                val errorMessage = resources.getString(
                    R.string.mandatory_num_field_error,
                    resources.getString(R.string.string_pass_minimum)
                )
                stringPassMinimumView.error = errorMessage
                passValidation = false
            }

            if (passValidation) {
                if (game == null) {
                    // New game: a blank type field is stored as N/A, the game starts in
                    // GameHalf.FIRST, and the two number fields are parsed from their text. The
                    // result is inserted at index 0, so it comes first in the list returned by
                    // getGames().
                    game = Game(
                        teamNameView.text.toString(),
                        opponentNameView.text.toString(),
                        Date(),
                        true,
                        if (typeView.text.isBlank()) "N/A" else typeView.text.toString(),
                        Date(),
                        null,
                        null,
                        half = GameHalf.FIRST,
                        halfTimeMinutes = halfTimeDurationView.text.toString().toInt(),
                        stringPassMin = stringPassMinimumView.text.toString().toInt(),
                        capturePenalty = capturePenaltySwitch.isChecked
                    ).also { newGame ->
                        storageHelper.getGames().games.add(0, newGame)
                    }
                } else {
                    // The passed game's fields are overwritten in place, and then
                    // storageHelper.getGames() is saved.
                    game?.let {
                        it.teamName = teamNameView.text.toString()
                        it.opponentName = opponentNameView.text.toString()
                        it.type =
                            if (typeView.text.isBlank()) "N/A" else typeView.text.toString()
                        it.halfTimeMinutes = halfTimeDurationView.text.toString().toInt()
                        it.stringPassMin = stringPassMinimumView.text.toString().toInt()
                        it.capturePenalty = capturePenaltySwitch.isChecked
                    }
                    storageHelper.save(storageHelper.getGames())
                }

                resetScreenPreferences = false

                // Reached only when every check passed, so a failed check keeps the user on this
                // form; the bundle carries the new or edited game under ARG_GAME.
                val bundle = bundleOf(ARG_GAME to game)
                findNavController().navigate(
                    R.id.action_nav_edit_game_detail_to_nav_current_game,
                    bundle
                )
            }
        }

        // The host activity must be MainActivity; the cast throws for any other activity.
        activity?.let {
            (it as MainActivity).setFragmentScreen(false)
        }

        return root
    }

    /**
     * Calling setFragmentScreen(false) on every resume repeats it when the fragment comes back to
     * the foreground without onCreateView running again.
     */
    override fun onResume() {
        activity?.let {
            (it as MainActivity).setFragmentScreen(false)
        }
        super.onResume()
    }
}
