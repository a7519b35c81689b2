/*
 * Lists the statistics a match report can show, each tied to the string resource used as its
 * label; the declaration order sets ordinals and the order returned by values().
 */
package au.com.zalrimex.myfootballscorer.utils.report

import au.com.zalrimex.myfootballscorer.R

/**
 * resourceId holds an R.string id, to be resolved through Resources.getString.
 */
enum class ReportFieldViews(val resourceId: Int) {
    SUCCESSFUL_PASSES(R.string.successful_passes_label),
    SUCCESSFUL_PASSES_PERCENT(R.string.successful_passes_percent_label),
    STRING_PASSES(R.string.string_passes_label),
    TOTAL_TOUCH(R.string.total_touch_label),
    POSSESSION_TIME(R.string.possession_time_label),
    POSSESSION_PERCENT(R.string.possession_percent_label),
    SHOT_TEXT(R.string.shots_label),
    GOAL_TEXT(R.string.goals_label),
    AVG_STRING_PASS_LENGTH(R.string.string_passes_avg_label),
    LONGEST_STRING_PASS(R.string.string_passes_max_label),
    PENALTY(R.string.penalty_label)
}
