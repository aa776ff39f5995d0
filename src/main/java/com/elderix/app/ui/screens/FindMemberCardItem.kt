package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * All state is owned by the caller and passed straight through, so the form keeps its values when
 * this item leaves composition.
 */
fun LazyListScope.FindMemberCardItem(
    isHindi: MutableState<Boolean>,
    searchMode: MutableState<SearchMode>,
    idQuery: MutableState<String>,
    showResult: MutableState<Boolean>,
    notFound: MutableState<Boolean>,
    errorMsg: MutableState<String>,
    nameQuery: MutableState<String>,
    mobileQuery: MutableState<String>
) {
    // ── Search Form Card ──────────────────────────────────────────────────
    item {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(4.dp)
        ) {
            // Arguments are positional, and several share the type MutableState<String> or
            // MutableState<Boolean>. A swapped order would still compile, so keep it matched to
            // FindMemberCardContent.
            FindMemberCardContent(
                isHindi,
                searchMode,
                idQuery,
                showResult,
                notFound,
                errorMsg,
                nameQuery,
                mobileQuery
            )
        }
    }
}
