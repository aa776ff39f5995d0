package com.elderix.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Test

/** Find Member, opened from Home's quick card: searches members.example's find-member. */
class FindMemberTest : AppTest() {
    private fun openFindMember() {
        pastSplash()
        scrollTo("Find Member")
        tap("Find Member")
        waitForText("Welfare Record Checker")
    }

    private fun type(label: String, text: String) {
        val field = rule.onNode(hasSetTextAction() and hasText(label, substring = true))
        field.performTextClearance()
        if (text.isNotEmpty()) field.performTextInput(text)
    }

    private fun search(name: String, mobile: String) {
        type("Member's full name", name)
        type("Mobile Number", mobile)
        tap("Search Member")
    }

    /** Waits for the popup with this member and closes it. */
    private fun found(member: String) {
        waitForText(member)
        tap("✅ Okay")
    }

    @Test
    fun findsByIdCard() {
        openFindMember()
        tap("🪪 ID Card No.")
        type("Membership ID Card No.", "AGRK-MEM-UP-LUC-00003")
        tap("Search by ID", substring = true)
        waitForText("ID Card Verified!", substring = true)
        waitForText("Alok Kumar Verma")
    }

    @Test
    fun findsByNameAndMobile() {
        openFindMember()
        search("Sunita", "9000000102")
        waitForText("Verified Welfare Record!", substring = true)
        waitForText("Sunita Devi Yadav")
        waitForText("Father: Ramphal Yadav")
    }

    @Test
    fun noMatchShowsNotFound() {
        openFindMember()
        search("Nobody Such", "")
        scrollTo("No Member Found")
    }

    @Test
    fun switchesHindiAndEnglish() {
        openFindMember()
        tap("HI")
        waitForText("सेवा रिकॉर्ड खोजें")
        tap("EN")
        waitForText("Welfare Record Checker")
    }

    /** Name and mobile mode sends a name alone, a ten-digit mobile alone, and never a shorter mobile (ID mode: findsByIdCard). */
    @Test
    fun queryBuilding() {
        openFindMember()
        search("", "90000")
        waitForText("Please fill in search criteria")
        search("Alok", "")
        found("Alok Kumar Verma")
        search("", "9000000102")
        found("Sunita Devi Yadav")
        // A nine-digit mobile is left out, so the name alone finds the member.
        search("Ravindra", "900000010")
        found("Ravindra Singh Chauhan")
    }
}
