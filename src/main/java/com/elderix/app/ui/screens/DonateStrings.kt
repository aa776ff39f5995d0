/*
 * Groups all the text labels that a donation form screen shows into one value: header, personal
 * fields, donation, payment, dropdown placeholders, section headers, loading messages and payment
 * mode names.
 */
package com.elderix.app.ui.screens

/**
 * Every property is a required, non-null String with no default, so each construction must pass
 * all of them. As a data class, it gets value equality and copy(), so one set can be built from
 * another by changing only some labels.
 */
data class DonateStrings(
    // ── Header ───────────────────────────────────
    val formTitle:      String,
    val langBtn:        String,
    val heroQuote:      String,

    // ── Personal ──────────────────────────────────
    val donorName:      String,
    val fatherName:     String,
    val mobile:         String,
    val email:          String,
    val address:        String,
    val state:          String,
    val district:       String,

    // ── Donation ──────────────────────────────────
    val amount:         String,
    val purpose:        String,

    // ── Payment ───────────────────────────────────
    val paymentMode:    String,
    val txnRef:         String,
    val checkNo:        String,
    val panNumber:      String,

    // ── Submit Button ─────────────────────────────
    val submitBtn:      String,

    // ── Dropdowns ─────────────────────────────
    val selectState:    String,
    val selectDistrict: String,
    val selectPurpose:  String,
    val selectPayMode:  String,

    // ── Section Headers ───────────────────
    val sectionPersonal: String,
    val sectionDonation: String,
    val sectionPayment:  String,
    val amountLabel:     String,

    // ── Misc ──────────────────────────────
    val otherPurposeHint: String,
    val addPurpose:       String,
    val loadingBank:      String,
    val loadingReceipt:   String,

    // ── Payment Modes ─────────────────────
    val cash:   String,
    val upi:    String,
    val neft:   String,
    val bank:   String,
    val cheque: String,
    val dd:     String
)
