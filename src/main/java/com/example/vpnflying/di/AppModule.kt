/*
 * Supplies the application-wide singletons: a coroutine scope, Gson, an OkHttp client, one
 * Retrofit and the three API services made from it. Every service shares that Retrofit, so they
 * share its base URL, its converter, its call adapter and the client's interceptor chain that adds
 * headers, encodes request bodies and decodes responses. Each provider runs at most once per
 * application component.
 */
package com.example.vpnflying.di

import app.animation.LiveDataCallAdapterFactory
import app.api.GooglePurchaseService
import app.api.NodeService
import app.api.UserService
import app.api.interceptor.HeaderInterceptor
import app.api.interceptor.RequestEncodingInterceptor
import app.api.interceptor.ResponseDecodingInterceptor
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/**
 * Application-wide singletons: the shared scope, Gson, the HTTP stack and the API services.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Base URL of the API; every service path is relative, so it must end with "/".
     */
    private val baseUrl get() = System.getProperty("vpnflying.api.url", "http://127.0.0.1:8731/")

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its other
     * children.
     */
    @Singleton
    @Provides
    fun provideCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * The Retrofit converter below builds its own default Gson, so settings added here do not
     * reach API parsing.
     */
    @Singleton
    @Provides
    fun provideGson(): Gson = Gson()

    /**
     * Headers are added first, then the body is encoded; the decoder sits next to the network.
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(
        headerInterceptor: HeaderInterceptor,
        requestEncodingInterceptor: RequestEncodingInterceptor,
        responseDecodingInterceptor: ResponseDecodingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .addInterceptor(requestEncodingInterceptor)
        .addInterceptor(responseDecodingInterceptor)
        .build()

    /**
     * The base URL is read once, on first injection; changing the system property afterwards has
     * no effect.
     */
    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()

    /**
     * Each service is a Retrofit proxy whose methods build calls against the shared client.
     */
    @Singleton
    @Provides
    fun provideUserApi(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

    @Singleton
    @Provides
    fun provideNodeApi(retrofit: Retrofit): NodeService = retrofit.create(NodeService::class.java)

    @Singleton
    @Provides
    fun providePurchaseApi(retrofit: Retrofit): GooglePurchaseService =
        retrofit.create(GooglePurchaseService::class.java)
}
