/*
 * Retrofit interface with one suspending POST that sends RequestParams as the body and returns
 * ServerResponse.
 */
package app.api

import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.ServerResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface GooglePurchaseService {
    @POST("google/purchase")
    suspend fun verifyPurchase(
        @Body params: RequestParams
    ): ServerResponse
}
