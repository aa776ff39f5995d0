/*
 * Exercises chat between a member and officers taking turns on one device, with a Firestore
 * instance whose persistence is cleared before each test. A turn switches identity through the two
 * session managers. asOfficer or asMember first logs out the other kind of session and saves its
 * own, then goes through Home back to Chat so the screen loads for the new user. Messages are
 * typed into the single text field and sent by its IME action, and message menus open on a long
 * press. Push notifications are read from the replacement server's store. The order of turns
 * matters, since what one user does must be stored before the other looks.
 */
package com.elderix.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.elderix.app.data.MemberSessionManager
import com.elderix.app.data.SessionManager
import com.elderix.stubs.ReplacementServer
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Chat from the Chat tab, with a member and officers taking turns on one device: each turn saves
 * the session as the login screens do, then leaves for Home and comes back to Chat.
 * A tall screen keeps the lists' rows composed.
 */
@Config(qualifiers = "w400dp-h1400dp")
class ChatTest : AppTest() {
    /**
     * Read through a getter each time, so the session managers get the current Robolectric
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The member id saved by asMember and matched against to_user_id when counting pushes.
     */
    private val member = "AGRK-MEM-HA-KAR-00006"

    /**
     * Clearing persistence before each test keeps messages, blocks and pins from earlier tests out
     * of the lists.
     */
    @Before fun freshDatabase() { FirebaseFirestore.getInstance().clearPersistence() }

    /**
     * The defaults give the seed district officer, and the officer id string is built from userId,
     * so userId 2 saves an id ending in 002.
     */
    private fun asOfficer(userId: Int = 2, username: String = "officer1", name: String = "Meena Kumari Saini") {
        // Dropping the member session first leaves only the officer session active when Chat
        // reloads.
        MemberSessionManager(app).logout()
        SessionManager(app).saveOfficerSession(userId, "AGRK-OFF-HA-00$userId", username, name, "", "",
            "District President", "Haryana", "Karnal", "", "editor", "")
        chat()
    }

    private fun asMember() {
        SessionManager(app).logout()
        MemberSessionManager(app).saveMemberSession(106, member, "Amit Kumar", "Suresh Kumar", "9000000106", "", "B+", "",
            "Haryana", "Karnal", "00006", "", false, "")
        chat()
    }

    private fun chat() {
        // Leaving for Home and returning recomposes Chat with the session just saved, and the
        // general group showing up confirms the list has loaded.
        tap("Home"); tap("Chat")
        waitForText("AGRK General Members")
    }

    /**
     * Counts matching nodes without waiting, so a zero can be asserted; substring switches to
     * partial text matching.
     */
    private fun count(text: String, substring: Boolean = false) =
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().size

    private fun send(text: String) {
        // The screen has one text field, and replacing its text makes an edit's new text overwrite
        // whatever the field already holds.
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        rule.onNode(hasSetTextAction()).performImeAction()
        waitForText(text)
    }

    private fun menu(text: String) {
        // Message actions open on a long press, not a tap.
        node(text).performTouchInput { longClick() }
        rule.waitForIdle()
    }

    /** The conversation's ⋮ button (it has no label): the rightmost tappable thing in the header. */
    private fun moreMenu() {
        val nodes = rule.onAllNodes(hasClickAction())
        // A clickable node counts as in the header when its bottom edge is above 80 in root
        // coordinates, and of those the one starting furthest right is clicked.
        val i = nodes.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.bottom < 80 }.maxBy { it.value.boundsInRoot.left }.index
        nodes[i].performClick()
        rule.waitForIdle()
    }

    /**
     * Polls for up to 15 seconds until no node with this exact text remains.
     */
    private fun waitGone(text: String) = rule.waitUntil(15_000) { count(text) == 0 }

    @Test
    fun eachUserSeesTheGroupsAndContacts() {
        pastSplash()
        tap("Chat")
        // Without a session the Chat tab offers both login choices.
        waitForText("Officer Login"); waitForText("Member Login")
        asMember()
        assertEquals(0, count("AGRK Officers Group"))
        asOfficer()
        waitForText("AGRK Officers Group"); waitForText("Amit Kumar")
        asMember()
        waitForText("Meena Kumari Saini")
    }

    @Test
    fun messagesReachTheOtherUserAndArePushed() {
        pastSplash()
        asMember()
        asOfficer()
        tap("AGRK General Members"); send("Namaste all")
        chat(); tap("Amit Kumar"); send("Hi Amit")
        asMember()
        tap("AGRK General Members"); waitForText("Namaste all"); waitForText("Meena Kumari Saini")
        chat(); tap("Meena Kumari Saini"); waitForText("Hi Amit")
        // A direct chat names the sender only in its header.
        assertEquals(1, count("Meena Kumari Saini"))
        // A lambda, so each call re-reads the store and the wait sees notifications as they
        // arrive.
        val pushes = { ReplacementServer.store.notifications.filter { it["to_user_id"] == member } }
        rule.waitUntil(15_000) { pushes().size == 2 }
        // Pushes arrive in send order, the group message first, and each records its chat type.
        assertEquals(listOf("Namaste all" to "group", "Hi Amit" to "direct"), pushes().map { it["message"] to it["chat_type"] })
        assertTrue(pushes().all { (it["tokens"] as List<*>).isNotEmpty() })
    }

    @Test
    fun replyEditReactAndDeleteReachTheOtherUser() {
        pastSplash()
        asOfficer()
        tap("AGRK General Members")
        // The reply is sent while the reply target is set, so the second message quotes the first.
        send("First"); menu("First"); tap("↩ Reply"); send("Second")
        menu("Second"); tap("✏️ Edit"); send("Second, fixed")
        menu("Second, fixed"); tap("😀 React"); tap("👍")
        // The second Delete tap confirms in the dialog.
        menu("First"); tap("🗑 Delete"); tap("Delete")
        asMember()
        tap("AGRK General Members")
        // The member sees the officer's edited text, the edit mark and one reaction after the
        // reload.
        waitForText("Second, fixed"); waitForText("\u270F\uFE0F edited"); waitForText("👍 1")
        // Only the quote in the reply is left of the deleted message.
        assertEquals(1, count("First"))
    }

    @Test
    fun leavingAConversationStopsItsListeners() {
        pastSplash()
        asOfficer()
        asMember()
        // watches counts the registered listeners, and reading it through a lambda gives the live
        // count.
        val listeners = { FirebaseFirestore.getInstance().watches.size }
        val inList = listeners()
        // Messages, user names and the peer's presence.
        tap("Meena Kumari Saini"); rule.waitUntil(15_000) { listeners() == inList + 3 }
        // Going back through the dispatcher on the UI thread leaves the conversation the way the
        // system back button would.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("AGRK General Members")
        // All three listeners are removed once the conversation is left.
        assertEquals(inList, listeners())
    }

    @Test
    fun officersPinAndModerateGroupsButMembersOnlyTheirOwnMessages() {
        pastSplash()
        asOfficer()
        asMember()
        tap("Meena Kumari Saini"); send("Direct hi")
        chat(); tap("AGRK General Members"); send("From member")
        menu("From member")
        // In the member's own message menu the counts for Edit, Delete and Pin show an own message
        // can be edited and deleted but not pinned.
        assertEquals(listOf(1, 1, 0), listOf("✏️ Edit", "🗑 Delete", "📌 Pin").map { count(it) })
        // Opening and closing Read by leaves the menu dismissed before the next turn.
        tap("👁 Read by"); tap("Close")
        asOfficer()
        tap("AGRK General Members"); send("From officer")
        menu("From member")
        // An officer in the group gets all three actions on a member's message.
        assertEquals(listOf(1, 1, 1), listOf("✏️ Edit", "🗑 Delete", "📌 Pin").map { count(it) })
        tap("📌 Pin")
        waitForText("📌 Pinned")
        // In a direct chat an officer may edit the member's message, but neither delete nor pin it.
        chat(); tap("Amit Kumar"); menu("Direct hi")
        assertEquals(listOf(1, 0, 0), listOf("✏️ Edit", "🗑 Delete", "📌 Pin").map { count(it) })
        tap("👁 Read by"); tap("Close")
        asMember()
        tap("AGRK General Members"); waitForText("📌 Pinned")
        menu("From officer")
        // A member gets none of them on an officer's message.
        assertEquals(listOf(0, 0, 0), listOf("✏️ Edit", "🗑 Delete", "📌 Pin").map { count(it) })
    }

    @Test
    fun theSenderSeesWhoReadAMessage() {
        pastSplash()
        asMember()
        asOfficer()
        tap("AGRK General Members"); send("Please read")
        asMember()
        tap("AGRK General Members"); waitForText("Please read")
        asOfficer()
        // Tapping the message's Read marker opens the readers dialog, where the viewer is marked
        // (You).
        tap("AGRK General Members"); tap("Read")
        waitForText("Read by 2 people"); waitForText("Amit Kumar"); waitForText("Meena Kumari Saini (You)")
    }

    @Test
    fun aBlockedMemberCanOnlyReadUntilUnblocked() {
        pastSplash()
        asMember()
        asOfficer()
        // The officer blocks the member from the chat list, and the badge confirms the block.
        tap("Block"); tap("Yes, Block"); waitForText("🚫 Blocked")
        asMember()
        tap("AGRK General Members"); waitForText("You can only read messages", substring = true)
        // Opening chat as the member kept the officer's block.
        asOfficer()
        // waitGone makes sure the badge has cleared before the member's turn.
        tap("Unblock"); tap("Yes, Unblock"); waitGone("🚫 Blocked")
        asMember()
        tap("AGRK General Members"); waitForText("Officers are Admin", substring = true)
        // The read-only notice is gone once the member is unblocked.
        assertEquals(0, count("You can only read messages", substring = true))
    }

    @Test
    fun clearingAGroupEmptiesIt() {
        pastSplash()
        asOfficer()
        tap("AGRK General Members"); send("One"); send("Two")
        // Clearing sits in the conversation's ⋮ menu and needs a confirmation.
        moreMenu(); tap("🗑️ Clear All Messages"); tap("Clear All")
        waitForText("No messages yet.", substring = true)
        // Back on the list, the group shows Chat cleared.
        chat(); waitForText("Chat cleared")
    }

    @Test
    fun anOfficerDeletesADirectChatFromTheList() {
        pastSplash()
        asOfficer()
        asMember()
        // Members get no Delete Chat control.
        assertEquals(0, rule.onAllNodesWithContentDescription("Delete Chat").fetchSemanticsNodes().size)
        tap("Meena Kumari Saini"); send("Delete me")
        asOfficer()
        rule.onNodeWithContentDescription("Delete Chat").performClick()
        tap("Yes, Delete"); waitGone("Yes, Delete")
        // After the deletion the officer reopens the direct chat and finds it empty.
        tap("Amit Kumar"); waitForText("No messages yet.", substring = true)
        assertEquals(0, count("Delete me"))
    }

    @Test
    fun theOfficersGroupIsHiddenFromMembersAndPushedToOfficersOnly() {
        pastSplash()
        asMember()
        assertEquals(0, count("AGRK Officers Group"))
        // The admin's turn registers officer 1 before the district officer sends to the officers
        // group.
        asOfficer(1, "admin", "Ravindra Singh Chauhan")
        asOfficer()
        tap("AGRK Officers Group"); send("Officers only")
        val pushed = { ReplacementServer.store.notifications.filter { it["message"] == "Officers only" }.map { it["to_user_id"] } }
        rule.waitUntil(15_000) { pushed().isNotEmpty() }
        Thread.sleep(1_000) // a push to the member would follow at once
        // Only officer 1 is pushed: neither the sender nor the member gets a notification.
        assertEquals(listOf("1"), pushed())
    }
}
