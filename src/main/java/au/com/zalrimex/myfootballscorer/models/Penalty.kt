/*
 * A penalty event that adds the player and the penalty type to the base event fields. toJSON
 * extends the base object, and fromJSON rebuilds the event from the same keys.
 */
package au.com.zalrimex.myfootballscorer.models

import au.com.zalrimex.myfootballscorer.utils.DATE_FORMAT
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class Penalty(
    team: String,
    half: GameHalf,
    atGameHalfSecond: Int,
    val player: String,
    val type: PenaltyType,
    time: Date = Date()
) : BaseActivity(team, half, atGameHalfSecond, time) {

    enum class Field(val code: String) {
        PLAYER("player"),
        PENALTY_TYPE("penalty_type")
    }

    companion object {
        @JvmStatic
        fun fromJSON(json: JSONObject): Penalty {
            val dateFormat = SimpleDateFormat(
                DATE_FORMAT,
                Locale.getDefault()
            )
            return Penalty(
                json.getString(BaseActivity.Field.TEAM.code),
                GameHalf.valueOf(json.getString(BaseActivity.Field.HALF.code)),
                json.getInt(BaseActivity.Field.AT_GAME_HALF_SECOND.code),
                json.getString(Field.PLAYER.code),
                PenaltyType.valueOf(json.getString(Field.PENALTY_TYPE.code)),
                dateFormat.parse(json.getString(BaseActivity.Field.TIME.code)) ?: Date()
            )
        }
    }

    override fun toJSON(): JSONObject {
        return super.toJSON().apply {
            put(Field.PLAYER.code, player)
            // Writes the enum name, matching the valueOf read in fromJSON.
            put(Field.PENALTY_TYPE.code, type.name)
        }
    }

}
