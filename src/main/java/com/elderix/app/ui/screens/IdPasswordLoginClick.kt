/*
 * Handles the login button tap. It checks the two fields, then runs the repository login in a
 * coroutine from the given scope. A non-null result is saved as the officer session before
 * onSuccess receives the officer id, name, designation and webview URL. A null result sets the
 * wrong-credentials message and calls onFail.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.elderix.app.data.SessionManager
import com.elderix.app.data.repository.AGRKRepository
import com.elderix.app.data.repository.officerLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IdPasswordLoginClick(
    private val scope: CoroutineScope,
    private val userId: MutableState<String>,
    private val password: MutableState<String>,
    private val errorMsg: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val onSuccess: (String, String, String, String) -> Unit,
    private val onFail: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A blank field, such as a user id of only spaces, stops here and no request or spinner
        // starts.
        if (userId.value.isBlank() || password.value.isBlank()) {
            errorMsg.value = "Username और Password दोनों भरें"
        } else {
            isLoading.value = true
            // The user id is trimmed before sending, while the password is sent as typed.
            scope.launch {
                val res =
                    AGRKRepository.officerLogin(userId.value.trim(), password.value)
                // The loading flag is cleared before branching, so both outcomes stop the spinner.
                isLoading.value = false
                if (res != null) {
                    // The roles list is stored as one comma-joined string, so a list of admin and
                    // viewer is saved as admin,viewer.
                    SessionManager(context).saveOfficerSession(
                        res.userId,
                        res.officerId,
                        res.username,
                        res.name,
                        res.email,
                        res.phone,
                        res.designation,
                        res.state,
                        res.district,
                        res.avatarUrl,
                        res.roles.joinToString(","),
                        res.loginTime,
                    )
                    // The session is saved before the callback runs, so onSuccess can rely on the
                    // stored session.
                    onSuccess(res.officerId, res.name, res.designation, res.webviewUrl)
                } else {
                    errorMsg.value = "Username या Password गलत है"
                    onFail()
                }
            }
        }
    }
}
