/*
 * Asks the node API for the node list using the user's name and token, and returns null if the
 * request throws any exception.
 */
package app.repository

import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.ServerResponse
import com.example.vpnflying.vo.User

suspend fun Repository.requestNodeList(user: User):ServerResponse? {
    val params = RequestParams(username = user.username, token = user.token)
    var serverResponse:ServerResponse?=null
    try {
        // 执行网络请求
        serverResponse = nodeApi.listNodes(params)
    }catch (exception:Exception){
    }
    return serverResponse
}
