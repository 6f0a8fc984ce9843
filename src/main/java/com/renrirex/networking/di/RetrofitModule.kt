/*
 * Builds the networking stack shared by every remote call: one Moshi, one logging OkHttpClient,
 * and several singleton Retrofit instances that differ only in base URL. Each Retrofit gets the
 * same Moshi converter and the same client, so JSON handling and logging behave the same across
 * base URLs. The qualifier annotations declared at the end tell the non-default instances apart,
 * and an injection site must carry the matching qualifier to receive one. Two base URLs are also
 * exposed as plain qualified strings for consumers that need the URL itself.
 */
package com.renrirex.networking.di

import com.renrirex.networking.config.BaseUrls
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
        // The reflection-based Kotlin adapter factory is registered with addLast, so any factory
        // added with add is consulted before it.
        return Moshi
            .Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * BODY level logs request and response lines, headers and full bodies for every call made
     * through the shared client.
     */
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
        // Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, so every
        // BaseUrls value used here must keep a trailing slash or build throws when the binding is
        // first created.
        return Retrofit
            .Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl(BaseUrls.content)
            .build()
    }

    /**
     * These string providers are unscoped, so each injection reads the value from BaseUrls again.
     */
    @LoyaltyApiBaseUrl
    @Provides
    fun provideLoyaltyApiBaseUrl(): String = BaseUrls.loyalty

    @IdentityApiBaseUrl
    @Provides
    fun provideIdentityApiBaseUrl(): String = BaseUrls.identity

    @RetrofitAmazon
    @Provides
    @Singleton
    fun provideRetrofitAmazon(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl(BaseUrls.media)
            .build()
    }

    /**
     * This and the RetrofitSimpleStreamAds provider build two separate singletons that both point
     * at BaseUrls.simpleStream. The two qualifiers keep them distinct bindings of the same
     * Retrofit type.
     */
    @RetrofitSimpleStream
    @Provides
    @Singleton
    fun provideRetrofitSimpleStream(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl(BaseUrls.simpleStream)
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
            .baseUrl(BaseUrls.simpleStream)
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
            .baseUrl(BaseUrls.simpleStreamV6)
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
            .baseUrl(BaseUrls.loyalty)
            .build()
    }

    /**
     * BINARY retention keeps each qualifier in the class files, which is what Dagger's
     * compile-time processing reads across compilation units.
     */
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
