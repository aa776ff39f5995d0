/*
 * Logs in from the Chat tab's Member Login form and checks the result both on screen and in the
 * session that MemberSessionManager stores. navigateFromNetworkThreads runs before each test, and
 * after it ArchTaskExecutor's delegate is set back to null so the next test starts with the
 * default executor.
 */
package com.elderix.app

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.elderix.app.data.MemberSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test

class MemberLoginTest : AppTest() {
    @Before fun loginsNavigate() = navigateFromNetworkThreads()
    @After fun restore() = ArchTaskExecutor.getInstance().setDelegate(null)

    /**
     * The field's label, used both to find it and to type into it.
     */
    private val phoneField = "Phone Number (Login Password)"

    private fun openMemberLogin(memberId: String, phone: String) {
        pastSplash()
        tap("Chat")
        tap("Member Login")
        waitForText("Member ID")
        node("Member ID").performTextInput(memberId)
        node(phoneField).performTextInput(phone)
        tap("Login करें")
    }

    @Test
    fun seededMemberLogsInToChat() {
        openMemberLogin("AGRK-MEM-HA-KAR-00001", "9000000101")
        waitForText("Groups")
        assertEquals("AGRK-MEM-HA-KAR-00001", MemberSessionManager(rule.activity).getMemberId())
    }

    @Test
    fun aShortPhoneIsRefusedBeforeSendingAndAWrongOneShowsTheError() {
        openMemberLogin("AGRK-MEM-HA-KAR-00001", "90000001")
        // A short phone number gets this message before any request is sent.
        waitForText("10 digit phone number daalen")
        node(phoneField).performTextClearance()
        node(phoneField).performTextInput("9000000199")
        tap("Login करें")
        waitForText("Member ID ya Phone number galat hai")
        // A refused login must leave no session stored.
        assertFalse(MemberSessionManager(rule.activity).isLoggedIn())
    }
}
