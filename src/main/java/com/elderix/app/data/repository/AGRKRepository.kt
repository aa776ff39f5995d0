package com.elderix.app.data.repository

import com.elderix.app.data.model.AboutResponse
import com.elderix.app.data.model.ApiResponse
import com.elderix.app.data.model.BloodDonorResponse
import com.elderix.app.data.model.CommitteeMember
import com.elderix.app.data.model.CommitteeMemberResponse
import com.elderix.app.data.model.DonorsStatsResponse
import com.elderix.app.data.model.Event
import com.elderix.app.data.model.EventItem
import com.elderix.app.data.model.EventsStatsResponse
import com.elderix.app.data.model.GalleryItem
import com.elderix.app.data.model.MemberLoginResponse
import com.elderix.app.data.model.MemberResponse
import com.elderix.app.data.model.MembersStatsResponse
import com.elderix.app.data.model.Office
import com.elderix.app.data.model.OfficerLoginResponse
import com.elderix.app.data.model.RegisterMemberResult
import com.elderix.app.data.model.SettingsResponse
import com.elderix.app.data.model.SlideItem
import com.elderix.app.data.model.SocialResponse
import com.elderix.app.data.model.StatsResponse
import com.elderix.app.data.model.TickerResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * AGRK Data Repository
 */
object AGRKRepository {

    /**
     * One shared service instance is used by every call in this singleton. Each call switches to
     * Dispatchers.IO itself, so callers may invoke them from the main thread.
     */
    private val api = RetrofitClient.apiService

    // ── API Methods ──
    suspend fun getStats(): StatsResponse? = withContext(Dispatchers.IO) {
        // Every nullable getter in this object follows this pattern: null for a non-2xx status, a
        // missing body or data, or any exception. Callers cannot distinguish "no data" from
        // "request failed".
        try {
            val r = api.getStats()
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    suspend fun getMembersStats(): MembersStatsResponse? = withContext(Dispatchers.IO) {
        try {
            val r = api.getMembersStats()
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    suspend fun getDonorsStats(state: String = "", blood: String = ""): DonorsStatsResponse? = withContext(Dispatchers.IO) {
        try {
            // Blank filters become null so Retrofit leaves those query parameters out entirely. A
            // blank string would be sent as an empty value instead.
            val r = api.getDonorsStats(stateFilter = state.ifEmpty { null }, bloodFilter = blood.ifEmpty { null })
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    suspend fun getEventsStats(): EventsStatsResponse? = withContext(Dispatchers.IO) {
        try {
            val r = api.getEventsStats()
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    suspend fun getTicker(): TickerResponse? = withContext(Dispatchers.IO) {
        try {
            val r = api.getTicker()
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    suspend fun getHeroSlides(): List<SlideItem> = withContext(Dispatchers.IO) {
        try {
            val r = api.getHeroSlides()
            // The slides are never left empty on failure. A non-2xx reply, a null body or null
            // data, or any exception all yield the three built-in slides. An empty list from the
            // server is still returned as is.
            if (r.isSuccessful) r.body()?.data ?: defaultSlides() else defaultSlides()
        } catch (_: Exception) { defaultSlides() }
    }

    suspend fun getEventsFromApi(limit: Int = -1, status: String = ""): List<EventItem> = withContext(Dispatchers.IO) {
        try {
            // Blank status is turned into null and omitted, but limit is always sent. The default
            // of -1 goes to the server unchanged.
            val r = api.getEvents(status = status.ifEmpty { null }, limit = limit)
            if (r.isSuccessful) r.body()?.data ?: emptyList() else emptyList()
        } catch (_: Exception) { emptyList() }
    }

    suspend fun getCommitteeFromApi(): List<CommitteeMemberResponse> = withContext(Dispatchers.IO) {
        try {
            val r = api.getCommittee()
            if (r.isSuccessful) r.body()?.data ?: emptyList() else emptyList()
        } catch (_: Exception) { emptyList() }
    }

    suspend fun getAbout(): AboutResponse? = withContext(Dispatchers.IO) {
        try {
            val r = api.getAbout()
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    suspend fun getSocial(): SocialResponse? = withContext(Dispatchers.IO) {
        try {
            val r = api.getSocial()
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    suspend fun getSettings(): SettingsResponse? = withContext(Dispatchers.IO) {
        try {
            val r = api.getSettings()
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    /**
     * Only the first 20 gallery items are requested unless a caller asks for more.
     */
    suspend fun getGallery(limit: Int = 20): List<GalleryItem> = withContext(Dispatchers.IO) {
        try {
            val r = api.getGallery(limit = limit)
            if (r.isSuccessful) r.body()?.data ?: emptyList() else emptyList()
        } catch (_: Exception) { emptyList() }
    }

    suspend fun getBloodDonors(bloodGroup: String = "", district: String = ""): List<BloodDonorResponse> = withContext(Dispatchers.IO) {
        try {
            // Unlike the other filtered calls, blank blood group and district are passed through
            // as empty strings, not null. Retrofit therefore sends them as empty query values
            // rather than omitting them.
            val r = api.getBloodDonors(blood = bloodGroup, district = district)
            if (r.isSuccessful) r.body()?.data ?: emptyList() else emptyList()
        } catch (_: Exception) { emptyList() }
    }

    suspend fun verifyMember(id: String = "", mobile: String = "", name: String = ""): List<MemberResponse> = withContext(Dispatchers.IO) {
        try {
            // Only the non-blank lookup keys are sent. With all three blank, the request carries
            // no filter at all.
            val r = api.verifyMember(id = id.ifEmpty { null }, mobile = mobile.ifEmpty { null }, name = name.ifEmpty { null })
            if (r.isSuccessful) r.body()?.data ?: emptyList() else emptyList()
        } catch (_: Exception) { emptyList() }
    }

    // ── Events (static fallback) ──
    fun getEvents(): List<Event> = listOf(
        Event(1, "महाशिवरात्रि पर्व", "15 Feb 2026", "8:00 AM", "मॉडल टाउन करनाल", "Karnal", "Haryana", "महाशिवरात्रि पर्व पर प्रभात फेरी।", 670, "done"),
        Event(2, "कन्या विवाह", "14 Feb 2026", "10:00 AM", "Karnal", "Karnal", "Haryana", "गरीब कन्या के विवाह की जिम्मेदारी।", 550, "done"),
        Event(3, "कोर कमेटी मासिक बैठक", "08 Feb 2026", "1:00 PM", "Plot 1, Example Road", "Karnal", "Haryana", "मासिक बैठक।", 270, "done"),
        Event(4, "निशुल्क चिकित्सा शिविर", "01 Feb 2026", "7:00 PM", "माडल टाउन", "Karnal", "Haryana", "निशुल्क स्वास्थ्य जांच।", 220, "done")
    )

    // ── Committee (static fallback) ──
    fun getCommitteeMembers(): List<CommitteeMember> = listOf(
        CommitteeMember(1, "अध्यक्ष - AGRK", "राष्ट्रीय अध्यक्ष", "All India", "National", "9000000001", ""),
        CommitteeMember(2, "महासचिव", "राष्ट्रीय महासचिव", "Haryana", "Karnal", "9000000002", "")
    )

    // ── Offices ──
    fun getOffices(): List<Office> = listOf(
        Office(1, "राष्ट्रीय मुख्यालय", "House 2, Example Road, Karnal, Haryana - 000000", "Haryana", "Karnal", "मुख्य कार्यालय", "9000000001"),
        Office(2, "SCO कार्यालय", "Plot 1, Example Road, करनाल", "Haryana", "Karnal", "जिला कार्यालय", "9000000002")
    )

    /**
     * Fixed list for pickers. Values are sent verbatim as state filters, so spelling must match
     * what the server stores.
     */
    val indianStates = listOf("Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Delhi", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Odisha", "Punjab", "Rajasthan", "Tamil Nadu", "Telangana", "Uttar Pradesh", "Uttarakhand", "West Bengal")
    /**
     * The eight ABO/Rh groups, in the exact text form used as the blood filter.
     */
    val bloodGroups = listOf("A+", "A-", "B+", "B-", "O+", "O-", "AB+", "AB-")

    val aboutSections = listOf(
        Pair("🧑‍🤝‍🧑 सामाजिक सेवा", "गरीब व बेसहारा की सहायता, वृद्ध, विधवा, दिव्यांग और अनाथों का सहयोग।"),
        Pair("📚 शिक्षा", "गरीब बच्चों को निःशुल्क शिक्षा, स्कूल सामग्री वितरण।"),
        Pair("🏥 स्वास्थ्य सेवा", "निःशुल्क स्वास्थ्य जांच शिविर, रक्तदान, दवा वितरण।"),
        Pair("🌳 पर्यावरण संरक्षण", "वृक्षारोपण अभियान, जल संरक्षण।")
    )

    // ===== Officer Login =====
    suspend fun officerLogin(username: String, password: String): OfficerLoginResponse = withContext(Dispatchers.IO) {
        try {
            val resp = api.officerLogin(OfficerLoginRequest(username, password))
            // Login never throws. Any non-2xx reply or empty body becomes a failed response with a
            // fixed message, so callers only need to check the result.
            if (resp.isSuccessful) resp.body() ?: OfficerLoginResponse(false, message = "Login failed")
            else OfficerLoginResponse(false, message = "Login failed")
        } catch (e: Exception) {
            // The exception text is put into the message, so it may reach the user verbatim. If
            // the exception has no message, the text ends with "null".
            OfficerLoginResponse(false, message = "Network error: ${e.message}")
        }
    }

    suspend fun memberLogin(memberId: String, phone: String): MemberLoginResponse = withContext(Dispatchers.IO) {
        try {
            val resp = api.memberLogin(MemberLoginRequest(memberId, phone))
            // Same contract as officer login: failures are folded into a response object rather
            // than thrown.
            if (resp.isSuccessful) resp.body() ?: MemberLoginResponse(false, message = "Login failed")
            else MemberLoginResponse(false, message = "Login failed")
        } catch (e: Exception) {
            MemberLoginResponse(false, message = "Network error: ${e.message}")
        }
    }

    // ===== FCM =====
    suspend fun saveFcmToken(userId: String, fcmToken: String) = withContext(Dispatchers.IO) {
        // Fire-and-forget. The response is ignored and every exception is swallowed, so the caller
        // gets Unit whether or not the token was stored.
        try { api.saveFcmToken(FcmTokenRequest(userId, fcmToken)) } catch (_: Exception) {}
    }

    suspend fun sendNotification(toUserId: String, senderName: String, message: String, chatType: String = "direct"): Int = withContext(Dispatchers.IO) {
        try {
            val resp = api.sendNotification(NotificationRequest(toUserId, chatType, senderName, message))
            // Returns the server's sent count. Zero covers both "nobody received it" and any
            // failure, so the two cannot be told apart here.
            if (resp.isSuccessful) resp.body()?.sent ?: 0 else 0
        } catch (_: Exception) { 0 }
    }

    // ===== Fallback Data =====
    private fun defaultSlides() = listOf(
        SlideItem("https://images.unsplash.com/photo-1469571486292-0ba58a3f068b?w=800&q=80", "सेवा ही धर्म है", "Service is our Religion"),
        SlideItem("https://images.unsplash.com/photo-1593113598332-cd288d649433?w=800&q=80", "रक्तदान महादान", "Blood Donation Saves Lives"),
        SlideItem("https://images.unsplash.com/photo-1488521787991-ed7bbaae773c?w=800&q=80", "शिक्षा से बदलाव", "Education Brings Change")
    )

    // ===== Register Member =====
    suspend fun registerMember(name: String, phone: String, father: String = "", email: String = "",
                               address: String = "", state: String = "", district: String = "",
                               blood: String = "", photo: MultipartBody.Part? = null): ApiResponse<RegisterMemberResult> = withContext(Dispatchers.IO) {
        try {
            // The arguments must follow the order of the api method's parts: name, phone, state,
            // district, father, address, email, blood, photo. This differs from this function's
            // parameter order, so reordering either side silently swaps fields. Blank optional
            // fields still go out as empty text parts. A null photo part is left out of the
            // request by Retrofit.
            val resp = api.registerMember(
                name.toRequestBody("text/plain".toMediaTypeOrNull()),
                phone.toRequestBody("text/plain".toMediaTypeOrNull()),
                state.toRequestBody("text/plain".toMediaTypeOrNull()),
                district.toRequestBody("text/plain".toMediaTypeOrNull()),
                father.toRequestBody("text/plain".toMediaTypeOrNull()),
                address.toRequestBody("text/plain".toMediaTypeOrNull()),
                email.toRequestBody("text/plain".toMediaTypeOrNull()),
                blood.toRequestBody("text/plain".toMediaTypeOrNull()),
                photo
            )
            // Registration follows the same contract: never throws, and a non-2xx reply or empty
            // body becomes a failed ApiResponse.
            if (resp.isSuccessful) resp.body() ?: ApiResponse(false, message = "Registration failed")
            else ApiResponse(false, message = "Registration failed")
        } catch (e: Exception) {
            ApiResponse(false, message = "Network error: ${e.message}")
        }
    }
}
