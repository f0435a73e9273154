/*
 * Refreshes the stored user from the server. It loads the user from preferences, sends a request
 * with its username and token, merges the reply into the stored user, then saves and publishes the
 * result. Every outcome reaches the optional callback on the Main dispatcher.
 */
package app.repository

import android.util.Log
import com.example.vpnflying.vo.RequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Repository.refreshUserInfoCoroutine(
    complete: ((success: Boolean) -> Unit)?
) {
    val user = withContext(mPreferenceManager.dispatcher) {
        mPreferenceManager.loadUser()
    } ?: run {
        withContext(Dispatchers.Main) {
            complete?.invoke(false)
        }
        return
    }

    val requestParams = RequestParams(
        username = user.username,
        token = user.token
    )

    // Network errors are swallowed and handled the same way as a reply that has no user.
    val serverResponse = try {
        mUserApi.getUserInfo(requestParams)
    } catch (e: Exception) {
        null
    }

    val updatedUser = serverResponse?.user ?: run {
        withContext(Dispatchers.Main) {
            complete?.invoke(false)
        }
        return
    }

    val mergedUser = user.update(updatedUser)
    mPreferenceManager.saveUser(mergedUser)
    Log.d("vpn-flying", "post latestUser: $mergedUser")
    mCurrentUser.postValue(mergedUser)
    withContext(Dispatchers.Main) {
        complete?.invoke(true)
    }
}
