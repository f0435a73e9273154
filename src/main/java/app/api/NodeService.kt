/*
 * Retrofit interface for node endpoints. Listing, checking and disconnecting are each a suspending
 * POST that sends RequestParams as the body and returns ServerResponse.
 */
package app.api

import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.ServerResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NodeService {
    @POST("node/list")
    suspend fun listNodes(
        @Body params: RequestParams
    ): ServerResponse

    @POST("node/check")
    suspend fun checkNode(
        @Body params: RequestParams
    ): ServerResponse

    @POST("node/disconnect")
    suspend fun disconnectNode(
        @Body params: RequestParams
    ): ServerResponse
}
