/*
 * Two ad placement values, pre-roll and mid-roll, with no data.
 */
package com.selrivik.analytics

enum class AdType {
    PRE_ROLL,
    MID_ROLL
}
