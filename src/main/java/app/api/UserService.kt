/*
 * Retrofit interface for account endpoints. Each one is a suspending POST that sends RequestParams
 * as the body and returns ServerResponse, so what a call means depends only on its path and the
 * params given. Registration, password retrieval and email binding each have three related paths:
 * one for the code itself, one under user/verification for that code, and one for the action.
 */
package app.api

import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.ServerResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {
    @POST("user/retrieve-passwd-code")
    suspend fun retrievePasswordCode(
        @Body params: RequestParams
    ): ServerResponse

    /**
     * This path checks the password code and differs from retrievePasswordCode only by the
     * verification segment.
     */
    @POST("user/verification/retrieve-passwd-code")
    suspend fun verifyPasswordCode(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/retrieve-passwd")
    suspend fun retrievePassword(
        @Body params: RequestParams
    ): ServerResponse

    /**
     * The reset-passwd path is separate from retrieve-passwd, so the two must not be swapped.
     */
    @POST("user/reset-passwd")
    suspend fun resetPassword(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/delete")
    suspend fun deleteUser(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/feedback")
    suspend fun sendFeedback(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/info")
    suspend fun getUserInfo(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/email-bind-code")
    suspend fun sendBindEmailCode(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/verification/email-bind-code")
    suspend fun verifyBindEmailCode(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/email-bind")
    suspend fun bindEmail(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/invitation")
    suspend fun invite(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/s-login")
    suspend fun socialLogin(
        @Body params: RequestParams
    ): ServerResponse


    @POST("user/registration-code")
    suspend fun sendRegistrationCode(
        @Body params: RequestParams
    ): ServerResponse

    /**
     * Despite its send prefix, this method posts to the verification path for the registration
     * code, not to the path that issues it.
     */
    @POST("user/verification/registration-code")
    suspend fun sendRegistrationVerification(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/registration")
    suspend fun register(
        @Body params: RequestParams
    ): ServerResponse

    @POST("user/login")
    suspend fun login(
        @Body params: RequestParams
    ): ServerResponse
}
