package com.elderix.app

import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** About, opened from Home's Know More; the tall screen composes every item of the list. */
@Config(qualifiers = "w400dp-h3000dp")
class AboutTest : AppTest() {
    private fun openAbout() {
        pastSplash()
        tap("Know More →")
        waitForText("AGRK Welfare Association")
    }

    @Test
    fun showsHeaderRegistrationAndWorkAreas() {
        openAbout()
        waitForText("Official Registration & Transparency")
        waitForText("DARPAN ID: HR/2026/0946601", substring = true)
        waitForText("Our Work Areas")
        listOf("Social Service", "Education", "Health Care", "Environment Protection").forEach { waitForText(it) }
    }

    @Test
    fun workAreaExpandsAndCollapses() {
        openAbout()
        val point = "Free education for poor children and distribution of school supplies."
        assertTrue(rule.onAllNodesWithText(point).fetchSemanticsNodes().isEmpty())
        tap("Education")
        waitForText(point)
        tap("Education")
        rule.waitUntil(5_000) { rule.onAllNodesWithText(point).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun chipSwitchesHindiAndEnglish() {
        openAbout()
        tap("HI")
        waitForText("एक पंजीकृत स्वयंसेवी संस्था जो समाज सेवा के लिए समर्पित है")
        waitForText("हमारे कार्य क्षेत्र")
        tap("शिक्षा")
        waitForText("गरीब बच्चों को निःशुल्क शिक्षा, स्कूल सामग्री वितरण।")
        tap("EN")
        waitForText("A registered NGO dedicated to social welfare across India")
        waitForText("Free education for poor children and distribution of school supplies.")
    }
}
