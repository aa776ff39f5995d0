package com.elderix.app.ui.screens

// ── Bank / UPI Info ───────────────────────────────────────────────────────────
data class BankInfo(
        val bankName: String = "State Bank of India (SBI)",
        val accountName: String = "Sample Relief Trust",
        val accountNo: String = "00000000000",
        val ifsc: String = "SBIN0011980",
        val branch: String = "Karnal Sector 8",
        val upiId: String = "samplerelieftrust@sbi",
        val qrUrl: String =
                "https://api.qrserver.com/v1/create-qr-code/?size=200x200&data=upi%3A%2F%2Fpay%3Fpa%3Dsamplerelieftrust%2540sbi%26pn%3DSample%2BRelief%2BTrust%26cu%3DINR"
)
