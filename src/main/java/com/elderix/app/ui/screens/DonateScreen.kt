package com.elderix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.elderix.app.data.constants.StateDistrictData
import com.elderix.app.data.repository.AGRKRepository
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal val DonateStringsEN = DonateStrings(
    formTitle = "Donate", langBtn = "हिंदी", heroQuote = "Your small help can change someone's life",
    donorName = "Donor Name *", fatherName = "Father's Name", mobile = "Mobile Number *", email = "Email",
    address = "Address", state = "State", district = "District",
    amount = "Amount *", purpose = "Purpose *",
    paymentMode = "Payment Mode *", txnRef = "Transaction / UTR No.", checkNo = "Cheque / DD No.", panNumber = "PAN Number",
    submitBtn = "Donate & Get Receipt",
    selectState = "Select State", selectDistrict = "Select District", selectPurpose = "Select Purpose", selectPayMode = "Select Payment Mode",
    sectionPersonal = "Personal Details", sectionDonation = "Donation Details", sectionPayment = "Payment Details",
    amountLabel = "Amount in rupees",
    otherPurposeHint = "Write your purpose", addPurpose = "Add", loadingBank = "Loading bank details…", loadingReceipt = "Please wait…",
    cash = "Cash", upi = "UPI", neft = "NEFT / RTGS", bank = "Bank Transfer", cheque = "Cheque", dd = "Demand Draft (DD)",
)

internal val DonateStringsHI = DonateStrings(
    formTitle = "दान करें", langBtn = "English", heroQuote = "आपकी छोटी सी मदद किसी का जीवन बदल सकती है",
    donorName = "दानकर्ता का नाम *", fatherName = "पिता का नाम", mobile = "मोबाइल नंबर *", email = "ईमेल",
    address = "पता", state = "राज्य", district = "ज़िला",
    amount = "राशि *", purpose = "उद्देश्य *",
    paymentMode = "भुगतान का तरीका *", txnRef = "ट्रांज़ैक्शन / UTR नंबर", checkNo = "चेक / DD नंबर", panNumber = "PAN नंबर",
    submitBtn = "दान करें और रसीद पाएं",
    selectState = "राज्य चुनें", selectDistrict = "ज़िला चुनें", selectPurpose = "उद्देश्य चुनें", selectPayMode = "भुगतान का तरीका चुनें",
    sectionPersonal = "व्यक्तिगत जानकारी", sectionDonation = "दान की जानकारी", sectionPayment = "भुगतान की जानकारी",
    amountLabel = "राशि रुपये में",
    otherPurposeHint = "अपना उद्देश्य लिखें", addPurpose = "जोड़ें", loadingBank = "बैंक विवरण लोड हो रहा है…", loadingReceipt = "कृपया प्रतीक्षा करें…",
    cash = "नकद", upi = "UPI", neft = "NEFT / RTGS", bank = "बैंक ट्रांसफर", cheque = "चेक", dd = "डिमांड ड्राफ्ट (DD)",
)

internal fun readTxnRef(s: MutableState<String>) = s.value

internal fun writeTxnRef(s: MutableState<String>, v: String) {
    s.value = v
}

internal fun writeCheckNo(s: MutableState<String>, v: String) {
    s.value = v
}

internal fun readExpandPayMode(s: MutableState<Boolean>) = s.value

internal fun writeExpandPayMode(s: MutableState<Boolean>, v: Boolean) {
    s.value = v
}

internal fun writeSelectedPayMode(s: MutableState<String>, v: String) {
    s.value = v
}

internal fun readCustomPurposeText(s: MutableState<String>) = s.value

private fun payModes(s: DonateStrings) = listOf(s.cash, s.upi, s.neft, s.bank, s.cheque, s.dd)

/**
 * SelectPayMode stores the label shown, so a mode is found by its place in either language's list
 * (-1 when none is picked).
 */
internal fun payModeIndex(mode: String) =
    maxOf(payModes(DonateStringsEN).indexOf(mode), payModes(DonateStringsHI).indexOf(mode))

@Composable
internal fun DField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label, fontSize = 13.sp) },
        leadingIcon = leadingIcon,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color(0xFF7B1FA2),
            focusedLabelColor = Color(0xFF7B1FA2),
            cursorColor = Color(0xFF7B1FA2)
        ),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true
    )
}

@Composable
internal fun ReceiptRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(label, modifier = Modifier.weight(1f), color = Color.Gray, fontSize = 12.sp)
        Text(value, color = Color(0xFF4A148C), fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.End)
    }
}

/**
 * A titled button that opens a menu of options; it shows the placeholder until a value is chosen.
 */
@Composable
private fun DPicker(
    title: String, placeholder: String, value: String, expanded: Boolean,
    onClick: () -> Unit, onDismiss: () -> Unit, options: List<String>, onSelect: (String) -> Unit,
) {
    Column {
        Text(title, color = Color(0xFF7B1FA2), fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Box {
            OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                Text(value.ifEmpty { placeholder }, modifier = Modifier.weight(1f), color = if (value.isEmpty()) Color.Gray else Color(0xFF4A148C))
                Text("▼", color = Color(0xFF7B1FA2), fontSize = 12.sp)
            }
            DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
                options.forEach { DropdownMenuItem(text = { Text(it) }, onClick = { onSelect(it) }) }
            }
        }
    }
}

@Composable
private fun DSection(title: String) {
    Text(title, color = Color(0xFF4A148C), fontSize = 15.sp, fontWeight = FontWeight.ExtraBold, modifier = Modifier.padding(top = 6.dp))
}

internal fun openReceiptPdf(receiptUrl: String, context: Context) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(receiptUrl)))
    } catch (_: Exception) {
        Toast.makeText(context, "Receipt nahi khul saki", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Sends the server's message when it has come; otherwise one is built from the receipt.
 */
internal fun sendWhatsApp(
    receiptNo: String, name: String, amount: String, purpose: String, date: String, receiptUrl: String,
    mobile: String, context: Context, waMessage: MutableState<String>,
) {
    val text = waMessage.value.ifEmpty {
        "Thank you $name!\nReceipt No: $receiptNo\nAmount: \u20B9$amount\nPurpose: $purpose\nDate: $date\nReceipt: $receiptUrl"
    }
    // A 10-digit number is taken as a local number and gets the 91 prefix.
    val phone = mobile.replace(Regex("[^0-9]"), "").let { if (it.length == 10) "91$it" else it }
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$phone?text=" + URLEncoder.encode(text, "UTF-8").replace("+", "%20"))))
    } catch (_: Exception) {
        Toast.makeText(context, "WhatsApp nahi khula", Toast.LENGTH_SHORT).show()
    }
}

@Composable
fun DonateScreen(onBack: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val isHindi = remember { IsHindiState() }
    val strings = if (isHindi.value) DonateStringsHI else DonateStringsEN

    val donorName = remember { DonorNameState() }
    val fatherName = remember { FatherNameState() }
    val mobile = remember { MobileState() }
    val email = remember { EmailState() }
    val address = remember { AddressState() }
    val selectedState = remember { SelectedStateState() }
    val selectedDistrict = remember { SelectedDistrictState() }
    val expandState = remember { mutableStateOf(false) }
    val expandDistrict = remember { mutableStateOf(false) }
    val amount = remember { AmountState() }
    val selectedPurpose = remember { SelectedPurposeState() }
    val expandPurpose = remember { mutableStateOf(false) }
    val customPurposeText = remember { CustomPurposeTextState() }
    val finalPurpose = remember { FinalPurposeState() }
    val selectedPayMode = remember { SelectedPayModeState() }
    val expandPayMode = remember { mutableStateOf(false) }
    val txnRef = remember { DonateTxnRefState() }
    val checkNo = remember { CheckNoState() }
    val panNumber = remember { PanNumberState() }
    val isSubmitting = remember { IsSubmittingState() }
    val submitError = remember { DonateSubmitErrorState() }
    val showSuccess = remember { ShowSuccessState() }
    val receiptNo = remember { ReceiptNoState() }
    val receiptUrl = remember { ReceiptUrlState() }
    val date = remember { mutableStateOf("") }
    val waMessage = remember { mutableStateOf("") }
    val purposeListEN = remember { mutableStateListOf("General Donation", "Education", "Health / Medical", "Food for the Needy", "Elderly Care", "Other") }
    val purposeListHI = remember { mutableStateListOf("सामान्य दान", "शिक्षा", "स्वास्थ्य / चिकित्सा", "ज़रूरतमंदों को भोजन", "वृद्ध सेवा", "अन्य") }
    val bank = remember { mutableStateOf<BankInfo?>(null) }

    LaunchedEffect(Unit) {
        AGRKRepository.getSettings()?.let {
            bank.value = BankInfo(it.bankName, it.accountName, it.accountNo, it.ifsc, it.branch, it.upiId, it.qrUrl)
        }
    }

    // "Other" stays the last entry of each list, as custom purposes are added before it.
    val isOtherPurpose = selectedPurpose.value == purposeListEN.last() || selectedPurpose.value == purposeListHI.last()
    val payMode = payModeIndex(selectedPayMode.value)

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF3E5F5))) {
        Row(
            modifier = Modifier.fillMaxWidth().background(Color(0xFF4A148C)).statusBarsPadding().height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, content = DonateScreenParts.backIcon)
            Text(strings.formTitle, modifier = Modifier.weight(1f), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
            TextButton(onClick = HindiToggle(isHindi)) {
                Text(strings.langBtn, color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            if (showSuccess.value) {
                LaunchedEffect(receiptNo.value) {
                    withContext(Dispatchers.IO) {
                        try {
                            fetchDonationMessage(
                                donorName.value, amount.value, receiptNo.value, finalPurpose.value,
                                selectedState.value, selectedDistrict.value, receiptUrl.value, waMessage
                            )
                        } catch (_: Exception) {
                            // WhatsApp then falls back to a text built from the receipt.
                        }
                    }
                }
                Card(colors = CardDefaults.cardColors(containerColor = Color.White), shape = RoundedCornerShape(16.dp)) {
                    DonateReceiptDetails(receiptNo.value, donorName.value, amount.value, finalPurpose.value, date.value)
                }
                Button(
                    onClick = SendWhatsAppAction(
                        receiptNo.value, donorName.value, amount.value, finalPurpose.value, date.value,
                        receiptUrl.value, mobile.value, ctx, waMessage
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF25D366)),
                    content = DonateScreenParts.whatsAppReceiptLabel
                )
                Button(
                    onClick = OpenReceiptPdfAction(receiptUrl.value, ctx),
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF7B1FA2)),
                    content = DonateScreenParts.viewReceiptLabel
                )
                OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth(), content = DonateScreenParts.goHomeLabel)
            } else {

                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFF6A1B9A)),
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Text(
                        strings.heroQuote, modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
                        color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
                    )
                    DonateScreenParts.trustQuote(this)
                }

                DSection(strings.sectionPersonal)
                DField(donorName.value, { donorName.value = it }, strings.donorName)
                DField(fatherName.value, { fatherName.value = it }, strings.fatherName)
                DField(mobile.value, { mobile.value = it }, strings.mobile, KeyboardType.Phone, DonateScreenParts.mobilePrefix)
                DField(email.value, { email.value = it }, strings.email, KeyboardType.Email)
                DField(address.value, { address.value = it }, strings.address)
                DPicker(
                    strings.state, strings.selectState, selectedState.value, expandState.value,
                    { expandState.value = !expandState.value }, { expandState.value = false },
                    StateDistrictData.allStates, StateSelected(selectedState, selectedDistrict, expandState)
                )
                DPicker(
                    strings.district, strings.selectDistrict, selectedDistrict.value, expandDistrict.value,
                    { DistrictExpandedChanged(selectedState, expandDistrict)(!expandDistrict.value) }, { expandDistrict.value = false },
                    StateDistrictData.getDistricts(selectedState.value), DistrictSelected(selectedDistrict, expandDistrict)
                )

                DSection(strings.sectionDonation)
                DField(amount.value, { amount.value = it }, strings.amount, KeyboardType.Number, DonateScreenParts.rupeePrefix)
                Text(strings.amountLabel, color = Color.Gray, fontSize = 11.sp)
                DPicker(
                    strings.purpose, strings.selectPurpose, selectedPurpose.value, expandPurpose.value,
                    { expandPurpose.value = !expandPurpose.value }, { expandPurpose.value = false },
                    if (isHindi.value) purposeListHI else purposeListEN,
                    { selectedPurpose.value = it; expandPurpose.value = false }
                )
                AnimatedVisibility(isOtherPurpose) {
                    PurposeFieldsContent(customPurposeText, strings, isHindi, selectedPurpose, purposeListHI, purposeListEN)(this)
                }

                DSection(strings.sectionPayment)
                val bankInfo = bank.value
                if (bankInfo == null) {
                    Text(strings.loadingBank, color = Color.Gray, fontSize = 13.sp)
                } else {
                    Card(colors = CardDefaults.cardColors(containerColor = Color.White), shape = RoundedCornerShape(16.dp)) {
                        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            ReceiptRow("Bank", bankInfo.bankName)
                            ReceiptRow("A/c Name", bankInfo.accountName)
                            ReceiptRow("A/c No.", bankInfo.accountNo)
                            ReceiptRow("IFSC", bankInfo.ifsc)
                            ReceiptRow("Branch", bankInfo.branch)
                            ReceiptRow("UPI ID", bankInfo.upiId)
                            AsyncImage(
                                model = bankInfo.qrUrl,
                                contentDescription = "UPI QR",
                                modifier = Modifier.size(160.dp).align(Alignment.CenterHorizontally)
                            )
                        }
                    }
                }
                DPicker(
                    strings.paymentMode, strings.selectPayMode, payModes(strings).getOrElse(payMode) { "" }, expandPayMode.value,
                    ToggleExpandPayMode(expandPayMode), CollapseExpandPayMode(expandPayMode),
                    payModes(strings), SelectPayMode(selectedPayMode, expandPayMode)
                )
                // upi, neft and bank ask for the transaction reference; cheque and dd for the cheque number.
                AnimatedVisibility(payMode in 1..3) { TxnRefFieldContent(txnRef, strings)(this) }
                AnimatedVisibility(payMode in 4..5) { ChequeFieldsContent(checkNo, strings, txnRef) }
                DField(panNumber.value, PanNumberSetter(panNumber), strings.panNumber)

                if (submitError.value.isNotEmpty()) {
                    Text(submitError.value, color = Color(0xFFD32F2F), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
                Button(
                    onClick = {
                        finalPurpose.value = if (isOtherPurpose) customPurposeText.value.trim() else selectedPurpose.value
                        if (donorName.value.isBlank() || mobile.value.isBlank() || amount.value.isBlank() ||
                            finalPurpose.value.isBlank() || payMode < 0
                        ) {
                            submitError.value = if (isHindi.value) "कृपया * वाले सभी फ़ील्ड भरें" else "Please fill all fields marked *"
                            return@Button
                        }
                        submitError.value = ""
                        isSubmitting.value = true
                        scope.launch {
                            try {
                                val json = withContext(Dispatchers.IO) {
                                    submitDonation(
                                        mapOf(
                                            "name" to donorName.value.trim(), "father_name" to fatherName.value.trim(),
                                            "mobile" to mobile.value.trim(), "email" to email.value.trim(),
                                            "address" to address.value.trim(), "state" to selectedState.value,
                                            "district" to selectedDistrict.value, "amount" to amount.value.trim(),
                                            "purpose" to finalPurpose.value, "pay_mode" to selectedPayMode.value,
                                            "txn_ref" to txnRef.value.trim(), "cheque_no" to checkNo.value.trim(),
                                            "pan" to panNumber.value.trim()
                                        )
                                    )
                                }
                                val data = json.optJSONObject("data")
                                if (json.optBoolean("success") && data != null) {
                                    receiptNo.value = data.optString("receipt_no")
                                    receiptUrl.value = data.optString("receipt_url")
                                    date.value = data.optString("date")
                                    showSuccess.value = true
                                } else {
                                    submitError.value = json.optString("message", "Donation could not be recorded")
                                }
                            } catch (e: Exception) {
                                submitError.value = "Error: ${e.localizedMessage ?: "Network error"}"
                            }
                            isSubmitting.value = false
                        }
                    },
                    enabled = !isSubmitting.value,
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF7B1FA2))
                ) {
                    Text(
                        if (isSubmitting.value) strings.loadingReceipt else strings.submitBtn,
                        color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
