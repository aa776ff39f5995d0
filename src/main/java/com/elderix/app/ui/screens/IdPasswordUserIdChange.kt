/*
 * Updates the user id state on each keystroke and clears the error message.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class IdPasswordUserIdChange(
    private val userId: MutableState<String>,
    private val errorMsg: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(v: String) { userId.value = v; errorMsg.value = "" }
}
