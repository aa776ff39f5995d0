/*
 * Renders a white card holding a state and district filter, with every label in Hindi or English
 * depending on isHindi. All selection and menu state lives in MutableState holders passed into the
 * constructor, so the card reads and writes the caller's values directly and recomposes when they
 * change. Choosing a state empties the district, the district menu opens only once a state is set,
 * and a clear button, shown only while a state is chosen, empties both. State options come from
 * StateDistrictData.allStates, district options from the caller's list.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elderix.app.data.constants.StateDistrictData

/**
 * The districts list is shown as given; nothing here filters it by selectedState, so the caller
 * must pass the districts of the chosen state.
 */
internal class CommitteeScreenItem(private val districts: List<String>, private val isHindi: MutableState<Boolean>, private val selectedState: MutableState<String>, private val stateExpanded: MutableState<Boolean>, private val selectedDistrict: MutableState<String>, private val districtExpanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(3.dp)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {

                // Header
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A thin saffron bar, 5 by 22 dp with 3 dp rounded corners, sits to the left
                    // of the header title.
                    Box(
                        modifier = Modifier
                            .size(width = 5.dp, height = 22.dp)
                            .background(CSSaffronMid, RoundedCornerShape(3.dp))
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = if (isHindi.value) "🔍 राज्य / जिला फ़िल्टर" else "🔍 State / District Filter",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.ExtraBold,
                        color = CSSaffronDark
                    )
                }

                // Picking a state also blanks selectedDistrict, so a district chosen under the
                // previous state is not kept, and then closes the state menu.
                Spacer(Modifier.height(12.dp))

                // State dropdown
                CSDropdown(
                    selected = selectedState.value,
                    placeholder = if (isHindi.value) "राज्य चुनें" else "Select State",
                    label = if (isHindi.value) "राष्ट्रीय कोर टीम" else "National Core Team",
                    emoji = "🗺️",
                    expanded = stateExpanded.value,
                    onExpandedChange = { stateExpanded.value = it },
                    options = StateDistrictData.allStates,
                    onSelect = { s ->
                        selectedState.value    = s
                        selectedDistrict.value = ""
                        stateExpanded.value    = false
                    }
                )

                // The district dropdown depends on selectedState, where an empty string means no
                // state is chosen yet.
                Spacer(Modifier.height(10.dp))

                // District dropdown
                CSDropdown(
                    selected = selectedDistrict.value,
                    placeholder = if (isHindi.value) "जिला चुनें" else "Select District",
                    label = when {
                        // With no state chosen, the label asks for a state first. The
                        // onExpandedChange guard and the enabled flag both keep the menu shut, so
                        // no district can be picked without a state.
                        selectedState.value.isEmpty() -> if (isHindi.value) "पहले राज्य चुनें" else "Select state first"
                        else                          -> if (isHindi.value) "सभी जिले" else "All Districts"
                    },
                    emoji = "📍",
                    expanded = districtExpanded.value,
                    onExpandedChange = { if (selectedState.value.isNotEmpty()) districtExpanded.value = it },
                    options = districts,
                    onSelect = { d ->
                        selectedDistrict.value = d
                        districtExpanded.value = false
                    },
                    enabled = selectedState.value.isNotEmpty()
                )

                // Clear button
                if (selectedState.value.isNotEmpty()) {
                    // This block exists only while a state is chosen, so the clear button
                    // disappears as soon as it empties selectedState.
                    Spacer(Modifier.height(10.dp))
                    // Resets state and district together so no district is left without its state.
                    // The expanded flags are not touched by this button.
                    OutlinedButton(
                        onClick = {
                            selectedState.value    = ""
                            selectedDistrict.value = ""
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape    = RoundedCornerShape(10.dp),
                        colors   = ButtonDefaults.outlinedButtonColors(contentColor = CSSaffronMid),
                        border   = BorderStroke(1.dp, CSSaffronMid)
                    ) {
                        // The label switches with isHindi like every other text in the card.
                        Text(
                            text = if (isHindi.value) "✕ फ़िल्टर हटाएं" else "✕ Clear Filter",
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
