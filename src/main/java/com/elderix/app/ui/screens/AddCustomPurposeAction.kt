package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class AddCustomPurposeAction(
    private val purposeListHI: SnapshotStateList<String>,
    private val purposeListEN: SnapshotStateList<String>,
    private val isHindi: MutableState<Boolean>,
    private val customPurposeText: MutableState<String>,
    private val selectedPurpose: MutableState<String>,
) : () -> Unit {
    /**
     * Adds the typed purpose to the shown language's list, just before its last entry ("other"),
     * selects it and clears the text.
     */
    override fun invoke() {
        val text = readCustomPurposeText(customPurposeText).trim()
        val list = if (isHindi.value) purposeListHI else purposeListEN
        list.add(list.size - 1, text)
        selectedPurpose.value = text
        customPurposeText.value = ""
    }
}
