package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * This list item draws the search card. All query, mode and result state arrives as shared
 * MutableState holders, so writes made inside the card reach the caller.
 */
internal class FindMemberResultItem(
    private val searchMode: MutableState<SearchMode>,
    private val isHindi: MutableState<Boolean>,
    private val nameQuery: MutableState<String>,
    private val showResult: MutableState<Boolean>,
    private val notFound: MutableState<Boolean>,
    private val mobileQuery: MutableState<String>,
    private val idQuery: MutableState<String>,
    private val errorMsg: MutableState<String?>,
    private val isSearching: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val foundMembers: MutableState<List<FoundMember>>
): Function3<LazyItemScope, Composer, Int, kotlin.Unit> {
    override operator fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        sourceInformation(`$composer`, "C285@13453L40,286@13540L19,287@13578L6251,283@13314L6515:FindMemberScreen.kt#cfqp0")
        // The same skip rule applies here: the masked change flags must equal 16 and the composer
        // must allow skipping.
        if (`$changed` and 0x51 != 16 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1128137559, `$changed`, -1, "com.elderix.app.ui.screens.FindMemberScreen.<anonymous>.<anonymous>.<anonymous> (FindMemberScreen.kt:283)")
            }
            // The content lambda is remembered under a fixed key, so recomposing this item reuses
            // it. FindMemberResultContent receives the state holders rather than their values, so
            // it always reads the current state.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
                `$composer` = `$composer`,
                `$changed` = 196614,
                `$default` = 16,
                content = rememberComposableLambda(
                    1182339401,
                    true,
                    FindMemberResultContent(searchMode, isHindi, nameQuery, showResult, notFound, mobileQuery, idQuery, errorMsg, isSearching, scope, foundMembers),
                    `$composer`,
                    54
                )
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
