package com.elderix.app.data.model

/**
 * App statistics
 */
data class AppStats(
    val totalMembers: Int = 1252,
    val totalDonors: Int = 0,
    val totalEvents: Int = 0,
    val totalImpact: Int = 0
)
