/*
 * Penalty kinds, stored in JSON by constant name and read back with valueOf.
 */
package au.com.zalrimex.myfootballscorer.models

enum class PenaltyType {
    RED, YELLOW
}
