/*
 * Sends the blood donor form to a remote JSON endpoint and applies the reply to shared Compose
 * state. Invoking the action launches a coroutine in the given scope and runs the HTTP POST on the
 * IO dispatcher. Back on the scope's dispatcher, it then either clears the form and raises
 * showSuccess, or shows a Toast. isSubmitting blocks repeat submits and drives the button label.
 */
package com.elderix.app.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class BloodRegSubmitAction(
    private val isFormValid: Boolean,
    private val scope: CoroutineScope,
    private val isSubmitting: MutableState<Boolean>,
    private val context: Context,
    private val fullName: MutableState<String>,
    private val fatherName: MutableState<String>,
    private val mobile: MutableState<String>,
    private val email: MutableState<String>,
    private val selectedBG: MutableState<String>,
    private val selectedState: MutableState<String>,
    private val selectedDistrict: MutableState<String>,
    private val address: MutableState<String>,
    private val regNumber: MutableState<String>,
    private val donorName: MutableState<String>,
    private val showSuccess: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // isFormValid was captured when the action was built, so it reflects the form at that
        // moment. The isSubmitting check drops taps once a request has started.
        if (!isFormValid || isSubmitting.value) return
        scope.launch {
            isSubmitting.value = true
            try {
                // Network and blocking stream I/O run on the IO dispatcher; only the response body
                // text comes back.
                val responseText = withContext(Dispatchers.IO) {
                    val url = URL("https://donors.example/wp-json/donors/v1/register-donor")
                    val conn = url.openConnection() as HttpURLConnection
                    conn.apply {
                        requestMethod = "POST"
                        setRequestProperty("Content-Type", "application/json")
                        doOutput = true
                        connectTimeout = 10000
                        readTimeout    = 10000
                    }
                    val json = JSONObject()
                        .put("fullname",    fullName.value.trim())
                        .put("father_name", fatherName.value.trim())
                        .put("mobile",      mobile.value.trim())
                        .put("email",       email.value.trim())
                        .put("blood_group", selectedBG.value)
                        .put("state",       selectedState.value)
                        .put("district",    selectedDistrict.value)
                        .put("address",     address.value.trim())
                        .toString()
                    conn.outputStream.use { it.write(json.toByteArray()) }
                    // Any status other than 200 reads the error stream, which may be null. "{}"
                    // then parses to an object with no success flag, so the fallback Toast message
                    // is shown.
                    val text = if (conn.responseCode == 200) {
                        conn.inputStream.bufferedReader().readText()
                    } else {
                        conn.errorStream?.bufferedReader()?.readText() ?: "{}"
                    }
                    conn.disconnect()
                    text
                }
                val obj     = JSONObject(responseText)
                val success = obj.optBoolean("success", false)
                val data    = obj.optJSONObject("data")
                if (success && data != null) {
                    // A placeholder serial is used when the reply has no serial_no.
                    regNumber.value  = data.optString("serial_no", "ABC-BD-0000")
                    // The name is copied before the fields are cleared, so the success view can
                    // still show it.
                    donorName.value  = fullName.value
                    fullName.value   = ""
                    fatherName.value = ""
                    mobile.value     = ""
                    email.value      = ""
                    address.value    = ""
                    selectedBG.value       = ""
                    selectedState.value    = ""
                    selectedDistrict.value = ""
                    showSuccess.value = true
                } else {
                    val msg = obj.optString("message", "Registration fail hua, dobara try karo")
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                // Connection failures, timeouts and malformed JSON all end here. The text falls
                // back to "Network error" when the exception has no message.
                Toast.makeText(context, "Error: ${e.localizedMessage ?: "Network error"}", Toast.LENGTH_LONG).show()
            }
            // Reset after both success and failure, so the button can be used again.
            isSubmitting.value = false
        }
    }
}
