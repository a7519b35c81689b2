/*
 * Owns the list of games and saves the whole collection through StorageHelper whenever a game
 * changes or is added or removed. The init block attaches one shared change listener to the
 * existing games and to each added game. toJSON serializes the games in list order.
 */
package au.com.zalrimex.myfootballscorer.models

import au.com.zalrimex.myfootballscorer.storage.StorageHelper
import au.com.zalrimex.myfootballscorer.utils.ObservableArrayList
import java.io.Serializable
import org.json.JSONArray

class Games(
    val games: ObservableArrayList<Game>,
    private val storageHelper: StorageHelper
) : Serializable {

    private val onChangeListener = object : Game.ChangeListener {
        override fun onChange(value: Game) {
            // Saves the entire Games object, not just the game that changed.
            storageHelper.save(this@Games)
        }
    }

    init {
        games.forEach { game ->
            game.setOnChangeListener(onChangeListener)
        }
        games.onAddListener = { value, _ ->
            value.setOnChangeListener(onChangeListener)
            storageHelper.save(this)
        }
        // Removing a game also triggers a full save.
        games.onRemoveListener = { value, _ ->
            value.setOnChangeListener(onChangeListener)
            storageHelper.save(this)
        }
    }

    fun toJSON(): JSONArray {
        return JSONArray(games.map {
            it.toJSON()
        })
    }

}
