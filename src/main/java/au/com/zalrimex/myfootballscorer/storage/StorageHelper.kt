/*
 * Loads, caches and saves the list of games as a JSON array in games.json under the app's files
 * directory. getGames parses the file once, builds Game objects sorted newest first and keeps the
 * resulting Games. save serialises a Games back over the whole file. One shared instance is handed
 * out through the companion invoke.
 */
package au.com.zalrimex.myfootballscorer.storage

import android.content.Context

import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.models.Games
import au.com.zalrimex.myfootballscorer.utils.ObservableArrayList

import java.io.File
import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

class StorageHelper private constructor(context: Context) : Serializable {
    private var games: Games? = null
    private val file by lazy { File(context.filesDir, "games.json") }

    /**
     * Later calls return the cached Games without rereading the file.
     */
    fun getGames(): Games {
        if (null == games) {
            val array = JSONArray(gamesData)
            val objects = ArrayList<JSONObject>()
            for (i in 0 until array.length())
                objects.add(array.get(i) as JSONObject)
            games = Games(ObservableArrayList<Game>().apply {
                        addAll(objects.map { Game.fromJSON(it) })
                    }.apply {
                        // Newest games first
                        if(size > 1) sortByDescending { it.gameDate }
                    }, this)
        }
        return games!!
    }

    private val gamesData: String
        get() {
            val data = gamesFile.readText()
            // An empty or blank file, as it is after first creation, parses as an empty list.
            return if (data.isNotBlank()) data else "[]"
        }

    private val gamesFile: File
        get() {
            if (!file.exists())
                file.createNewFile()
            return file
        }

    fun save(games: Games) {
        val str = games.toJSON().toString()
        gamesFile.writer().use { w -> w.write(str) }
    }

    companion object {
        private var helper: StorageHelper? = null
        /**
         * The first caller's context is kept, and any context passed in later calls is ignored.
         */
        operator fun invoke(context: Context): StorageHelper {
            if (null == helper)
                helper = StorageHelper(context)
            return helper!!
        }
    }
}
