/*
 * Covers the officer login reached from Chat. On a first login it checks the password form, PIN
 * set-up and fingerprint opt-in; later logins go by PIN or fingerprint. It also checks the
 * 30-minute lock after three failures, an expired lock, the way back to the password form and
 * refused passwords. Earlier sessions are faked by writing the officer session preferences
 * directly. Outcomes are read back from those preferences and from SessionManager.isLoggedIn(),
 * and fingerprint prompts are answered through Robolectric's ShadowBiometricPrompt.
 */
package com.elderix.app

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.elderix.app.data.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * Under the test rule's unconfined dispatcher a login's coroutine resumes on OkHttp's thread (on a device,
 * on the main thread), so the navigation that follows a login would fail lifecycle's main-thread check.
 */
internal fun navigateFromNetworkThreads() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
    // Disk IO and posting still go to the default executor; only the isMainThread answer changes.
    private val default = DefaultTaskExecutor()
    override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
    override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
    override fun isMainThread() = true
})

class OfficerLoginTest : AppTest() {
    @Before fun loginsNavigate() = navigateFromNetworkThreads()
    // setDelegate(null) returns to the default executor, so the override never outlives a test.
    @After fun restore() = ArchTaskExecutor.getInstance().setDelegate(null)

    // A getter, so each use reads the preferences through the current test's activity.
    private val prefs get() = rule.activity.getSharedPreferences("agrk_officer_session", Context.MODE_PRIVATE)
    private val lockText = "3 गलत कोशिशें: Login 30 मिनट के लिए बंद है"

    /** What an earlier first login leaves once its session has ended: the PIN set up, fingerprint as chosen. */
    private fun setUpEarlier(fingerprint: Boolean = false, failCount: Int = 0, lockUntil: Long = 0L) {
        // commit() writes before returning, so the screen opened next already sees this session.
        // With setup_done the screen asks for the PIN, and failCount and lockUntil let a test
        // begin part way into a lock.
        prefs.edit().putInt("user_id", 2).putString("officer_id", "AGRK-OFF-HA-002").putString("name", NAME)
            .putString("officer_name", NAME).putString("officer_pin", "123456").putBoolean("setup_done", true)
            .putBoolean("biometric_enabled", fingerprint).putInt("fail_count", failCount).putLong("lock_until", lockUntil)
            .commit()
    }

    private fun openOfficerLogin() {
        pastSplash()
        tap("Chat")
        tap("Officer Login")
    }

    private fun pin(digits: String) = digits.forEach { tap(it.toString()) }

    private fun login(user: String, password: String) {
        waitForText("Username")
        node("Username").performTextInput(user)
        node("Password").performTextInput(password)
        tap("Login करें")
    }

    // waitForIdle lets the biometric prompt start, so ShadowBiometricPrompt has a current session
    // to answer.
    private fun fingerprintKey() {
        waitForText("अपना 6-digit PIN डालें")
        rule.onNodeWithContentDescription("Fingerprint").performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun backInChatAsOfficer() {
        waitForText("Groups")
        assertTrue(SessionManager(rule.activity).isLoggedIn())
    }

    @Test
    fun passwordLoginSetsUpPinAndFingerprint() {
        openOfficerLogin()
        login("officer1", "Officer@123")
        waitForText("नया 6-digit PIN डालें")
        pin("123456")
        // A different second entry is the mismatch; after its message the set-up is done again
        // with 123456 twice.
        pin("654321")
        waitForText("PIN match नहीं हुई, फिर से try करें")
        pin("123456")
        pin("123456")
        tap("हाँ, Fingerprint चालू करें")
        backInChatAsOfficer()
        assertEquals("123456", prefs.getString("officer_pin", ""))
        assertTrue(prefs.getBoolean("biometric_enabled", false))
    }

    @Test
    fun pinLogin() {
        setUpEarlier()
        openOfficerLogin()
        waitForText("अपना 6-digit PIN डालें")
        pin("123456")
        backInChatAsOfficer()
    }

    @Test
    fun fingerprintLoginAfterAFailedPromptThatCounted() {
        setUpEarlier(fingerprint = true)
        openOfficerLogin()
        fingerprintKey()
        // A timeout error counts as one failed try, and the later success resets the count; the -1
        // default makes a missing key fail the last check.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT, "timeout")
        waitForText("Fingerprint match नहीं हुआ")
        assertEquals(1, prefs.getInt("fail_count", 0))
        fingerprintKey()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        backInChatAsOfficer()
        assertEquals(0, prefs.getInt("fail_count", -1))
    }

    @Test
    fun threeWrongPinsLockTheLogin() {
        setUpEarlier()
        openOfficerLogin()
        waitForText("अपना 6-digit PIN डालें")
        pin("111111")
        pin("222222")
        // Two wrong PINs do not lock yet: the lock text must still be absent before the third.
        assertTrue(rule.onAllNodesWithText(lockText).fetchSemanticsNodes().isEmpty())
        pin("333333")
        waitForText(lockText)
        // The right PIN is refused while locked: the lock text stays and no session starts.
        pin("123456")
        node(lockText).assertExists()
        assertFalse(SessionManager(rule.activity).isLoggedIn())
        // The lock reaches more than 29 minutes ahead; the minute of slack covers the time the
        // test itself takes.
        assertTrue(prefs.getLong("lock_until", 0L) > System.currentTimeMillis() + 29 * 60_000L)
    }

    @Test
    fun anExpiredLockLetsTheRightPinInAndResetsTheCount() {
        // lock_until lies one second in the past, so the lock has run out and the right PIN is
        // accepted. The -1 defaults below make a removed key fail as surely as a wrong value.
        setUpEarlier(failCount = 3, lockUntil = System.currentTimeMillis() - 1_000L)
        openOfficerLogin()
        waitForText("अपना 6-digit PIN डालें")
        pin("123456")
        backInChatAsOfficer()
        assertEquals(0, prefs.getInt("fail_count", -1))
        assertEquals(0L, prefs.getLong("lock_until", -1L))
    }

    @Test
    fun fromThePinBackToThePassword() {
        setUpEarlier()
        openOfficerLogin()
        tap("Username / Password से Login करें")
        login("officer1", "Officer@123")
        backInChatAsOfficer()
    }

    @Test
    fun blankFieldsAreRefusedAndAWrongPasswordCounts() {
        openOfficerLogin()
        tap("Login करें")
        waitForText("Username और Password दोनों भरें")
        login("officer1", "wrong")
        waitForText("Username या Password गलत है")
        // A wrong password raises the same fail_count that the PIN and fingerprint tries use.
        assertEquals(1, prefs.getInt("fail_count", 0))
        assertFalse(SessionManager(rule.activity).isLoggedIn())
    }

    // Written under both name and officer_name in setUpEarlier.
    private companion object { const val NAME = "Meena Kumari Saini" }
}
