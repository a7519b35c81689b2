/*
 * Period of a match an event belongs to, stored in JSON by name.
 */
package au.com.zalrimex.myfootballscorer.models

enum class GameHalf {
    FIRST, SECOND, FULL
}
