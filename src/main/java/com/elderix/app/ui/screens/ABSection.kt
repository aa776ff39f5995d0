/*
 * Holds a section's emoji with paired title and point lists; nothing makes the two point lists the
 * same length.
 */
package com.elderix.app.ui.screens

data class ABSection(
    val emoji: String,
    val titleEn: String,
    val titleHi: String,
    val pointsEn: List<String>,
    val pointsHi: List<String>
)
