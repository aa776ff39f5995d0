/*
 * Builds a click handler that switches to ID-card search. It clears the name and mobile queries
 * and any result, not-found flag or error, so output from the other mode does not carry over.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun SwitchToIdCardAction(
    searchMode: MutableState<SearchMode>,
    nameQuery: MutableState<String>,
    mobileQuery: MutableState<String>,
    showResult: MutableState<Boolean>,
    notFound: MutableState<Boolean>,
    errorMsg: MutableState<String>
): () -> Unit = {
    searchMode.value = SearchMode.ID_CARD
    nameQuery.value = ""
    mobileQuery.value = ""
    showResult.value = false
    notFound.value = false
    errorMsg.value = ""
}
