/*
 * Represents a shot as a BaseActivity with a team, game half, second within that half and
 * timestamp, and rebuilds a shot from JSON through the shared reflective BaseActivity.fromJSON.
 */
package au.com.zalrimex.myfootballscorer.models

import java.lang.reflect.InvocationTargetException
import java.text.ParseException
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

class Shot : BaseActivity {

    /**
     * If time is omitted, the shot is stamped with the moment it is constructed.
     */
    constructor(team: String, half: GameHalf, atGameHalfSecond: Int, time: Date = Date()) : super(team, half, atGameHalfSecond, time)

    companion object {
        @JvmStatic
        @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class,
                InvocationTargetException::class, ParseException::class, JSONException::class)
        fun fromJSON(json: JSONObject): Shot {
            return BaseActivity.fromJSON(json, Shot::class.java)
        }
    }
}
