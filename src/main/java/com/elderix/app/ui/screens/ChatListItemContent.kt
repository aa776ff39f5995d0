/*
 * Renders one row of the chat contact list as lazy-list item content. For index i it looks up the
 * contact and derives the direct room id, the blocked state and the moderation right. It passes
 * these to ContactCard together with three remembered callbacks. Block and delete only go through
 * blockAction and deleteAction with the shared target states.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ChatListItemContent(
	private val items: List<ChatContact>,
	private val currentUser: ChatUser,
	private val onOpenChat: (ChatRoom) -> Unit,
	private val blockedSet: MutableState<Set<String>>,
	private val blockTarget: MutableState<ChatContact?>,
	private val deleteChatTarget: MutableState<ChatContact?>,
) : @Composable (LazyItemScope, Int) -> Unit {

	@Composable
	override fun invoke(scope: LazyItemScope, i: Int) {
		// Throws if i is outside items, so the lazy list must be sized from this same list.
		val contact = items[i]
		val roomId = buildDirectRoomId(currentUser.uid, contact.userId)
		// Reading blockedSet.value here makes the row recompose whenever the blocked set is
		// replaced.
		val isBlocked = blockedSet.value.contains(contact.userId)
		// Officers may moderate contacts who are not officers themselves
		val canModerate = currentUser.isOfficer && !contact.isOfficer
		// Keyed on contact, so recomposition reuses the same lambdas until the contact changes.
		val onBlock = remember(contact) { blockAction(contact, blockTarget) }
		val onDelete = remember(contact) { deleteAction(contact, deleteChatTarget) }
		// Also keyed on onOpenChat and roomId, so the click handler never opens a stale room.
		val onOpen = remember(onOpenChat, roomId, contact) { { onOpenChat(ChatRoom(roomId, contact.name, contact.avatarUrl, false)) } }
		ContactCard(contact, isBlocked, canModerate, onBlock, onDelete, onOpen)
	}
}
