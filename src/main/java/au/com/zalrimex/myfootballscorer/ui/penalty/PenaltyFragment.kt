/*
 * A dialog that adds a red or yellow penalty for one side of a Game, or removes that side's last
 * penalty. newInstance puts the Game and the side flag into the arguments bundle and keeps the
 * dismiss callback in a field. onCreate reads the arguments back, and onCreateView builds the form
 * and wires its buttons. The OK button checks input only when adding, then changes the Game and
 * dismisses. onDismiss then runs the callback, so the caller can refresh after either change.
 */
package au.com.zalrimex.myfootballscorer.ui.penalty

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.models.PenaltyType
import au.com.zalrimex.myfootballscorer.ui.settings.Preferences

class PenaltyFragment : DialogFragment() {

    companion object {
        const val ARG_GAME = "GAME"
        const val ARG_IS_OPPONENT = "IS_OPPONENT"

        fun newInstance(
            game: Game,
            isOpponent: Boolean,
            onDismissListener: () -> Unit,
        ) =
            PenaltyFragment().apply {
                // bundleOf throws IllegalArgumentException if Game is not a type a Bundle can
                // hold, such as Parcelable or Serializable.
                arguments = bundleOf(ARG_GAME to game, ARG_IS_OPPONENT to isOpponent)
                // The callback is kept in a field, not in the arguments, and only onDismiss reads
                // it.
                this.onDismissListener = onDismissListener
            }
    }

    /**
     * Lazy, so requireActivity is first called in onCreateView, once the fragment is attached.
     */
    private val preferences by lazy { Preferences(requireActivity()) }

    /**
     * Set in onCreate from the arguments; onCreateView throws if it was never set because no
     * arguments were given.
     */
    private lateinit var game: Game
    private var isOpponent: Boolean = false
    private lateinit var playerEditText: EditText
    private lateinit var redRadioButton: RadioButton
    private lateinit var yellowRadioButton: RadioButton
    private var onDismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsDialog(true)

        arguments?.let {
            // The cast throws if the argument is missing or is not a Game.
            game = it.get(ARG_GAME) as Game
            // An absent flag counts as false, meaning not the opponent.
            isOpponent = it.getBoolean(ARG_IS_OPPONENT, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_penalty, container, false)
        view.findViewById<TextView>(R.id.penalty_title).text =
            resources.getString(R.string.penalty_for_label, game.getTeam(isOpponent))

        redRadioButton = view.findViewById(R.id.penalty_red)
        yellowRadioButton = view.findViewById(R.id.penalty_yellow)

        playerEditText = view.findViewById(R.id.player)
        // A user preference picks a free-text or a numeric keyboard for the player field.
        playerEditText.inputType = if (preferences.playerInputAsText) {
            InputType.TYPE_CLASS_TEXT
        } else {
            InputType.TYPE_CLASS_NUMBER
        }

        val addRemoveRadioGroup = view.findViewById<RadioGroup>(R.id.add_remove_group)
        val addPenaltyRadioButton = view.findViewById<RadioButton>(R.id.penalty_add)
        // Choosing add enables the player and penalty-type fields, and choosing remove disables
        // them.
        addPenaltyRadioButton.setOnClickListener {
            toggleFields(true)
        }
        val removePenaltyRadioButton = view.findViewById<RadioButton>(R.id.penalty_remove)
        removePenaltyRadioButton.setOnClickListener {
            toggleFields(false)
        }

        val closeButton = view.findViewById<Button>(R.id.close_button)
        closeButton.setOnClickListener { dismiss() }

        val okButton = view.findViewById<Button>(R.id.action_ok)
        okButton.setOnClickListener {
            // -1 means neither add nor remove is checked, so OK does nothing and the dialog stays
            // open.
            if (addRemoveRadioGroup.checkedRadioButtonId == -1) {
                return@setOnClickListener
            }

            if (addPenaltyRadioButton.id == addRemoveRadioGroup.checkedRadioButtonId) {
                val penaltyRadioGroup = view.findViewById<RadioGroup>(R.id.penalty_group)
                // Both checks run before returning, so a blank player and a missing type are
                // flagged together.
                var hasErrors = false
                if (playerEditText.text.isBlank()) {
                    hasErrors = true
                    val playerLabel = resources.getString(R.string.player_label)
                    playerEditText.error =
                        resources.getString(R.string.mandatory_string_field_error, playerLabel)
                }

                if (penaltyRadioGroup.checkedRadioButtonId == -1) {
                    hasErrors = true
                    // The error is put on the red button to stand for the whole penalty-type
                    // group.
                    redRadioButton.error =
                        resources.getString(R.string.mandatory_penalty_type_error)
                }

                if (hasErrors) return@setOnClickListener

                // Any checked type other than red is recorded as YELLOW.
                game.addPenalty(
                    isOpponent,
                    playerEditText.text.toString(),
                    if (redRadioButton.id == penaltyRadioGroup.checkedRadioButtonId) {
                        PenaltyType.RED
                    } else {
                        PenaltyType.YELLOW
                    },
                )
                // dismiss leads to onDismiss, which runs the caller's callback.
                dismiss()
            } else if (removePenaltyRadioButton.id == addRemoveRadioGroup.checkedRadioButtonId) {
                // Removing needs no player or type, so those fields are ignored here.
                game.removeLastPenalty(isOpponent)
                dismiss()
            }
        }

        return view
    }

    /**
     * Only toggles whether the fields are enabled and leaves typed text and checked buttons as
     * they are.
     */
    private fun toggleFields(isEnabled: Boolean) {
        redRadioButton.isEnabled = isEnabled
        yellowRadioButton.isEnabled = isEnabled
        playerEditText.isEnabled = isEnabled
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback is null when the dialog was not built through newInstance, and then nothing
        // runs.
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }
}
