/*
 * Builds the contact screen's lazy list as five items in a fixed order: a banner, a head-office
 * header, the contact card, the complaint heading and the complaint card. Each item wraps a small
 * helper object that receives the same shared states. The caller owns the language flag and the
 * form fields, so they are read and written in one place.
 */
package com.elderix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class ContactLazyListContent(
    private val isHindi: MutableState<Boolean>,
    private val officeAddress: MutableState<String>,
    private val helplineNo: MutableState<String>,
    private val context: Context,
    private val officeEmail: MutableState<String>,
    private val whatsappLink: MutableState<String>,
    private val isFormValid: Boolean,
    private val name: MutableState<String>,
    private val aadhar: MutableState<String>,
    private val mobile: MutableState<String>,
    private val email: MutableState<String>,
    private val address: MutableState<String>,
    private val message: MutableState<String>,
    private val submitted: MutableState<Boolean>
) {
    /**
     * This must be called inside a lazy list builder, because item is a LazyListScope member.
     */
    fun LazyListScope.Content() {
        item {
            with(ListenBannerItem(isHindi = isHindi)) { invoke() }
        }

        item {
            with(HeadOfficeHeaderItem(isHindi = isHindi)) { invoke() }
        }

        item {
            with(ContactCardItem(
                isHindi = isHindi,
                officeAddress = officeAddress,
                helplineNo = helplineNo,
                context = context,
                officeEmail = officeEmail,
                whatsappLink = whatsappLink
            )) {
                Content()
            }
        }

        item {
            with(ComplaintHeadingItem(isHindi = isHindi)) {
                Content()
            }
        }

        item {
            // A new ComplaintCardItem is built each time this block runs, and it captures the
            // isFormValid value current at that moment.
            with(ComplaintCardItem(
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
            )) {
                Content()
            }
        }
    }
}
