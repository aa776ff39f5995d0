package com.elderix.app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Options for returning to chat. They clear the entries stacked above the existing chat entry.
 */
internal object NavigateToChatOptions : NavOptionsBuilder.() -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // If no chat entry is on the stack, nothing is popped. Without single-top, a new chat
        // entry is still pushed above the one kept.
        navigate.popUpTo(NavScreen.Chat.route, PopUpToNotInclusive)
    }
}
