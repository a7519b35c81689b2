/*
 * Builds a match report as HTML, plain text or RTF by loading a raw template resource and
 * replacing its $(NAME) placeholders with game data and localized strings. getReport fills the
 * outer template: goal and penalty lists are joined with a line break that suits the format, and
 * three statistics blocks (first half, second half, full game) are inserted. getGameInfo builds
 * each block from its own template, fills labels, then calls updateTeamInfo once per side to
 * insert statistics keyed by _T or _O suffixes. Resources and the app version are reached through
 * the fragment, so it must be attached when a report is built.
 */
package au.com.zalrimex.myfootballscorer.utils.report

import android.content.res.Resources
import androidx.fragment.app.Fragment
import au.com.zalrimex.myfootballscorer.R
import au.com.zalrimex.myfootballscorer.models.Game
import au.com.zalrimex.myfootballscorer.models.GameHalf
import au.com.zalrimex.myfootballscorer.models.PenaltyType
import au.com.zalrimex.myfootballscorer.utils.getPenaltyText
import au.com.zalrimex.myfootballscorer.utils.getSecondsToDisplay
import java.io.InputStreamReader
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each getReport call re-reads the templates and recomputes every value, so one instance can
 * produce several formats in turn.
 */
class ReportGenerator(
    private val game: Game,
    private val fragment: Fragment
) : Serializable {

    /**
     * Resolved on first use rather than at construction, then kept for later lookups.
     */
    private val resources: Resources by lazy {
        fragment.resources
    }

    /**
     * The home side always comes first: for an away game the opponent name is passed as the first
     * argument and the team name as the second.
     */
    val gameInfo: String by lazy {
        resources.getString(
            R.string.team_vs_team,
            if (game.homeGame) game.teamName else game.opponentName,
            if (game.homeGame) game.opponentName else game.teamName
        )
    }

    /**
     * Label text placed inside each goal line; the red and yellow labels below fill penalty lines.
     */
    private val passesLiteral: String by lazy {
        resources.getString(R.string.passes_label)
    }

    private val redLiteral: String by lazy {
        resources.getString(R.string.red_label)
    }

    private val yellowLiteral: String by lazy {
        resources.getString(R.string.yellow_label)
    }

    /**
     * Two-digit day, month abbreviation in the device locale, and four-digit year.
     */
    private val dateFormatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    /**
     * Width in characters for labels and the BLANK filler, which keeps plain-text columns aligned.
     */
    private val defaultPadding = 26

    enum class ReportType {
        HTML,
        TXT,
        RTF
    }

    /**
     * Replacements happen on the whole string in sequence; placeholders include the closing
     * parenthesis, so $(PENALTY_SUMMARY_T) never matches inside $(PENALTY_SUMMARY_HEADER).
     */
    fun getReport(type: ReportType): String {
        val reportTemplateFile = when (type) {
            ReportType.HTML -> R.raw.report_html_template
            ReportType.TXT -> R.raw.report_text_template
            ReportType.RTF -> R.raw.report_rtf_template
        }
        val lineBreak = when (type) {
            ReportType.HTML -> "<br />"
            // The default argument makes the result non-null, so the !! never fails.
            ReportType.TXT -> System.getProperty("line.separator", "\n")!!
            // Ends the paragraph and resets paragraph and character formatting, so each list entry
            // starts a fresh plain paragraph.
            ReportType.RTF -> "\\par \\pard\\plain \\s0\\dbch\\af6\\langfe1081\\dbch\\af6\\afs24\\alang1081\\ql\\widctlpar\\hyphpar0\\ltrpar\\cf0\\loch\\f3\\fs24\\lang3081\\kerning1\\loch "
        }
        // use closes the reader and the underlying raw stream once the text is read.
        var reportTemplate =
            InputStreamReader(resources.openRawResource(reportTemplateFile)).use { it.readText() }

        // If a team has no goals or penalties, the list is empty and its placeholder is removed.
        reportTemplate =
            reportTemplate.replace("$(GOAL_SUMMARY_T)", getGoalsSummary(game.teamName, lineBreak))
        reportTemplate = reportTemplate.replace(
            "$(PENALTY_SUMMARY_O)",
            getPenaltySummary(game.opponentName, lineBreak)
        )
        reportTemplate =
            reportTemplate.replace(
                "$(PENALTY_SUMMARY_T)",
                getPenaltySummary(game.teamName, lineBreak)
            )
        reportTemplate = reportTemplate.replace(
            "$(GOAL_SUMMARY_O)",
            getGoalsSummary(game.opponentName, lineBreak)
        )

        reportTemplate =
            reportTemplate.replace("$(${ReportTemplateVars.GAME_INFO.name})", gameInfo)
        reportTemplate = reportTemplate.replace(
            "$(${ReportTemplateVars.GAME_DATE.name})",
            dateFormatter.format(game.gameDate)
        )

        // Each half block is already filled except for team and opponent names, which the
        // replacements further down handle.
        reportTemplate = reportTemplate.replace(
            "$(${ReportTemplateVars.FIRST_HALF.name})",
            getGameInfo(type, GameHalf.FIRST)
        )
        reportTemplate = reportTemplate.replace(
            "$(${ReportTemplateVars.SECOND_HALF.name})",
            getGameInfo(type, GameHalf.SECOND)
        )
        reportTemplate = reportTemplate.replace(
            "$(${ReportTemplateVars.FULL_GAME.name})",
            getGameInfo(type, GameHalf.FULL)
        )
        reportTemplate =
            reportTemplate.replace("$(${ReportTemplateVars.GAME_TYPE.name})", game.type)
        reportTemplate = reportTemplate.replace(
            "$(${ReportTemplateVars.GAME_HALF_DURATION.name})",
            game.halfTimeMinutes.toString()
        )
        reportTemplate = reportTemplate.replace(
            "$(${ReportTemplateVars.STRING_PASS_MINIMUM.name})",
            game.stringPassMin.toString()
        )

        reportTemplate = reportTemplate.replace(
            "$(${ReportTemplateVars.APP_NAME.name})",
            "Football Scorer"
        )
        reportTemplate =
            reportTemplate.replace("$(${ReportTemplateVars.APP_VERSION.name})", getApplicationVersion())
        // These run after the half blocks are inserted, so they also fill the name placeholders
        // inside those blocks; getGameInfo leaves them untouched.
        reportTemplate = reportTemplate.replace(
            "$(${GameInfoTemplateVars.TEAM_NAME.name})",
            game.teamName
        )
        reportTemplate = reportTemplate.replace(
            "$(${GameInfoTemplateVars.OPPONENT_NAME.name})",
            game.opponentName
        )

        // Only entries with a real string id are replaced here; the -1 entries were filled from
        // game data above, and passing -1 to getString would throw Resources.NotFoundException.
        ReportTemplateVars.values()
            .filter { it.resourceId != -1 }
            .forEach { reportTemplate = reportTemplate.replace("$(${it.name})", resources.getString(it.resourceId)) }

        return reportTemplate
    }

    /**
     * Goals are matched to a side by comparing name strings; each becomes "<time> <scorer>
     * (<count> <passes label>)" and entries are separated by the format's line break.
     */
    private fun getGoalsSummary(team: String, separator: String): String =
        game.goals.filter { it.team == team }
            .joinToString(
                separator = separator,
                transform = { goal ->
                    "${getSecondsToDisplay(goal.atGameHalfSecond)} ${goal.scoredBy} (${goal.passCount} $passesLiteral)"
                }
            )

    /**
     * A RED type gets the red label; every other type gets the yellow label.
     */
    private fun getPenaltySummary(team: String, separator: String): String =
        game.penalties.filter { it.team == team }
            .joinToString(
                separator = separator,
                transform = { penalty ->
                    "${getSecondsToDisplay(penalty.atGameHalfSecond)} - ${
                        if (penalty.type == PenaltyType.RED)
                            redLiteral
                        else
                            yellowLiteral
                    } ${penalty.player}"
                }
            )

    /**
     * Produces one statistics block for the given half in the given format, with labels and both
     * sides' values filled.
     */
    private fun getGameInfo(type: ReportType, half: GameHalf): String {
        val templateFile = when (type) {
            ReportType.HTML -> R.raw.game_info_html_template
            ReportType.TXT -> R.raw.game_info_text_template
            ReportType.RTF -> R.raw.game_info_rtf_template
        }

        // FULL and any other value fall through to the full-game label.
        val gameHalfTitle = when (half) {
            GameHalf.FIRST -> resources.getString(R.string.first_half_label)
            GameHalf.SECOND -> resources.getString(R.string.second_half_label)
            else -> resources.getString(R.string.full_game_label)
        }

        var gameInfoTemplate =
            InputStreamReader(resources.openRawResource(templateFile)).use { it.readText() }

        gameInfoTemplate = gameInfoTemplate.replace(
            "$(${GameInfoTemplateVars.GAME_HALF_TITLE.name})",
            gameHalfTitle
        )
        // A single space padded to 26 characters yields 26 spaces.
        gameInfoTemplate = gameInfoTemplate.replace("$(BLANK)", " ".padEnd(defaultPadding))


        // Every ReportFieldViews entry supplies a placeholder NAME_LABEL, filled with its string
        // padded to the standard width.
        ReportFieldViews.values().forEach {
            gameInfoTemplate = gameInfoTemplate.replace(
                "$(${it.name}_LABEL)",
                resources.getString(it.resourceId).padEnd(defaultPadding)
            )
        }

        // Update the report with team and then opponent game info
        listOf(false, true).forEach {
            gameInfoTemplate = updateTeamInfo(type, gameInfoTemplate, it, half)
        }

        return gameInfoTemplate
    }

    /**
     * Only the team column in plain text is padded, to the team name length plus 2, so the
     * opponent column starts under its header. For "Lions" the width is 7, and "12" becomes "12"
     * followed by five spaces. Every other case returns 0.
     */
    private fun getPadding(type: ReportType, isOpponent: Boolean): Int {
        return if (!isOpponent && type == ReportType.TXT)
            game.teamName.length + 2
        else
            0
    }

    /**
     * Each call replaces only the placeholders with its own suffix, T for the team or O for the
     * opponent, and leaves the other side's for the second call. padEnd never shortens a value, so
     * a long value pushes the next column right.
     */
    private fun updateTeamInfo(
        type: ReportType,
        gameInfoTemplate: String,
        isOpponent: Boolean,
        half: GameHalf
    ): String {
        var result = gameInfoTemplate

        // Pass Stats
        result =
            result.replace(
                "$(${ReportFieldViews.SUCCESSFUL_PASSES.name}_${if (isOpponent) "O" else "T"})",
                game.getPassCount(isOpponent, half).toString()
                    .padEnd(getPadding(type, isOpponent))
            )
        // The percentage is formatted through the percent_value string so its symbol and layout
        // follow the resources.
        result =
            result.replace(
                "$(${ReportFieldViews.SUCCESSFUL_PASSES_PERCENT.name}_${if (isOpponent) "O" else "T"})",
                resources.getString(R.string.percent_value, game.getPassPercent(isOpponent, half))
                    .padEnd(getPadding(type, isOpponent))
            )
        result = result.replace(
            "$(${ReportFieldViews.STRING_PASSES.name}_${if (isOpponent) "O" else "T"})",
            game.getStringPassCount(isOpponent, half).toString()
                .padEnd(getPadding(type, isOpponent))
        )
        result =
            result.replace(
                "$(${ReportFieldViews.TOTAL_TOUCH.name}_${if (isOpponent) "O" else "T"})",
                game.getTotalTouches(isOpponent, half).toString()
                    .padEnd(getPadding(type, isOpponent))
            )
        // Possession time uses the same display helper as goal and penalty times.
        result =
            result.replace(
                "$(${ReportFieldViews.POSSESSION_TIME.name}_${if (isOpponent) "O" else "T"})",
                getSecondsToDisplay(game.getPossessionTime(isOpponent, half)).padEnd(
                    getPadding(
                        type,
                        isOpponent
                    )
                )
            )
        result =
            result.replace(
                "$(${ReportFieldViews.POSSESSION_PERCENT.name}_${if (isOpponent) "O" else "T"})",
                resources.getString(R.string.percent_value, game.getPossessionPercent(isOpponent, half))
                    .padEnd(getPadding(type, isOpponent))
            )
        result =
            result.replace(
                "$(${ReportFieldViews.SHOT_TEXT.name}_${if (isOpponent) "O" else "T"})",
                game.getTotalShots(isOpponent, half).toString()
                    .padEnd(getPadding(type, isOpponent))
            )
        result =
            result.replace(
                "$(${ReportFieldViews.GOAL_TEXT.name}_${if (isOpponent) "O" else "T"})",
                game.getTotalGoals(isOpponent, half).toString()
                    .padEnd(getPadding(type, isOpponent))
            )
        result =
            result.replace(
                "$(${ReportFieldViews.AVG_STRING_PASS_LENGTH.name}_${if (isOpponent) "O" else "T"})",
                game.getAvgStringPassLength(isOpponent, half).toString()
                    .padEnd(getPadding(type, isOpponent))
            )
        result =
            result.replace(
                "$(${ReportFieldViews.LONGEST_STRING_PASS.name}_${if (isOpponent) "O" else "T"})",
                game.getLongestStringPass(isOpponent, half).toString()
                    .padEnd(getPadding(type, isOpponent))
            )
        // Penalty text for this side and half comes from the shared helper, which needs resources
        // for its labels.
        result =
            result.replace(
                "$(${ReportFieldViews.PENALTY.name}_${if (isOpponent) "O" else "T"})",
                getPenaltyText(game, half, isOpponent, resources).padEnd(
                    getPadding(type, isOpponent)
                )
            )

        return result
    }

    /**
     * requireContext throws IllegalStateException if the fragment is detached when the report is
     * built.
     */
    private fun getApplicationVersion(): String =
        fragment.requireContext().packageManager
            .getPackageInfo(fragment.requireContext().packageName, 0).versionName

    /**
     * Entries with a string id are localized headings filled in bulk; entries with -1 are filled
     * one by one in getReport from game or app data.
     */
    enum class ReportTemplateVars(val resourceId: Int) {
        REPORT_HEADER(R.string.report_header),
        DATE_LABEL(R.string.date_header),
        GAME_DATE(-1),
        GAME_INFO(-1),
        FIRST_HALF(-1),
        SECOND_HALF(-1),
        FULL_GAME(-1),
        APP_NAME(-1),
        APP_VERSION(-1),
        GOAL_SUMMARY_HEADER(R.string.goal_summary_header),
        GAME_SUMMARY_HEADER(R.string.game_summary_header),
        PENALTY_SUMMARY_HEADER(R.string.penalty_summary_header),
        GAME_TYPE_HEADER(R.string.game_type),
        GAME_TYPE(-1),
        GAME_HALF_DURATION_HEADER(R.string.half_time_duration),
        GAME_HALF_DURATION(-1),
        STRING_PASS_MINIMUM_HEADER(R.string.string_pass_minimum),
        STRING_PASS_MINIMUM(-1)
    }

    /**
     * GAME_HALF_TITLE is filled inside each block by getGameInfo; the two name entries are filled
     * by getReport across the whole report.
     */
    enum class GameInfoTemplateVars {
        GAME_HALF_TITLE,
        TEAM_NAME,
        OPPONENT_NAME
    }
}
