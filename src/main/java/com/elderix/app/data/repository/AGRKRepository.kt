/*
 * Wraps the app's Retrofit calls so that each one runs on the IO dispatcher and never throws to
 * the caller. Every network method reads the `data` field of the response envelope. A non-2xx
 * status, a missing body or any thrown exception becomes null for single objects and an empty list
 * for lists. Hero slides are the exception: failures fall back to three built-in slides. The
 * object also holds fixed lists of events, committee members, offices, states, blood groups and
 * about sections, which are returned without any network call. The only shared state is the `api`
 * reference, and the methods need no particular call order.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.AboutResponse
import com.elderix.app.data.model.BloodDonorResponse
import com.elderix.app.data.model.CommitteeMember
import com.elderix.app.data.model.CommitteeMemberResponse
import com.elderix.app.data.model.DonorsStatsResponse
import com.elderix.app.data.model.Event
import com.elderix.app.data.model.EventItem
import com.elderix.app.data.model.EventsStatsResponse
import com.elderix.app.data.model.GalleryItem
import com.elderix.app.data.model.MemberResponse
import com.elderix.app.data.model.MembersStatsResponse
import com.elderix.app.ui.screens.OfficeItem
import com.elderix.app.data.model.SettingsResponse
import com.elderix.app.data.model.SlideItem
import com.elderix.app.data.model.SocialResponse
import com.elderix.app.data.model.StatsResponse
import com.elderix.app.data.model.TickerResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


/**
 * AGRK Data Repository
 */
object AGRKRepository {

    /**
     * The `api` reference is read from RetrofitClient once, when this object is first accessed,
     * and every network method below shares it.
     */
    internal val api = RetrofitClient.apiService

    // ── API Methods ──
    suspend fun getStats(): StatsResponse? = withContext(Dispatchers.IO) {
        // Catching Exception turns both transport and parsing failures into the same null result
        // as an HTTP error.
        try {
            val r = api.getStats()
            // isSuccessful is true only for 2xx codes. A 404 returns null, and so does a 200 whose
            // envelope has a null data field, so callers cannot tell a failure from an empty
            // payload.
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    /**
     * This follows the same pattern as getStats: null on a non-2xx status, a missing body, null
     * data or an exception.
     */
    suspend fun getMembersStats(): MembersStatsResponse? = withContext(Dispatchers.IO) {
        try {
            val r = api.getMembersStats()
            if (r.isSuccessful) r.body()?.data else null
        } catch (_: Exception) { null }
    }

    /**
     * With no arguments, both filters are empty strings.
     */
    suspend fun getDonorsStats(state: String = "", blood: String = ""): DonorsStatsResponse? = withContext(Dispatchers.IO) {
        try {
            // Blank filters go out as empty values, which the server treats as no filter.
            val r = api.getDonorsStats(state, blood)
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

    /**
     * This never returns null or an empty list because of a failure, so the caller always has
     * slides to show when the request fails.
     */
    suspend fun getHeroSlides(): List<SlideItem> = withContext(Dispatchers.IO) {
        try {
            val r = api.getHeroSlides()
            // This parses as `if (ok) (data ?: defaultSlides()) else defaultSlides()`. A null data
            // falls back to the defaults, but an empty list from the server passes through
            // unchanged, because `?:` only replaces null.
            if (r.isSuccessful) r.body()?.data ?: defaultSlides() else defaultSlides()
        } catch (_: Exception) { defaultSlides() }
    }

    /**
     * Here `limit` is passed by position and `status` by name.
     */
    suspend fun getEventsFromApi(limit: Int = -1, status: String = ""): List<EventItem> = withContext(Dispatchers.IO) {
        try {
            // A blank status is sent as an empty value (no filter). The default limit of -1 goes
            // to the server unchanged.
            val r = api.getEvents(limit, status = status)
            // The events list sits one level deeper than in the other calls: data is an object
            // whose `events` field holds the list. A null at either level gives an empty list.
            if (r.isSuccessful) r.body()?.data?.events ?: emptyList() else emptyList()
        } catch (_: Exception) { emptyList() }
    }

    /**
     * On failure this returns an empty list, not the static committee list defined further down.
     */
    suspend fun getCommitteeFromApi(): List<CommitteeMemberResponse> = withContext(Dispatchers.IO) {
        try {
            val r = api.getCommittee()
            // A failure and a server that has no committee entries give the same empty list.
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
     * The default limit of 20 is passed by name and controls how many items are requested.
     */
    suspend fun getGallery(limit: Int = 20): List<GalleryItem> = withContext(Dispatchers.IO) {
        try {
            val r = api.getGallery(limit = limit)
            // An empty result means either no images or a failed request.
            if (r.isSuccessful) r.body()?.data ?: emptyList() else emptyList()
        } catch (_: Exception) { emptyList() }
    }

    /**
     * Both filters are passed by name, and either can be left blank on its own.
     */
    suspend fun getBloodDonors(bloodGroup: String = "", district: String = ""): List<BloodDonorResponse> = withContext(Dispatchers.IO) {
        try {
            val r = api.getBloodDonors(bloodGroup = bloodGroup, district = district)
            if (r.isSuccessful) r.body()?.data ?: emptyList() else emptyList()
        } catch (_: Exception) { emptyList() }
    }

    /**
     * The result is a list because a lookup may match several members. An empty list covers both
     * "no match" and "request failed".
     */
    suspend fun verifyMember(id: String = "", mobile: String = "", name: String = ""): List<MemberResponse> = withContext(Dispatchers.IO) {
        try {
            // All three keys are sent; the server ignores blank ones. With all three blank, the
            // request carries no filter at all.
            val r = api.verifyMember(id, mobile, name)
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
    fun getOffices(): List<OfficeItem> = listOf(
        OfficeItem(1, "राष्ट्रीय मुख्यालय", "House 2, Example Road, Karnal, Haryana - 000000", "Haryana", "Karnal", "मुख्य कार्यालय", "9000000001"),
        OfficeItem(2, "SCO कार्यालय", "Plot 1, Example Road, करनाल", "Haryana", "Karnal", "जिला कार्यालय", "9000000002")
    )

    /**
     * Fixed alphabetical list of 23 names for picking a state.
     */
    val indianStates = listOf("Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Delhi", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Odisha", "Punjab", "Rajasthan", "Tamil Nadu", "Telangana", "Uttar Pradesh", "Uttarakhand", "West Bengal")
    /**
     * The eight ABO and Rh combinations, written in the same "A+" style throughout.
     */
    val bloodGroups = listOf("A+", "A-", "B+", "B-", "O+", "O-", "AB+", "AB-")

    /**
     * In each pair, `first` is an emoji-prefixed heading and `second` is its description.
     */
    val aboutSections = listOf(
        Pair("🧑‍🤝‍🧑 सामाजिक सेवा", "गरीब व बेसहारा की सहायता, वृद्ध, विधवा, दिव्यांग और अनाथों का सहयोग।"),
        Pair("📚 शिक्षा", "गरीब बच्चों को निःशुल्क शिक्षा, स्कूल सामग्री वितरण।"),
        Pair("🏥 स्वास्थ्य सेवा", "निःशुल्क स्वास्थ्य जांच शिविर, रक्तदान, दवा वितरण।"),
        Pair("🌳 पर्यावरण संरक्षण", "वृक्षारोपण अभियान, जल संरक्षण।")
    )

    // ===== Fallback Data =====
    internal fun defaultSlides() = listOf(
        SlideItem("https://images.unsplash.com/photo-1469571486292-0ba58a3f068b?w=800&q=80", "सेवा ही धर्म है", "Service is our Religion"),
        SlideItem("https://images.unsplash.com/photo-1593113598332-cd288d649433?w=800&q=80", "रक्तदान महादान", "Blood Donation Saves Lives"),
        SlideItem("https://images.unsplash.com/photo-1488521787991-ed7bbaae773c?w=800&q=80", "शिक्षा से बदलाव", "Education Brings Change")
    )
}
