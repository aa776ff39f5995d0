// Stands in for Firebase's com.google.firebase.Timestamp: a point in time as seconds and nanoseconds
// since the epoch, ordered, and equal by value.
package com.google.firebase

import java.util.Date

data class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp> {
    fun toDate(): Date = Date(seconds * 1000 + nanoseconds / 1_000_000)

    override fun compareTo(other: Timestamp): Int = compareValuesBy(this, other, { it.seconds }, { it.nanoseconds })

    companion object {
        @JvmStatic fun now(): Timestamp = ofNanos(System.currentTimeMillis() * 1_000_000)

        internal fun ofNanos(n: Long) = Timestamp(Math.floorDiv(n, 1_000_000_000L), Math.floorMod(n, 1_000_000_000L).toInt())
    }
}
