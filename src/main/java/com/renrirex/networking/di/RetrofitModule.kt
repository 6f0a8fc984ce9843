package com.renrirex.networking.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import javax.inject.Qualifier
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object RetrofitModule {

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        return Moshi
            .Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    @Provides
    @Singleton
    fun providesHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    @Provides
    @Singleton
    fun providesOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient =
        OkHttpClient
            .Builder()
            .addInterceptor(httpLoggingInterceptor)
            .build()

    // Unqualified default Retrofit instance used by the endpoint providers
    @Provides
    @Singleton
    fun provideRetrofitSelriVik(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl("https://www.newsportal.example/")
            .build()
    }

    @LoyaltyApiBaseUrl
    @Provides
    fun provideLoyaltyApiBaseUrl(): String = "https://api.loyalty.newsportal.example/"

    @IdentityApiBaseUrl
    @Provides
    fun provideIdentityApiBaseUrl(): String = "https://api.newsportal.example/"

    @RetrofitAmazon
    @Provides
    @Singleton
    fun provideRetrofitAmazon(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl("https://media-s3.s3.amazonaws.com/")
            .build()
    }

    @RetrofitSimpleStream
    @Provides
    @Singleton
    fun provideRetrofitSimpleStream(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl("https://v2-streams-elb.simplestreamcdn.com/")
            .build()
    }

    @Provides
    @Singleton
    @RetrofitSimpleStreamAds
    fun provideRetrofitSimpleStreamAds(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl("https://v2-streams-elb.simplestreamcdn.com/")
            .build()
    }

    @RetrofitSimpleStreamV6
    @Provides
    @Singleton
    fun provideRetrofitSimpleStreamV6(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl("https://v6-metadata-cf.simplestreamcdn.com/")
            .build()
    }

    @RetrofitLoyalty
    @Provides
    @Singleton
    fun provideRetrofitLoyalty(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl("https://api.loyalty.newsportal.example/")
            .build()
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RetrofitAmazon

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RetrofitSelriVik

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RetrofitIdentity

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RetrofitSimpleStream

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RetrofitSimpleStreamAds

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RetrofitSimpleStreamV6

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RetrofitLoyalty

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class LoyaltyApiBaseUrl

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class IdentityApiBaseUrl
}
