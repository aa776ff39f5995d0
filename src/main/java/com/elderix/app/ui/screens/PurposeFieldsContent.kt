/*
 * Draws a text field for a custom purpose inside an AnimatedVisibility content block, plus a
 * button that only appears while that text is non-empty. Each edit goes through
 * SetCustomPurposeText into customPurposeText. Reading that state with readCustomPurposeText
 * during composition makes the button appear and vanish as the user types. Clicking the button
 * runs AddCustomPurposeAction, which is handed both purpose lists, the isHindi flag, the custom
 * text and selectedPurpose. The scope argument is never used.
 */
package com.elderix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Implements the composable AnimatedVisibilityScope content type; call it from the AnimatedVisibility
 * content lambda. Its inputs are state holders read during composition, so edits
 * recompose this block.
 */
internal class PurposeFieldsContent(
    private val customPurposeText: MutableState<String>,
    private val strings: DonateStrings,
    private val isHindi: MutableState<Boolean>,
    private val selectedPurpose: MutableState<String>,
    private val purposeListHI: SnapshotStateList<String>,
    private val purposeListEN: SnapshotStateList<String>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The 8dp spacing only shows while the button is present; otherwise the field stands
        // alone.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The field's value is re-read on every composition, so outside writes to
            // customPurposeText also show up here.
            DField(
                value = readCustomPurposeText(customPurposeText),
                onValueChange = SetCustomPurposeText(customPurposeText),
                label = strings.otherPurposeHint
            )
            // The add button is only offered once a custom purpose has been typed
            if (readCustomPurposeText(customPurposeText).length > 0) {
                // A new AddCustomPurposeAction is built on each recomposition, and it is given the
                // state holders themselves rather than snapshots of their values.
                OutlinedButton(
                    onClick = AddCustomPurposeAction(
                        purposeListHI = purposeListHI,
                        purposeListEN = purposeListEN,
                        isHindi = isHindi,
                        customPurposeText = customPurposeText,
                        selectedPurpose = selectedPurpose,
                    ),
                    modifier = Modifier.height(36.dp),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, Color(0xFF7B1FA2)),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFF7B1FA2)),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                ) {
                    // Vertical content padding is zero, so the whole fixed 36dp button height is
                    // left for this 13sp bold label.
                    Text(strings.addPurpose, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
