/*
 * Adds one lazy-list entry that shows a collapsible legal card of four numbered sections. Its
 * title and body switch between Hindi and English based on a boolean state. The caller owns both
 * states and passes them in as MutableState. The toggle writes back to the caller's expansion
 * flag, and recomposition picks up a change of language.
 */
package com.elderix.app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/** Expandable "Terms & Conditions" card, shown in Hindi or English. */
internal fun LazyListScope.termsAndConditionsItem(
    isHindi: MutableState<Boolean>,
    termsExpanded: MutableState<Boolean>
) {
    // A single item holds the whole card, so the list treats its header and body as one entry.
    item {
        // onToggle flips termsExpanded in place: tapping a collapsed card turns false into true,
        // and the next recomposition passes isExpanded = true.
        MSLegalCard(
            emoji = "📄",
            title = if (isHindi.value) "नियम एवं शर्तें" else "Terms & Conditions",
            accentColors = listOf(Color(0xFFE65100), Color(0xFFFF9800)),
            isExpanded = termsExpanded.value,
            onToggle = { termsExpanded.value = !termsExpanded.value }
        ) {
            // isHindi is read both here and for the title, so heading and body always follow the
            // same value on each recomposition.
            if (isHindi.value) {
                // The bullet lines are joined with "\n" and "• " inside one string, so this
                // section receives a single multi-line body.
                MSLegalSection("1. रिफंड और रद्दीकरण नीति",
                    "हार्बर लाइट सोसाइटी को दिया गया सभी दान स्वैच्छिक योगदान माना जाता है:\n" +
                            "• दान को किसी भी स्थिति में रद्द या वापस नहीं किया जा सकता\n" +
                            "• धारा 80G के तहत जारी रसीदें अंतिम एवं कानूनी रूप से बाध्यकारी हैं\n" +
                            "• दान राशि तुरंत सामाजिक प्रोजेक्ट्स में लगा दी जाती है",
                    2)
                MSLegalSection("2. कानूनी क्षेत्राधिकार",
                    "यह संस्था भारतीय कानूनों के तहत कार्य करती है। वेबसाइट या सेवाओं से उत्पन्न कोई भी कानूनी विवाद केवल करनाल, हरियाणा के न्यायालयों के अधिकार क्षेत्र के अधीन होगा।",
                    1)
                MSLegalSection("3. बौद्धिक संपदा",
                    "'हार्बर लाइट सोसाइटी' का नाम, लोगो और वेबसाइट की सामग्री कॉपीराइट कानूनों द्वारा सुरक्षित है। व्यावसायिक गतिविधियों के लिए हमारे ब्रांड का अनधिकृत उपयोग सख्त वर्जित है।",
                    3)
                MSLegalSection("4. अखिल भारतीय स्तर के संचालन",
                    "हमारी गतिविधियां नीति आयोग (NGO दर्पण) और कॉरपोरेट मामलों के मंत्रालय के दिशानिर्देशों का पालन करती हैं। हम भारत सरकार की नई अधिसूचनाओं के अनुसार इन शर्तों को बदलने का अधिकार सुरक्षित रखते हैं।",
                    0)
            } else {
                // The English branch mirrors the Hindi one section by section, with the same
                // trailing numbers 2, 1, 3 and 0. A section added or reordered in one branch must
                // be matched in the other.
                MSLegalSection("1. Refund & Cancellation Policy",
                    "All donations to Harbor Light Society are voluntary contributions:\n" +
                            "• Donations cannot be cancelled or refunded under any circumstances\n" +
                            "• Receipts under Section 80G are final and legally binding\n" +
                            "• Funds are immediately allocated to ongoing NGO projects",
                    2)
                MSLegalSection("2. Jurisdiction & Legal Compliance",
                    "This NGO operates under Indian Laws. Any legal disputes arising from use of this website or services shall be subject to the exclusive jurisdiction of courts in Karnal, Haryana only.",
                    1)
                MSLegalSection("3. Intellectual Property",
                    "The name 'Harbor Light Society', its logo, and all website content are protected by copyright laws. Unauthorized use of our brand for commercial activities is strictly prohibited.",
                    3)
                MSLegalSection("4. All-India Level Operations",
                    "Our activities comply with the guidelines set by Niti Aayog (NGO Darpan) and the Ministry of Corporate Affairs. We reserve the right to modify these terms as per new Government of India notifications.",
                    0)
            }
        }
    }
}
