package com.elderix.app.data.repository

import java.util.concurrent.TimeUnit

import com.elderix.app.BuildConfig

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * Retrofit requires a base URL ending in "/" for relative endpoint paths to resolve under
     * wp-json.
     */
    private const val BASE_URL = "https://association.example/wp-json/"

    /**
     * BODY level logs full request and response bodies, including the id, mobile and name sent for
     * member checks, so it is on in debug builds only.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Built on first access, so the Retrofit instance is created once and shared; all calls reuse
     * the one OkHttp client.
     */
    val apiService: AGRKApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AGRKApiService::class.java)
    }
}
