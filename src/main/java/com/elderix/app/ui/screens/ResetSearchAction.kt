/*
 * Builds a click handler that puts the search back in name/mobile mode. It clears the ID query and
 * any result, not-found flag or error message, and leaves the name and mobile queries as they are.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun ResetSearchAction(
    searchMode: MutableState<SearchMode>,
    idQuery: MutableState<String>,
    showResult: MutableState<Boolean>,
    notFound: MutableState<Boolean>,
    errorMsg: MutableState<String>
): () -> Unit = {
    searchMode.value = SearchMode.NAME_MOBILE
    idQuery.value = ""
    showResult.value = false
    notFound.value = false
    errorMsg.value = ""
}
