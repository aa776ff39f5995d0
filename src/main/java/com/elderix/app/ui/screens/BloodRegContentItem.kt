/*
 * Renders the blood-donor registration form inside a white rounded card with elevation. Each
 * field's current value is read from its MutableState and handed to FormContent together with a
 * small callback object that writes back to that same state. Because the values are read during
 * composition, any write by a callback triggers a recomposition that shows the new value. The
 * submit action receives the state holders themselves rather than their values, so it works with
 * whatever the fields hold when it runs.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * isFormValid is a plain Boolean fixed when this object is built, unlike the other fields. A
 * change in validity is only seen through a new instance.
 */
class BloodRegContentItem(
    private val districts: List<String>,
    private val isFormValid: Boolean,
    private val isHindi: MutableState<Boolean>,
    private val fullName: MutableState<String>,
    private val fatherName: MutableState<String>,
    private val mobile: MutableState<String>,
    private val email: MutableState<String>,
    private val selectedBG: MutableState<String>,
    private val bgExpanded: MutableState<Boolean>,
    private val selectedState: MutableState<String>,
    private val stateExpanded: MutableState<Boolean>,
    private val selectedDistrict: MutableState<String>,
    private val districtExpanded: MutableState<Boolean>,
    private val address: MutableState<String>,
    private val isSubmitting: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val regNumber: MutableState<String>,
    private val donorName: MutableState<String>,
    private val showSuccess: MutableState<Boolean>
) {
    /**
     * Taking a LazyItemScope lets an instance be called as the content of a lazy list item.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            shape = RoundedCornerShape(20.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Arguments are positional, so their order must match FormContent's parameters
            // exactly. Each value sits next to its handler. The handlers are rebuilt on every
            // recomposition. StateItemClick also gets selectedDistrict, and DistrictExpandedChange
            // gets selectedState, so the two location pickers can affect each other.
            // BloodRegSubmitAction gets every field state plus regNumber, donorName and
            // showSuccess.
            FormContent(
                fullName.value, BloodRegFullNameChange(fullName), fatherName.value, BloodRegFatherNameChange(fatherName),
                mobile.value, BloodRegMobileChange(mobile), email.value, BloodRegEmailChange(email),
                selectedBG.value, bgExpanded.value, BloodRegBgExpandedChange(bgExpanded), BloodRegBgSelected(selectedBG, bgExpanded),
                selectedState.value, stateExpanded.value, BloodRegStateExpandedChange(stateExpanded), StateItemClick(selectedState, selectedDistrict, stateExpanded),
                selectedDistrict.value, districtExpanded.value, districts, DistrictExpandedChange(selectedState, districtExpanded), DistrictItemClick(selectedDistrict, districtExpanded),
                address.value, AddressChanged(address), isFormValid, isSubmitting.value, isHindi.value,
                BloodRegSubmitAction(isFormValid, scope, isSubmitting, context, fullName, fatherName, mobile, email, selectedBG, selectedState, selectedDistrict, address, regNumber, donorName, showSuccess)
            )
        }
    }
}
