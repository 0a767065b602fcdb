/*
 * Builds one Retrofit client with Gson conversion and the FrankfurterApi proxy made from it; both
 * are singletons shared by every repository.
 */
package com.drataren.app.di

import com.drataren.app.data.remote.api.FrankfurterApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** The API base URL (ending in "/") can be set by the system property drataren.api.url. */
    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("drataren.api.url", "https://api.frankfurter.app/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * retrofit.create returns a runtime proxy that turns each annotated method into an HTTP call
     * against the base URL.
     */
    @Provides
    @Singleton
    fun provideFrankfurterApi(retrofit: Retrofit): FrankfurterApi = retrofit.create(FrankfurterApi::class.java)
}
