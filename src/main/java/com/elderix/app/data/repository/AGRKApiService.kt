/*
 * Declares the Retrofit interface the app uses to call the "agrk/v1" endpoints of a remote API:
 * member lookup and registration, member and officer login, committee, blood donors, events,
 * gallery, settings, home-screen content and push tokens. Every method is a suspend function, so
 * it must be called from a coroutine. Each returns a Retrofit Response wrapping an ApiResponse
 * envelope, so callers can check the HTTP status before reading the typed payload. Paths are
 * relative and resolve against the base URL the Retrofit instance is built with. Reads use query
 * strings, registration uses multipart, officer login uses form fields, and the other POSTs send a
 * body the caller builds.
 */
package com.elderix.app.data.repository

import com.elderix.app.data.model.AboutResponse
import com.elderix.app.data.model.ApiResponse
import com.elderix.app.data.model.BloodDonorResponse
import com.elderix.app.data.model.CommitteeMemberResponse
import com.elderix.app.data.model.DonorsStatsResponse
import com.elderix.app.data.model.EventResponse
import com.elderix.app.data.model.EventsStatsResponse
import com.elderix.app.data.model.GalleryItem
import com.elderix.app.data.model.MemberLoginResponse
import com.elderix.app.data.model.MemberResponse
import com.elderix.app.data.model.MembersStatsResponse
import com.elderix.app.data.model.OfficerLoginResponse
import com.elderix.app.data.model.RegisterMemberResult
import com.elderix.app.data.model.SettingsResponse
import com.elderix.app.data.model.SlideItem
import com.elderix.app.data.model.SocialResponse
import com.elderix.app.data.model.StatsResponse
import com.elderix.app.data.model.TickerResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Query parameters default to empty strings rather than null, and Retrofit still sends empty
 * values. For example, verifyMember(name = "x") requests "?id=&mobile=&name=x". Only a null value
 * would drop a parameter, so the server must treat blank values as no filter.
 */
interface AGRKApiService {

    // ── Members ──────────────────────────────────────────────

    @GET("agrk/v1/verify-member")
    suspend fun verifyMember(
        @Query("id") id: String = "",
        @Query("mobile") mobile: String = "",
        @Query("name") name: String = ""
    ): Response<ApiResponse<List<MemberResponse>>>

    /**
     * Takes no filters, unlike the donor stats call further down.
     */
    @GET("agrk/v1/members-stats")
    suspend fun getMembersStats(): Response<ApiResponse<MembersStatsResponse>>

    /**
     * The caller must wrap each text field in a RequestBody, so its media type is set there. The
     * photo is a nullable MultipartBody.Part whose form name comes from the part itself rather
     * than this annotation. Retrofit skips a null part, so a member can register without an image.
     */
    @Multipart
    @POST("agrk/v1/register-member")
    suspend fun registerMember(
        @Part("agrk_name") name: RequestBody,
        @Part("agrk_phone") phone: RequestBody,
        @Part("agrk_state") state: RequestBody,
        @Part("agrk_district") district: RequestBody,
        @Part("agrk_tehsil") tehsil: RequestBody,
        @Part("agrk_father") father: RequestBody,
        @Part("agrk_address") address: RequestBody,
        @Part("agrk_email") email: RequestBody,
        @Part("m_bg") blood: RequestBody,
        @Part agrk_photo: MultipartBody.Part?
    ): Response<ApiResponse<RegisterMemberResult>>

    // ── Member Login ─────────────────────────────────────────

    @POST("agrk/v1/member-login")
    suspend fun memberLogin(@Body body: RequestBody): Response<ApiResponse<MemberLoginResponse>>

    // ── Officer Login ────────────────────────────────────────

    @FormUrlEncoded
    @POST("agrk/v1/officer-login")
    suspend fun officerLogin(
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<ApiResponse<OfficerLoginResponse>>

    // ── Committee ────────────────────────────────────────────

    @GET("agrk/v1/committee")
    suspend fun getCommittee(): Response<ApiResponse<List<CommitteeMemberResponse>>>

    // ── Blood Donors ─────────────────────────────────────────

    @GET("agrk/v1/blood-donors")
    suspend fun getBloodDonors(
        @Query("blood_group") bloodGroup: String = "",
        @Query("state") state: String = "",
        @Query("district") district: String = ""
    ): Response<ApiResponse<List<BloodDonorResponse>>>

    /**
     * Both filters default to blank, so a call with no arguments asks for statistics across all
     * states and blood groups.
     */
    @GET("agrk/v1/donors-stats")
    suspend fun getDonorsStats(
        @Query("state") state: String = "",
        @Query("blood") blood: String = ""
    ): Response<ApiResponse<DonorsStatsResponse>>

    // ── Events ───────────────────────────────────────────────

    @GET("agrk/v1/events")
    suspend fun getEvents(
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0,
        @Query("status") status: String = ""
    ): Response<ApiResponse<EventResponse>>

    /**
     * Events stats take no filters, so they do not follow the status filter passed to the events
     * listing.
     */
    @GET("agrk/v1/events-stats")
    suspend fun getEventsStats(): Response<ApiResponse<EventsStatsResponse>>

    // ── Gallery ──────────────────────────────────────────────

    @GET("agrk/v1/gallery")
    suspend fun getGallery(
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0
    ): Response<ApiResponse<List<GalleryItem>>>

    // ── Settings ─────────────────────────────────────────────

    @GET("agrk/v1/settings")
    suspend fun getSettings(): Response<ApiResponse<SettingsResponse>>

    /**
     * Site settings, about text and social links are separate calls, each with its own envelope,
     * so any one can fail without the others failing.
     */
    @GET("agrk/v1/about")
    suspend fun getAbout(): Response<ApiResponse<AboutResponse>>

    @GET("agrk/v1/social")
    suspend fun getSocial(): Response<ApiResponse<SocialResponse>>

    // ── App Content ──────────────────────────────────────────

    @GET("agrk/v1/hero-slides")
    suspend fun getHeroSlides(): Response<ApiResponse<List<SlideItem>>>

    /**
     * The ticker payload is a single object, not a list like the hero slides.
     */
    @GET("agrk/v1/ticker")
    suspend fun getTicker(): Response<ApiResponse<TickerResponse>>

    /**
     * These site-wide statistics differ from the members, donors and events statistics calls
     * above, which each return their own response type.
     */
    @GET("agrk/v1/stats")
    suspend fun getStats(): Response<ApiResponse<StatsResponse>>

    // ── Push Notifications ───────────────────────────────────

    @POST("agrk/v1/save-fcm-token")
    suspend fun saveFcmToken(@Body body: RequestBody): Response<ApiResponse<Any>>

    /**
     * The caller builds the raw body, including its content type. The payload is typed Any, so the
     * converter yields untyped data and only the envelope fields are typed.
     */
    @POST("agrk/v1/send-notification")
    suspend fun sendNotification(@Body body: RequestBody): Response<ApiResponse<Any>>

}
