/*
 * Holds the live record of one football match between two named sides: the touches, shots,
 * penalties and goals each side makes, each stamped with the current half and the second counted
 * by tickSecond, plus conversion to and from JSON. Recording methods append to observable lists,
 * and once setOnChangeListener has been called every add or remove on those lists passes the whole
 * game to one listener. Touches also feed two derived caches, pass counts per half and runs of
 * consecutive same-side touches. addTouch updates these caches one touch at a time, and initStats
 * rebuilds them from the whole touch list after loading or removal. Possession, pass and string
 * figures are computed on demand from the lists and caches, filtered by side and by half, where
 * FULL means both halves.
 */
package au.com.zalrimex.myfootballscorer.models

import au.com.zalrimex.myfootballscorer.utils.DATE_FORMAT
import au.com.zalrimex.myfootballscorer.utils.ObservableArrayList
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Sides are identified only by their name strings, so an event counts for a side only when its
 * team equals teamName or opponentName; stringPassMin is the least number of touches a run needs
 * to count as a string.
 */
class Game(var teamName: String, var opponentName: String, val gameDate: Date, val homeGame: Boolean, var type: String,
           var firstHalfStart: Date?, var secondHalfStart: Date?, private var end: Date?, var half: GameHalf,
           var halfTimeMinutes: Int, var stringPassMin: Int, var capturePenalty: Boolean) : Serializable {
    companion object {
        const val SECONDS = 60

        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
            ParseException::class,
            JSONException::class
        )
        /**
         * Reads the keys named in Field. Required keys use get calls that throw JSONException when
         * absent, while the half start and end dates, penalties, capture flag and elapsed time may
         * be missing. Events go straight into the lists rather than through addTouch, so the pass
         * caches stay empty until initStats at the end rebuilds them; no listener is attached yet,
         * so nothing is notified.
         */
        fun fromJSON(json: JSONObject): Game {
            // Each call builds its own formatter, and toJSON uses the same pattern and default
            // locale, so the dates it writes can be read back here.
            val iso8601Format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
            val teamName: String = json.getString(Field.TEAM.code)
            val opponentName: String = json.getString(Field.OPPONENT.code)
            val gameDate: Date = iso8601Format.parse(json.getString(Field.GAME_DATE.code)) ?: Date()
            val homeGame: Boolean = json.getBoolean(Field.HOME_GAME.code)
            val type: String = json.getString(Field.TYPE.code)

            // optString gives an empty string for a missing key, so absent or blank dates become
            // null, which matches toJSON leaving out null dates.
            val firstHalfStart = json.optString(Field.FIRST_HALF_START.code).let {
                if (it.isBlank()) null else iso8601Format.parse(it)
            }
            val secondHalfStart = json.optString(Field.SECOND_HALF_START.code).let {
                if (it.isBlank()) null else iso8601Format.parse(it)
            }
            val end = json.optString(Field.END.code).let {
                if (it.isBlank()) null else iso8601Format.parse(it)
            }
            val half = GameHalf.valueOf(json.getString(Field.HALF.code))
            val halfTimeMinutes: Int = json.getInt(Field.HALF_TIME_MINUTES.code)
            val stringPassMin: Int = json.getInt(Field.STRING_PASS_MIN.code)
            // A missing capture flag reads as false.
            val capturePenalty: Boolean = if (json.has(Field.CAPTURE_PENALTY.code)) json.getBoolean(
                Field.CAPTURE_PENALTY.code
            ) else false
            // Touches come from "touches" when that key is present and otherwise from "passes"; if
            // neither exists, getJSONArray throws.
            var touchFieldName = Field.TOUCHES.code
            if (!json.has(touchFieldName)) {
                touchFieldName = "passes"
            }
            val touches: JSONArray = json.getJSONArray(touchFieldName)
            val shots: JSONArray = json.getJSONArray(Field.SHOTS.code)
            val goals: JSONArray = json.getJSONArray(Field.GOALS.code)
            val game = Game(
                teamName,
                opponentName,
                gameDate,
                homeGame,
                type,
                firstHalfStart,
                secondHalfStart,
                end,
                half,
                halfTimeMinutes,
                stringPassMin,
                capturePenalty
            )

            for (i in 0 until touches.length()) {
                val touch: Touch = Touch.fromJSON(touches.get(i) as JSONObject)
                game.touches.add(touch)
            }
            for (i in 0 until shots.length()) {
                val shot: Shot = Shot.fromJSON(shots.get(i) as JSONObject)
                game.shots.add(shot)
            }
            // Penalties may be absent here, unlike shots and goals.
            if (json.has(Field.PENALTIES.code)) {
                val penalties: JSONArray = json.getJSONArray(Field.PENALTIES.code)
                for (i in 0 until penalties.length()) {
                    val penalty: Penalty = Penalty.fromJSON(penalties.get(i) as JSONObject)
                    game.penalties.add(penalty)
                }
            }
            for (i in 0 until goals.length()) {
                val goal: Goal = Goal.fromJSON(goals.get(i) as JSONObject)
                game.goals.add(goal)
            }
            // optInt gives 0 when the key is missing, so the clock then starts from the beginning
            // of the half.
            game.elapsedHalfTime = json.optInt(Field.ELAPSED_HALF_TIME.code)
            // Must come after the touch loop, because it derives pass counts and strings from the
            // loaded touches.
            game.initStats()
            return game
        }
    }

    /**
     * JSON keys shared by fromJSON and toJSON; changing a code stops fromJSON finding data written
     * under the old key.
     */
    enum class Field(val code: String) {
        TEAM("team"), OPPONENT("opponent"), GAME_DATE("game_date"), HOME_GAME("home_game"), TYPE(
            "type"
        ),
        HALF_TIME_MINUTES("half_time_minutes"), STRING_PASS_MIN("string_pass_min"), FIRST_HALF_START("first_half_start"), SECOND_HALF_START(
            "second_half_start"
        ),
        END("end"), HALF("half"), TOUCHES("touches"), SHOTS("shots"), PENALTIES("penalties"), GOALS("goals"), ELAPSED_HALF_TIME(
            "elapsed_half_time"
        ),
        CAPTURE_PENALTY("capture_penalty");
    }

    /**
     * Passes per side per half, keyed by the side names as they are at first access. A duplicate
     * key in mutableMapOf keeps the later pair, so each side starts with only a SECOND entry; the
     * FIRST entry is created by the first set, and reads fall back to 0 through getOrDefault.
     */
    private val passCount: MutableMap<String, MutableMap<GameHalf, Int>> by lazy {
        mutableMapOf(
            teamName to mutableMapOf(GameHalf.FIRST to 0),
            teamName to mutableMapOf(GameHalf.SECOND to 0),
            opponentName to mutableMapOf(GameHalf.FIRST to 0),
            opponentName to mutableMapOf(GameHalf.SECOND to 0)
        )
    }

    /**
     * For each side, its runs in the order they happened, where a run is a list of consecutive
     * touches by that side with no touch by the other side between them.
     */
    private val stringPasses: MutableMap<String, MutableList<MutableList<Touch>>> by lazy {
        val stringPasses = HashMap<String, MutableList<MutableList<Touch>>>()
        stringPasses[teamName] = ArrayList()
        stringPasses[opponentName] = ArrayList()
        stringPasses
    }

    /**
     * Events are kept in the order recorded; add and remove notify the change listener once one is
     * set.
     */
    val touches = ObservableArrayList<Touch>()
    val goals = ObservableArrayList<Goal>()
    val shots = ObservableArrayList<Shot>()
    val penalties = ObservableArrayList<Penalty>()

    /**
     * Seconds into the current half, advanced by tickSecond and stamped onto each new event.
     */
    var elapsedHalfTime: Int = 0
    
    /**
     * Restarts the half clock and records now as the start of the current half; any half other
     * than FIRST sets secondHalfStart.
     */
    fun resetStartTime() {
        elapsedHalfTime = 0
        if (half == GameHalf.FIRST) {
            firstHalfStart = Date()
        } else {
            secondHalfStart = Date()
        }
    }

    fun tickSecond() {
        elapsedHalfTime++
    }

    /**
     * Only one listener is held, so a later setOnChangeListener call replaces the earlier one.
     */
    private var onChangeListener: ChangeListener? = null

    /**
     * Serializable because Game is Serializable and keeps the listener in a field.
     */
    interface ChangeListener : Serializable {
        fun onChange(value: Game)
    }

    /**
     * Attaches the same notifying hooks to all four lists, so any single add or remove passes the
     * whole game to the listener; before this call the lists notify nobody through this class.
     */
    fun setOnChangeListener(onChangeListener: ChangeListener) {
        this.onChangeListener = onChangeListener
        touches.onAddListener = { _, _ -> onChange() }
        touches.onRemoveListener = { _, _ -> onChange() }
        shots.onAddListener = { _, _ -> onChange() }
        shots.onRemoveListener = { _, _ -> onChange() }
        penalties.onAddListener = { _, _ -> onChange() }
        penalties.onRemoveListener = { _, _ -> onChange() }
        goals.onAddListener = { _, _ -> onChange() }
        goals.onRemoveListener = { _, _ -> onChange() }
    }

    private fun onChange() {
        onChangeListener?.onChange(this)
    }

    /**
     * Stats are updated before the touch is appended, so touches.lastOrNull() is still the
     * previous touch of either side. The listener fired by add therefore sees counts that already
     * include this touch.
     */
    fun addTouch(isOpponent: Boolean) {
        val team = getTeam(isOpponent)
        val touch = Touch(team, half, elapsedHalfTime)
        calculateStats(team, touch, touches.lastOrNull())
        touches.add(touch)
    }

    fun getTeam(isOpponent: Boolean): String {
        return if (isOpponent) opponentName else teamName
    }

    /**
     * Treats a touch that follows a touch by the same side as a pass: it adds one to that side's
     * count for the touch's half and extends the side's latest run. Otherwise it starts a new run.
     * For example A, A, B, A gives A one pass and runs of 2 and 1, and gives B one run of 1.
     * Halves are not compared, so a touch opening the second half after one by the same side
     * counts as a second-half pass and continues the run.
     */
    private fun calculateStats(team: String, touch: Touch, lastTouch: Touch?) {
        // Only names present as keys keep their runs, because getOrDefault does not insert the
        // fallback list.
        val stringPass = stringPasses.getOrDefault(team, ArrayList())
        var currStringPass =
            if (stringPass.isNotEmpty()) stringPass.last() else ArrayList()
        if (lastTouch != null && lastTouch.team == team) {
            val passCountHalf = passCount[team]
            passCountHalf?.set(touch.half, getPassCount(team, touch.half) + 1)
        } else {
            currStringPass = ArrayList()
        }
        // A new run is empty and must be added to the side's list before use; an extended run is
        // already in the list.
        if (currStringPass.size == 0) {
            stringPass.add(currStringPass)
        }
        currStringPass.add(touch)
    }

    /**
     * Removes the latest touch of the given side, even if the other side touched after it. It then
     * clears both caches and rebuilds them from the remaining touches, because one removal can
     * merge or split runs on both sides. For example A, B, A with B's touch removed becomes A, A:
     * one run of 2 and one pass.
     */
    fun removeLastTouch(isOpponent: Boolean) {
        val team = getTeam(isOpponent)
        val lastTouch = touches.lastOrNull { it.team == team }
        if (lastTouch != null) {
            touches.remove(lastTouch)
        }
        stringPasses[teamName]?.clear()
        stringPasses[opponentName]?.clear()
        // Zeroing the values keeps the keys, so calculateStats still finds both sides during the
        // rebuild.
        for (half in GameHalf.values()) {
            passCount[teamName]?.set(half, 0)
            passCount[opponentName]?.set(half, 0)
        }
        initStats()
    }

    fun getTotalTouches(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Int {
        return getTotal(touches, isOpponent, half)
    }

    /**
     * Counts actions whose team is the side's name and whose half matches, with any half accepted
     * when half is FULL.
     */
    private fun getTotal(actions: List<BaseActivity>, isOpponent: Boolean, half: GameHalf): Int {
        val team = getTeam(isOpponent)
        return actions
            .filter { action -> action.team == team }
            .filter { action -> half == GameHalf.FULL || action.half == half }
            .size
    }


    fun addShot(isOpponent: Boolean) {
        shots.add(Shot(getTeam(isOpponent), half, elapsedHalfTime))
    }

    /**
     * Like the other removeLast methods, this removes only the latest entry of that side and does
     * nothing when the side has none.
     */
    fun removeLastShot(isOpponent: Boolean) {
        val team = getTeam(isOpponent)
        val lastShot = shots.lastOrNull { shot -> shot.team == team }
        if (lastShot != null) {
            shots.remove(lastShot)
        }
    }

    fun getTotalShots(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Int {
        return getTotal(shots, isOpponent, half)
    }

    fun addPenalty(isOpponent: Boolean, player: String, type: PenaltyType) {
        penalties.add(Penalty(getTeam(isOpponent), half, elapsedHalfTime, player, type))
    }

    fun removeLastPenalty(isOpponent: Boolean) {
        val team = getTeam(isOpponent)
        val lastPenalty = penalties.lastOrNull { penalty -> penalty.team == team }
        if (lastPenalty != null) {
            penalties.remove(lastPenalty)
        }
    }

    /**
     * Penalties are filtered by type first, then getTotal applies side and half.
     */
    fun getTotalPenalties(isOpponent: Boolean, penaltyType: PenaltyType, half: GameHalf = GameHalf.FULL): Int {
        val actions = penalties.filter { penalty -> penalty.type == penaltyType }
        return getTotal(actions, isOpponent, half)
    }

    /**
     * Stores with the goal the length of the side's most recent run, which may have ended if the
     * other side has touched since, or 0 when the side has no runs. Runs of 3 then 5 give 5.
     * getOrPut inserts an empty list for a missing side.
     */
    fun addGoal(isOpponent: Boolean, player: String) {
        val team = getTeam(isOpponent)
        val stringPass = stringPasses.getOrPut(team) { ArrayList() }
        val lastStringPassCount = if (stringPass.isNotEmpty()) stringPass.last().size else 0
        val goal = Goal(team, half, elapsedHalfTime, player, lastStringPassCount)
        goals.add(goal)
    }

    fun removeLastGoal(isOpponent: Boolean) {
        val team = getTeam(isOpponent)
        val lastGoal = goals.lastOrNull { goal -> goal.team == team }
        if (lastGoal != null) {
            goals.remove(lastGoal)
        }
    }

    fun getTotalGoals(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Int {
        return getTotal(goals, isOpponent, half)
    }

    fun getPassCount(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Int {
        return getPassCount(getTeam(isOpponent), half)
    }

    /**
     * FULL is the sum of the FIRST and SECOND entries; a missing side or half counts as 0.
     */
    private fun getPassCount(team: String, half: GameHalf): Int {
        return if (half == GameHalf.FULL)
            (passCount[team]?.getOrDefault(GameHalf.FIRST, 0) ?: 0) + (passCount[team]?.getOrDefault(GameHalf.SECOND, 0) ?: 0)
        else passCount[team]?.getOrDefault(half, 0) ?: 0
    }

    /**
     * Passes as a rounded share of the same side's touches in the same half, for example 3 passes
     * out of 5 touches gives 60. A pass count of 0 returns 0 before dividing, and a counted pass
     * needs a touch by that side in that half, so the divisor is then not 0.
     */
    fun getPassPercent(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Int {
        val passCount = getPassCount(isOpponent, half).toDouble()
        return if (passCount == 0.0) 0 else ((passCount / getTotalTouches(isOpponent, half)) * 100).roundToInt()
    }

    /**
     * Counts runs of at least stringPassMin touches. A run belongs to the half of its first touch,
     * so a run that crosses the half-time break counts only in the first half.
     */
    fun getStringPassCount(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Int {
        val stringPass = stringPasses.getOrDefault(getTeam(isOpponent), ArrayList())
        return if (stringPass.isEmpty()) 0 else stringPass
            .filter { pass -> half == GameHalf.FULL || (pass.isNotEmpty() && pass[0].half == half) }
            .filter { pass -> pass.size >= stringPassMin }
            .size
    }

    /**
     * Mean length of qualifying runs, using integer division before converting to Double, so runs
     * of 3 and 4 give 7 / 2 = 3 and return 3.0; the result is always a whole number.
     */
    fun getAvgStringPassLength(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Double {
        val stringPass = stringPasses.getOrDefault(getTeam(isOpponent), ArrayList())
        return if (stringPass.isEmpty()) 0.0 else {
            val stringPassCounts = stringPass
                .filter { pass -> pass.size >= stringPassMin }
                .filter { pass -> half == GameHalf.FULL || (pass.isNotEmpty() && pass[0].half == half) }
                .map { pass -> pass.size }
            val total = if (stringPassCounts.isNotEmpty()) stringPassCounts.sum() / stringPassCounts.size else 0
            if (total > 0) (total * 10.0) / 10 else 0.0
        }
    }

    /**
     * Length of the longest qualifying run, or 0 when no run qualifies.
     */
    fun getLongestStringPass(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Int {
        val stringPass = stringPasses.getOrDefault(getTeam(isOpponent), ArrayList())
        return if (stringPass.isEmpty()) 0 else stringPass
            .filter { pass -> pass.size >= stringPassMin }
            .filter { pass -> half == GameHalf.FULL || (pass.isNotEmpty() && pass[0].half == half) }
            .map { it.size }
            .maxOrNull() ?: 0
    }

    /**
     * Rebuilds both caches from the touch list. Callers must clear the caches first, since
     * calculateStats adds to whatever is already there.
     */
    private fun initStats() {
        initStats(teamName)
        initStats(opponentName)
    }

    /**
     * Replays every touch of one side together with the touch just before it of either side. This
     * matches what addTouch produced in order, because calculateStats changes only that side's
     * entries.
     */
    private fun initStats(team: String) {
        touches.forEachIndexed { i, touch ->
            if (touch.team == team) {
                val lastEvent = if (i > 0) touches[i - 1] else null
                calculateStats(team, touch, lastEvent)
            }
        }
    }

    fun getPossessionTime(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Int {
        val team = getTeam(isOpponent)
        return if (half == GameHalf.FULL) getPossessionTime(team, GameHalf.FIRST) + getPossessionTime(team, GameHalf.SECOND)
            else getPossessionTime(team, half)
    }

    /**
     * Credits each touch of the side with the seconds until the next touch of either side in the
     * same half, and the last touch of a half earns nothing. For example, touches by A at 10, B at
     * 25 and A at 40 give A 15 and B 15. abs stops the total from shrinking when a later stamp is
     * smaller.
     */
    private fun getPossessionTime(team: String, half: GameHalf = GameHalf.FULL): Int {
        val halfTouches = touches.filter { touch -> touch.half == half }
        var possessionTime = 0
        halfTouches.forEachIndexed { i, touch ->
            if (touch.team == team && halfTouches.size > i + 1) {
                possessionTime += abs(halfTouches[i + 1].atGameHalfSecond - touch.atGameHalfSecond)
            }
        }
        return possessionTime
    }

    /**
     * Share of combined possession time, rounded; 30 seconds against 10 gives 75 for the team and
     * 25 for the opponent. The result is 0 when this side or both sides have no time, which also
     * avoids dividing by zero.
     */
    fun getPossessionPercent(isOpponent: Boolean, half: GameHalf = GameHalf.FULL): Int {
        val teamTime = getPossessionTime(false, half).toDouble()
        val opponentTime = getPossessionTime(true, half).toDouble()
        val time = if (isOpponent) opponentTime else teamTime
        return if (teamTime == 0.0 && opponentTime == 0.0 || time == 0.0) 0 else ((time / (teamTime + opponentTime)) * 100).roundToInt()
    }

    /**
     * Writes every field that fromJSON reads, with events under "touches", and leaves out the half
     * start and end dates when they are null. The pass caches are not written because fromJSON
     * rebuilds them from the touches.
     */
    fun toJSON(): JSONObject {
        val iso8601Format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        val json = JSONObject()
        json.put(Field.TEAM.code, teamName)
        json.put(Field.OPPONENT.code, opponentName)
        json.put(Field.GAME_DATE.code, iso8601Format.format(gameDate))
        json.put(Field.HOME_GAME.code, homeGame)
        json.put(Field.TYPE.code, type)
        json.put(Field.HALF_TIME_MINUTES.code, halfTimeMinutes)
        json.put(Field.STRING_PASS_MIN.code, stringPassMin)
        json.put(Field.CAPTURE_PENALTY.code, capturePenalty)
        this.firstHalfStart?.let { json.put(Field.FIRST_HALF_START.code, iso8601Format.format(it)) }
        this.secondHalfStart?.let { json.put(Field.SECOND_HALF_START.code, iso8601Format.format(it)) }
        this.end?.let { json.put(Field.END.code, iso8601Format.format(it)) }
        json.put(Field.HALF.code, half.name)

        val touches = JSONArray()
        this.touches.forEach { touches.put(it.toJSON()) }
        json.put(Field.TOUCHES.code, touches)
        val shots = JSONArray()
        this.shots.forEach { shots.put(it.toJSON()) }
        json.put(Field.SHOTS.code, shots)
        val penalties = JSONArray()
        this.penalties.forEach { penalties.put(it.toJSON()) }
        json.put(Field.PENALTIES.code, penalties)
        val goals = JSONArray()
        this.goals.forEach { goals.put(it.toJSON()) }
        json.put(Field.GOALS.code, goals)
        json.put(Field.ELAPSED_HALF_TIME.code, elapsedHalfTime)
        return json
    }

}
