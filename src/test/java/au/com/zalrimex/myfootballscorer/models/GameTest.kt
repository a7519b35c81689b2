/*
 * Tests Game's statistics directly, with no Android UI. Each test records touches at set seconds
 * of the half, then checks passes, strings, possession, goals, shots, penalties or JSON loading.
 * Switching game.half between touches moves later touches into the second half. elapsedHalfTime
 * restarts its count in that half.
 */
package au.com.zalrimex.myfootballscorer.models

import au.com.zalrimex.myfootballscorer.utils.getSecondsToDisplay
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GameTest {

    private fun game(stringPassMin: Int = 2) =
        Game("A", "B", Date(), true, "Cup", Date(), null, null, GameHalf.FIRST, 20, stringPassMin, false)

    /** Records a touch by each listed side ('A' team, 'B' opponent) at the given second. */
    private fun Game.touch(vararg touches: Pair<Char, Int>) = touches.forEach { (side, second) ->
        elapsedHalfTime = second
        addTouch(side == 'B')
    }

    @Test
    fun passesStringsAndTheirPercentages() {
        val game = game()
        game.touch('A' to 0, 'A' to 1, 'B' to 2, 'A' to 3)

        assertEquals(1, game.getPassCount(false))
        // One pass out of three team touches gives a whole-number 33.
        assertEquals(33, game.getPassPercent(false))
        assertEquals(0 to 0, game.getPassCount(true) to game.getPassPercent(true))
        assertEquals(1, game.getStringPassCount(false))
        assertEquals(2, game.getLongestStringPass(false))
        // With a minimum of 2, the team's run A,A forms one string of length 2. The lone team
        // touch at second 3 forms none.
        assertEquals(2.0, game.getAvgStringPassLength(false), 0.0)
        assertEquals(0, game.getStringPassCount(true))
    }

    @Test
    fun averageStringLengthIsAWholeNumberAndStringsBelongToTheirFirstHalf() {
        val game = game(stringPassMin = 3)
        game.touch('A' to 0, 'A' to 1, 'A' to 2, 'B' to 3, 'A' to 4, 'A' to 5, 'A' to 6)
        game.half = GameHalf.SECOND
        game.touch('A' to 0)

        // The strings are 3 touches and then 4, where the 4 continues from the first half into the
        // second. Their average of 3.5 is cut down to the whole number 3.
        assertEquals(3.0, game.getAvgStringPassLength(false), 0.0)
        assertEquals(4, game.getLongestStringPass(false))
        // Both strings began in the first half, so both count there. The second half counts none,
        // even though the 4-touch string ends in it.
        assertEquals(2, game.getStringPassCount(false, GameHalf.FIRST))
        assertEquals(0, game.getStringPassCount(false, GameHalf.SECOND))
        // The first half has four passes: 0-1, 1-2, 4-5 and 5-6. The touch at second 6 passing on
        // to the second-half touch counts in the second half.
        assertEquals(4 to 1, game.getPassCount(false, GameHalf.FIRST) to game.getPassCount(false, GameHalf.SECOND))
        assertEquals(5, game.getPassCount(false))
    }

    @Test
    fun possessionRunsUntilTheNextTouchOfTheSameHalf() {
        val game = game()
        game.touch('A' to 10, 'B' to 25, 'A' to 30)
        game.half = GameHalf.SECOND
        game.touch('B' to 0, 'A' to 4)

        // The team holds the ball 10 to 25, which is 15 seconds. The opponent holds it 25 to 30
        // and then 0 to 4 in the second half, which is 9. The last touch of each half earns
        // nothing.
        assertEquals(15 to 9, game.getPossessionTime(false) to game.getPossessionTime(true))
        assertEquals(75 to 25, game.getPossessionPercent(false, GameHalf.FIRST) to game.getPossessionPercent(true, GameHalf.FIRST))
        assertEquals(0 to 100, game.getPossessionPercent(false, GameHalf.SECOND) to game.getPossessionPercent(true, GameHalf.SECOND))
        // A game with no touches gives 0 percent.
        assertEquals(0, game().getPossessionPercent(false))
        // 3600 seconds shows as "60:00", so minutes do not roll over into hours.
        assertEquals("02:05" to "60:00", getSecondsToDisplay(125) to getSecondsToDisplay(3600))
    }

    @Test
    fun removingTheLastTouchRebuildsTheStatsOnce() {
        val game = game()
        game.touch('A' to 0, 'A' to 1, 'B' to 2, 'A' to 3, 'A' to 4)
        assertEquals(2, game.getPassCount(false))

        // Removing the team's last touch leaves A0 A1 B2 A3, which has 3 team touches and one
        // pass.
        game.removeLastTouch(false)
        assertEquals(3, game.getTotalTouches(false))
        assertEquals(1, game.getPassCount(false))
        assertEquals(1, game.getStringPassCount(false))
        game.removeLastTouch(true)
        // Removing the opponent's only touch leaves A0 A1 A3 as one team run. That gives two
        // passes and a string of 3, so the stats are counted again from the remaining touches.
        assertEquals(2, game.getPassCount(false))
        assertEquals(3, game.getLongestStringPass(false))
    }

    @Test
    fun goalsShotsAndPenaltiesAreAddedAndRemovedPerSide() {
        val game = game()
        game.touch('B' to 0, 'B' to 1, 'B' to 2)
        game.addGoal(true, "9")
        game.addGoal(false, "10")
        game.addShot(false)
        game.addPenalty(true, "4", PenaltyType.RED)
        game.addPenalty(true, "5", PenaltyType.YELLOW)

        // The opponent's goal gets the 3 touches its side made. The team made no touches, so its
        // goal gets 0.
        assertEquals(3, game.goals.first().passCount)
        assertEquals(0, game.goals.last().passCount)
        game.removeLastGoal(true)
        game.removeLastPenalty(true)
        // removeLastGoal(true) drops only the opponent's goal. A goal's team field holds the
        // team's name, here "A".
        assertEquals(listOf("A"), game.goals.map { it.team })
        assertEquals(1 to 0, game.getTotalShots(false) to game.getTotalShots(true))
        // Only the later yellow penalty is removed, so the red one stays.
        assertEquals(1 to 0, game.getTotalPenalties(true, PenaltyType.RED) to game.getTotalPenalties(true, PenaltyType.YELLOW))
    }

    @Test
    fun jsonRoundTripKeepsEveryFieldAndRebuildsTheStats() {
        val game = game()
        game.capturePenalty = true
        game.touch('A' to 0, 'A' to 3, 'B' to 5)
        game.addShot(true)
        game.addGoal(false, "7")
        game.addPenalty(false, "3", PenaltyType.YELLOW)
        game.elapsedHalfTime = 42

        // The round trip goes through a JSON string. The pass counts are worked out again from the
        // loaded touches, not read from the file.
        val loaded = Game.fromJSON(JSONObject(game.toJSON().toString()))

        assertEquals(game.toJSON().toString(), loaded.toJSON().toString())
        assertNull(loaded.secondHalfStart)
        assertEquals(1, loaded.getPassCount(false))
        assertEquals("7" to 2, loaded.goals.single().scoredBy to loaded.goals.single().passCount)
        assertEquals(PenaltyType.YELLOW, loaded.penalties.single().type)
    }

    @Test
    fun olderFilesLoadWithDefaults() {
        val json = game().toJSON()
        // Older files stored touches under "passes", so the loader must still accept that key.
        json.put("passes", json.remove("touches"))
        json.remove("penalties")
        json.remove("capture_penalty")
        json.remove("elapsed_half_time")
        json.remove("first_half_start")

        val loaded = Game.fromJSON(json)
        // With the newer keys missing, loading falls back to no penalty capture, a zero half time,
        // no first-half start and no penalties.
        assertEquals(false, loaded.capturePenalty)
        assertEquals(0, loaded.elapsedHalfTime)
        assertNull(loaded.firstHalfStart)
        assertEquals(0, loaded.penalties.size)
    }
}
