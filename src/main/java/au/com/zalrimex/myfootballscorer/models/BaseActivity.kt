/*
 * Base for timed match events, recording team, half, second within the half and wall-clock time,
 * with a JSON round trip. toJSON writes four keys named by Field codes and formats the time with
 * DATE_FORMAT in the default locale; subclasses add their own keys to that object. fromJSON reads
 * the same keys back and creates the requested class by reflection.
 */
package au.com.zalrimex.myfootballscorer.models

import au.com.zalrimex.myfootballscorer.utils.DATE_FORMAT
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

abstract class BaseActivity(
    val team: String,
    val half: GameHalf,
    val atGameHalfSecond: Int,
    val time: Date = Date()
) : Serializable {

    /**
     * These strings are the stored JSON keys, so changing any of them stops previously saved data
     * from loading.
     */
    enum class Field(val code: String) {
        TEAM("team"),
        HALF("HALF"),
        AT_GAME_HALF_SECOND("at_game_half_second"),
        TIME("time"),
    }

    companion object {
        @JvmStatic
        fun <T : BaseActivity> fromJSON(json: JSONObject, forClass: Class<T>): T {
            val dateFormat = SimpleDateFormat(
                DATE_FORMAT,
                Locale.getDefault()
            )
            // Requires the target class to have a public constructor taking exactly String,
            // GameHalf, Int and Date; otherwise getConstructor throws.
            return forClass.getConstructor(
                String::class.java,
                GameHalf::class.java,
                Int::class.java,
                Date::class.java
            ).newInstance(
                json.getString(Field.TEAM.code),
                GameHalf.valueOf(json.getString(Field.HALF.code)),
                json.getInt(Field.AT_GAME_HALF_SECOND.code),
                dateFormat.parse(json.getString(Field.TIME.code))
            )
        }
    }

    open fun toJSON(): JSONObject {
        val dateFormat = SimpleDateFormat(
            DATE_FORMAT,
            Locale.getDefault()
        )
        return JSONObject().apply {
            put(Field.TEAM.code, team)
            // The half is stored by constant name and read back with GameHalf.valueOf, so renaming
            // a constant breaks saved data.
            put(Field.HALF.code, half.name)
            put(Field.AT_GAME_HALF_SECOND.code, atGameHalfSecond)
            put(Field.TIME.code, dateFormat.format(time))
        }
    }

}
