package com.elderix.app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Options for returning to chat. They clear the existing chat entry and those stacked above it.
 */
internal object NavigateToChatOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // The earlier chat entry goes too, so only the new one stays on the stack. If no chat
        // entry is on the stack, nothing is popped.
        options.popUpTo(NavScreen.Chat.route, PopUpToInclusive)
    }
}
