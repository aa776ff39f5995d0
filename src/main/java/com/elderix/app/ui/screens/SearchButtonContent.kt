package com.elderix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SearchButtonContent(
    private val isSearching: MutableState<Boolean>,
    private val isHindi: MutableState<Boolean>,
    private val searchMode: MutableState<SearchMode>
): Function3<RowScope, Composer, Int, kotlin.Unit> {
    override operator fun invoke(`$this$Button`: RowScope, `$composer`: Composer, `$changed`: Int) {
        sourceInformation(`$composer`, "C:FindMemberScreen.kt#cfqp0")
        // The body is skipped through skipToGroupEnd only when the change flags masked with 0x51
        // equal 16 and the composer allows skipping. In every other case the label is emitted
        // again.
        if (`$changed` and 0x51 != 16 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1786488539, `$changed`, -1, "com.elderix.app.ui.screens.FindMemberScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FindMemberScreen.kt:366)")
            }
            // Each branch sits in its own replace group with a distinct key. Flipping isSearching
            // therefore swaps the whole button content instead of matching the spinner row against
            // the idle row.
            if (isSearching.value) {
                `$composer`.startReplaceGroup(980413542)
                sourceInformation(`$composer`, "367@18775L99,368@18911L28,369@18976L129")
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                    `$composer` = `$composer`,
                    `$changed` = 438,
                    `$default` = 24
                )
                Spacer(modifier = Modifier.width(8.dp), `$composer` = `$composer`, `$changed` = 6)
                // While searching, the spinner and this label take the place of the magnifier icon
                // and the search label. The text follows isHindi.
                Text(
                    text = if (isHindi.value) "खोज रहे हैं..." else "Searching...",
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                    `$composer` = `$composer`,
                    `$changed` = 200064,
                    `$changed1` = 0,
                    `$default` = 131026
                )
                `$composer`.endReplaceGroup()
            } else {
                `$composer`.startReplaceGroup(980824044)
                sourceInformation(`$composer`, "371@19183L29,372@19249L450")
                Text(
                    text = "🔍 ", fontSize = 16.sp, `$composer` = `$composer`,
                    `$changed` = 3078,
                    `$changed1` = 0,
                    `$default` = 131062
                )
                // Only ID_CARD mode gets its own wording. Every other mode shares the plain search
                // label in either language.
                Text(
                    text = if (searchMode.value == SearchMode.ID_CARD) (if (isHindi.value) "ID से खोजें" else "Search by ID") else (if (isHindi.value) "खोजें" else "Search"),
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                    `$composer` = `$composer`,
                    `$changed` = 200064,
                    `$changed1` = 0,
                    `$default` = 131026
                )
                `$composer`.endReplaceGroup()
            }
            // traceEventEnd is paired with the traceEventStart above, and each runs only while
            // tracing is in progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
