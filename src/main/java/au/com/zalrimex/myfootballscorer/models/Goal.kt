/*
 * A goal event that adds the scorer and a pass count to the base event fields. toJSON extends the
 * base object with two keys, and fromJSON reads all six keys back with the same date pattern.
 */
package au.com.zalrimex.myfootballscorer.models

import au.com.zalrimex.myfootballscorer.utils.DATE_FORMAT
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class Goal(
    team: String,
    half: GameHalf,
    atGameHalfSecond: Int,
    val scoredBy: String,
    val passCount: Int,
    time: Date = Date()
) : BaseActivity(team, half, atGameHalfSecond, time) {

    enum class Field(val code: String) {
        SCORED_BY("scored_by"),
        PASS_COUNT("pass_count")
    }

    companion object {
        @JvmStatic
        fun fromJSON(json: JSONObject): Goal {
            // Uses the same DATE_FORMAT pattern as BaseActivity.toJSON so saved times parse back.
            val dateFormat = SimpleDateFormat(
                DATE_FORMAT,
                Locale.getDefault()
            )
            return Goal(
                json.getString(BaseActivity.Field.TEAM.code),
                GameHalf.valueOf(json.getString(BaseActivity.Field.HALF.code)),
                json.getInt(BaseActivity.Field.AT_GAME_HALF_SECOND.code),
                json.getString(Field.SCORED_BY.code),
                json.optInt(Field.PASS_COUNT.code, 0),
                dateFormat.parse(json.getString(BaseActivity.Field.TIME.code)) ?: Date()
            )
        }
    }

    override fun toJSON(): JSONObject {
        return super.toJSON().apply {
            put(Goal.Field.SCORED_BY.code, scoredBy)
            put(Goal.Field.PASS_COUNT.code, passCount)
        }
    }

}
