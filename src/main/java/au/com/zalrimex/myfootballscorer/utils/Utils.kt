/*
 * Shared helpers: copying an org.json array into a typed list, formatting a count of seconds as a
 * clock string, and building a localized red/yellow card summary for one side in one half.
 */
package au.com.zalrimex.myfootballscorer.utils

import android.content.res.Resources
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.models.GameHalf
import au.com.zalrimex.myfootballscorer.models.PenaltyType
import org.json.JSONArray

const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

/**
 * Because T is reified, the cast is checked for each element, so a value of another type throws
 * ClassCastException; an empty array gives an empty list.
 */
inline fun <reified T> convertJSONArrayToList(jsonArray: JSONArray): List<T> {
    val list = mutableListOf<T>()

    for (i in 0 until jsonArray.length()) {
        list.add(jsonArray.get(i) as T)
    }
    return list
}

/**
 * Splits the count by Game.SECONDS and pads each part to two digits, so with 60 the input 125
 * gives "02:05"; minutes are not capped.
 */
fun getSecondsToDisplay(seconds: Int): String {
    val minutesStr = (seconds / Game.SECONDS).toString().padStart(2, '0')
    val secondsStr = (seconds % Game.SECONDS).toString().padStart(2, '0')

    return "$minutesStr:$secondsStr"
}

/**
 * Counts come from Game for the chosen side and half, labelled with string resources, e.g. "Red:
 * 1, Yellow: 2" with those labels.
 */
fun getPenaltyText(game: Game, gameHalf: GameHalf, isOpponent: Boolean, resources: Resources) =
    with(resources) {
        val redCard = getString(R.string.red_label)
        val yellowCard = getString(R.string.yellow_label)
        val redCardCount = game.getTotalPenalties(isOpponent, PenaltyType.RED, gameHalf)
        val yellowCardCount = game.getTotalPenalties(isOpponent, PenaltyType.YELLOW, gameHalf)

        "$redCard: $redCardCount, $yellowCard: $yellowCardCount"
    }
