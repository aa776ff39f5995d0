/*
 * Callback for a tapped blood-group row: it stores that row's group in shared state and moves the
 * shared level to 2.
 */
package com.elderix.app.ui.screens

import androidx.compose.runtime.MutableState

import com.elderix.app.data.model.BloodGroupCount

internal class SelectBloodGroupAndReset(
    private val item: BloodGroupCount,
    private val selectedBlood: MutableState<String>,
    private val level: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedBlood.value = item.bloodGroup
        level.value = 2
    }
}
