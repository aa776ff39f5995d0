/*
 * Renders the complaint form as one lazy-list item: a full-width, white, rounded, elevated card
 * that hands all form states and the context to ComplaintCardContent, followed by a 30 dp gap. The
 * MutableState fields are shared with the caller, while isFormValid is a plain Boolean fixed when
 * this object is built.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ComplaintCardItem(
    private val isHindi: MutableState<Boolean>,
    private val isFormValid: Boolean,
    private val name: MutableState<String>,
    private val aadhar: MutableState<String>,
    private val mobile: MutableState<String>,
    private val email: MutableState<String>,
    private val address: MutableState<String>,
    private val message: MutableState<String>,
    private val submitted: MutableState<Boolean>,
    private val context: Context,
    private val whatsappLink: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Content() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(6.dp)
        ) {
            // The state objects themselves are passed, not their values, so inputs inside the card
            // write straight back into the caller's state.
            ComplaintCardContent(
                isHindi = isHindi,
                isFormValid = isFormValid,
                name = name,
                aadhar = aadhar,
                mobile = mobile,
                email = email,
                address = address,
                message = message,
                submitted = submitted,
                context = context,
                whatsappLink = whatsappLink
            )
        }
        // The spacer sits outside the card, so the gap falls below the card in the list rather
        // than inside it.
        Spacer(Modifier.height(30.dp))
    }
}
