package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchLauncher(
    private val scope: CoroutineScope,
    private val isSearching: MutableState<Boolean>,
    private val errorMsg: MutableState<String?>,
    private val notFound: MutableState<Boolean>,
    private val foundMembers: MutableState<List<FoundMember>>,
    private val searchMode: MutableState<SearchMode>,
    private val idQuery: MutableState<String>,
    private val nameQuery: MutableState<String>,
    private val mobileQuery: MutableState<String>,
    private val showResult: MutableState<Boolean>,
    private val isHindi: MutableState<Boolean>
): Function0<kotlin.Unit> {
    override operator fun invoke() {
        // invoke returns without waiting for doSearch, which runs in a coroutine bound to the
        // lifetime of scope.
        scope.launch {
        doSearch(isSearching, errorMsg, notFound, foundMembers, searchMode, idQuery, nameQuery, mobileQuery, showResult, isHindi)
    }
    }
}
