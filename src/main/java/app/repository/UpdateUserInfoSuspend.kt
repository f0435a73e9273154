/*
 * Posts the cached user at once, then after a two-second pause fetches user info and the node
 * list, treating any thrown request as null. Fresh user data is merged into the cached user, saved
 * and posted. Nodes are saved and flattened with their locations into one list. With no cached
 * user, null is posted and no request is made.
 */
package app.repository

import android.util.Log
import app.flow.node.ProxyNode
import com.example.vpnflying.vo.RequestParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun Repository.updateUserInfo() {
    val cachedUser = withContext(preferences.dispatcher) { preferences.loadUser() }

    if (cachedUser == null) {
        currentUser.postValue(null)
        return
    }
    currentUser.postValue(cachedUser)
    Log.d("vpn-flying","post cachedUser: $cachedUser")
    val request = RequestParams(username = cachedUser.username, token = cachedUser.token)


    // 更新用户信息
    delay(2000)
    val serverResponseInfo = try {
        userApi.getUserInfo(request)
    } catch (exception: Exception) {
        null
    }
    Log.d("vpn-flying","userInfoResponse: $serverResponseInfo")

    val serverResponse = try {
        // 执行网络请求
        nodeApi.listNodes(request)
    } catch (exception: Exception) {
        null
    }

    if (serverResponseInfo != null) {
        val userInfo = serverResponseInfo.user
        if(userInfo!=null){
            val latestUser=cachedUser.update(userInfo)
            preferences.saveUser(latestUser)
            Log.d("vpn-flying","post latestUser: $latestUser")
            currentUser.postValue(latestUser)
        }
    }

    val data = mutableListOf<ProxyNode>()
    // With no node response the method ends here, and nodes is left unchanged.
    val nodes = serverResponse?.nodes ?: return
    saveDefaultLocation(nodes)
    preferences.saveNodeList(nodes)
    // Each node is followed by its locations, e.g. nodes A(A1, A2) and B give [A, A1, A2, B].
    nodes.forEach {
        data.add(it)
        it.locations?.forEach { location ->
            data.add(location)
        }
    }
    this.nodes.postValue(data)
}
