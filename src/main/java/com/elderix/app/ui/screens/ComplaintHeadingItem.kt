/*
 * Shows the complaint section heading as a list item, with Hindi or English text chosen from
 * isHindi each time it recomposes.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ComplaintHeadingItem(private val isHindi: MutableState<Boolean>) {
    @Composable
    fun LazyItemScope.Content() {
        CTSectionHeading(
            "📝",
            if (isHindi.value) "शिकायत / सुझाव भेजें" else "Send Complaint / Suggestion",
            CTSaffronDark
        )
    }
}
