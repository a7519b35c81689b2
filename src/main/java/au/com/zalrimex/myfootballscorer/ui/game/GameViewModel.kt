/*
 * Holds the game screen's display strings as LiveData. There is a timer that starts at "00:00",
 * and each statistic has a map from a Boolean key to its own LiveData, one entry per key.
 */
package au.com.zalrimex.myfootballscorer.ui.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GameViewModel : ViewModel() {

    private val _timerText = MutableLiveData<String>().apply {
        value = "00:00"
    }
    /**
     * Exposes the backing object with its mutable type, so any holder can set the timer text.
     */
    val timerText: MutableLiveData<String> = _timerText

    /**
     * These entries start with no value, so observers receive nothing until one is set. The
     * read-only Map type fixes the keys to false and true, so lookups return nullable values.
     */
    val touchText: Map<Boolean, MutableLiveData<String>> = mutableMapOf(
        false to MutableLiveData(),
        true to MutableLiveData()
    )
    val goalText: Map<Boolean, MutableLiveData<String>> = mutableMapOf(
        false to MutableLiveData(),
        true to MutableLiveData()
    )
    val shotText: Map<Boolean, MutableLiveData<String>> = mutableMapOf(
        false to MutableLiveData(),
        true to MutableLiveData()
    )
    val successfulPassesText: Map<Boolean, MutableLiveData<String>> = mutableMapOf(
        false to MutableLiveData(),
        true to MutableLiveData()
    )
    val successfulPassesPercentText: Map<Boolean, MutableLiveData<String>> = mutableMapOf(
        false to MutableLiveData(),
        true to MutableLiveData()
    )
    val stringPassText: Map<Boolean, MutableLiveData<String>> = mutableMapOf(
        false to MutableLiveData(),
        true to MutableLiveData()
    )
    val possessionTimeText: Map<Boolean, MutableLiveData<String>> = mutableMapOf(
        false to MutableLiveData(),
        true to MutableLiveData()
    )
    val possessionPercentText: Map<Boolean, MutableLiveData<String>> = mutableMapOf(
        false to MutableLiveData(),
        true to MutableLiveData()
    )
    val penaltyText: Map<Boolean, MutableLiveData<String>> = mutableMapOf(
        false to MutableLiveData(),
        true to MutableLiveData()
    )
}
