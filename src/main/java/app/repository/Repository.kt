/*
 * Holds the signed-in user, a flattened node list and the selected location in LiveData, and runs
 * account actions against the user and node services. Each account call builds RequestParams from
 * the fields it needs, often the current user's username and token. Exceptions are swallowed, so a
 * failed call is treated like a response whose status is not true. The outcome reaches the
 * ResultCallback on the main dispatcher. Successful bind, invite, reset and sign-in go through
 * updateNewUserInfo, which fetches user info and then nodes, saves both and posts them. Sign-out
 * and account deletion clear preferences, disconnect and post null to all three LiveData.
 */
package app.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.GooglePurchaseService
import app.api.NodeService
import app.api.UserService
import app.flow.ResultCallback
import app.flow.node.ProxyNode
import app.preferences.PreferencesManager
import com.example.vpnflying.util.VpnConnector
import com.example.vpnflying.vo.Location
import com.example.vpnflying.vo.Node
import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.ServerResponse
import com.example.vpnflying.vo.User
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class Repository(

    private val preferencesManager: PreferencesManager,
    val userApi: UserService,
    val nodeApi: NodeService,
    private val purchaseApi: GooglePurchaseService,
    private val defaultDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
    val context: Context,
    private val vpnConnector: VpnConnector,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Null when no one is signed in; isLoggedIn and every request that reads username and token
     * depend on it.
     */
    @JvmField val currentUser = MutableLiveData<User>()
    val isAuthorized = MutableLiveData<Boolean>()
    /**
     * A single list where each Node is followed by its own locations, built in updateNewUserInfo.
     */
    val nodes = MutableLiveData<List<ProxyNode>>()
    val selectedLocation = MutableLiveData<Location>()

    // The same members under the names the extension functions and callers use.
    val user get() = currentUser
    val mCurrentUser get() = currentUser
    val mNodes get() = nodes
    val mSelectedLocation get() = selectedLocation
    val preferences get() = preferencesManager
    val mPreferenceManager get() = preferencesManager
    val mUserApi get() = userApi
    val mPurchaseApi get() = purchaseApi
    val mIoDispatcher get() = ioDispatcher
    val mDefaultDispatcher get() = defaultDispatcher

    suspend fun fetchUser() = silentLogin()

    suspend fun requestNodeListSuspend(user: User) = requestNodeList(user)

    suspend fun updateUserInfoSuspend() = updateUserInfo()

    suspend fun refreshNodeList(complete: ((success: Boolean) -> Unit)?) = refreshNodeListCoroutine(complete)

    suspend fun retrievePassword(email: String, password: String, callback: ResultCallback) =
        retreivePassword(email, password, callback)

    suspend fun bindEmail(email: String, password: String, callback: ResultCallback) {
        // Both are null when no user is loaded, and are then sent as null in the request.
        val username = currentUser.value?.username
        val token = currentUser.value?.token


        var bindEmailResponse: ServerResponse? = null

        // Any exception leaves the response null, which falls into the failure branch with
        // "Unknown error".
        try {
            bindEmailResponse = userApi.bindEmail(
                RequestParams(
                    email = email, password = password, username = username, token = token
                )
            )
        } catch (e: Exception) {
        }


        if (bindEmailResponse?.status == true) {
            // The refresh finishes its network calls before onSuccess runs, but the posted
            // LiveData values may arrive after the callback.
            withContext(defaultDispatcher) {
                updateNewUserInfo(currentUser.value)
            }
            withContext(mainDispatcher) {
                callback.onSuccess()
            }
        } else {
            withContext(mainDispatcher) { callback.onFailed(bindEmailResponse?.message ?: "Unknown error") }
        }
    }

    suspend fun checkIsFirstLaunch(callback: (value: Boolean) -> Unit) {
        withContext(ioDispatcher) {
            // Preference reads and writes run on the preferences manager's own dispatcher.
            val isFirstLaunch = withContext(preferencesManager.dispatcher) { preferencesManager.isFirstLaunch() }
            // On first launch only the flag is updated; later launches run
            // onNonFirstLaunchCoroutine instead. Either way the callback gets the value read
            // before the update.
            if (isFirstLaunch) {
                withContext(preferencesManager.dispatcher) { preferencesManager.updateFirstLaunch() }
            } else {
                withContext(ioDispatcher) { onNonFirstLaunchCoroutine() }
            }
            withContext(mainDispatcher) {
                callback(isFirstLaunch)
            }
        }
    }

    fun isLoggedIn(): Boolean {
        return currentUser.value != null
    }


    /**
     * Identifies the account only by the current user's username and token.
     */
    suspend fun deleteAccount(callback: ResultCallback) {
        var deleteUserResponse: ServerResponse? = null

        try {
            deleteUserResponse = userApi.deleteUser(
                RequestParams(
                    username = currentUser.value?.username, token = currentUser.value?.token
                )
            )
        } catch (e: Exception) {
        }


        if (deleteUserResponse?.status == true) {
            // Local state is wiped only after the server confirms the deletion; on failure nothing
            // local changes.
            preferencesManager.deleteAll()
            vpnConnector.tryDisconnect()
            // postValue is used because this code may run off the main thread; observers receive
            // null later on the main thread.
            currentUser.postValue(null)
            nodes.postValue(null)
            selectedLocation.postValue(null)
            withContext(mainDispatcher) {
                callback.onSuccess()
            }
        } else {
            withContext(mainDispatcher) { callback.onFailed(deleteUserResponse?.message ?: "Unknown error") }

        }
    }

    suspend fun invite(code: String, callback: ResultCallback) {
        var inviteResponse: ServerResponse? = null

        try {
            // The invite code is sent as the recommender field.
            inviteResponse = userApi.invite(
                RequestParams(
                    username = currentUser.value?.username, token = currentUser.value?.token, recommender = code
                )
            )
        } catch (e: Exception) {
        }

        if (inviteResponse?.status == true) {
            withContext(defaultDispatcher) {
                updateNewUserInfo(currentUser.value)
            }
            withContext(mainDispatcher) {
                callback.onSuccess()
            }
        } else {
            withContext(mainDispatcher) {
                callback.onFailed(inviteResponse?.message ?: "Unknown error")
            }
        }
    }

    suspend fun resetPassword(email: String, password: String, callback: ResultCallback) {
        var resetPasswordResponse: ServerResponse? = null

        try {
            // The new password goes in the reset field, while email, username and token identify
            // the account.
            resetPasswordResponse = userApi.resetPassword(
                RequestParams(
                    email = email, token = currentUser.value?.token, reset = password, username = currentUser.value?.username
                )
            )
        } catch (e: Exception) {
        }

        if (resetPasswordResponse?.status == true) {
            withContext(defaultDispatcher) {
                updateNewUserInfo(currentUser.value)
            }
            withContext(mainDispatcher) {
                callback.onSuccess()
            }
        } else {
            withContext(mainDispatcher) {
                callback.onFailed(resetPasswordResponse?.message ?: "Unknown error")
            }

        }
    }


    /**
     * Needs no signed-in user and leaves local state untouched on success.
     */
    suspend fun retreivePassword(email: String, password: String, callback: ResultCallback) {
        var retrievePasswordResponse: ServerResponse? = null
        try {
            retrievePasswordResponse = userApi.retrievePassword(
                RequestParams(
                    email = email, password = password
                )
            )
        } catch (e: Exception) {

        }
        if (retrievePasswordResponse?.status == true) {
            withContext(mainDispatcher) {
                callback.onSuccess()
            }
        } else {
            withContext(mainDispatcher) {
                callback.onFailed(retrievePasswordResponse?.message ?: "Unknown error")
            }
        }
    }


    suspend fun saveDefaultLocation(nodeList: List<Node>) {
        // Null when the list is empty or the first node has no locations, in which case no default
        // is chosen.
        val firstLocation = nodeList.firstOrNull()?.locations?.firstOrNull()
        val selectedLocation = withContext(preferencesManager.dispatcher) { preferencesManager.getSelectedLocation() }
        // An existing saved selection is never replaced. A default is set only when nothing is
        // saved.
        if (selectedLocation == null && firstLocation != null) {
            preferencesManager.saveSelectedLocation(firstLocation)
            this.selectedLocation.postValue(firstLocation)
        }
        // The node list is saved whether or not a default location was set.
        preferencesManager.saveNodeList(nodeList)
    }

    suspend fun signIn(email: String, password: String, callback: ResultCallback) {
        var signInResponse: ServerResponse? = null

        try {
            signInResponse = userApi.login(
                RequestParams(
                    email = email, password = password
                )
            )
        } catch (e: Exception) {
        }

        Log.i("vpn-flying", "Sign in response: ${signInResponse?.status}")
        if (signInResponse?.status == true) {

            // If the response has no user, updateNewUserInfo returns at once and no state is
            // loaded.
            val user = signInResponse.user
            updateNewUserInfo(user)
            // Runs after the new user's data is loaded, so a connection left from an earlier
            // session is dropped.
            vpnConnector.tryDisconnect()

            withContext(mainDispatcher) {
                callback.onSuccess()
            }
        } else {
            withContext(mainDispatcher) {
                callback.onFailed(signInResponse?.message ?: "Unknown error")
            }
        }
    }

    suspend fun signOut() {
        // The VPN is disconnected before preferences are cleared, and the LiveData are reset last.
        vpnConnector.tryDisconnect()
        preferencesManager.deleteAll()
        Log.d("vpn-flying", "signOut: ")
        currentUser.postValue(null)
        nodes.postValue(null)
        selectedLocation.postValue(null)
    }

    suspend fun signUp(email: String, password: String, callback: ResultCallback) {
        var body: ServerResponse? = null

        try {
            body = userApi.register(
                RequestParams(
                    email = email, password = password
                )
            )
        } catch (e: Exception) {
        }
        Log.i("vpn-flying", "Sign up = ${body?.status}")
        if (body?.status == true) {
            // After a successful registration, signs in with the same credentials. The callback is
            // passed along, so it fires once from signIn rather than here.
            signIn(email, password, callback)
            return
        } else {
            withContext(mainDispatcher) {
                callback.onFailed(body?.message ?: "Unknown error")
            }
        }
    }

    private suspend fun updateNewUserInfo(user: User?) {
        // With no user, neither user info nor nodes are requested.
        if (user == null) return
        var userResponse: ServerResponse? = null
        try {
            userResponse = userApi.getUserInfo(
                RequestParams(
                    username = user.username, token = user.token
                )
            )
        } catch (e: Exception) {
        }

        Log.i("vpn-flying", "User info = ${userResponse?.status}")
        val userInResponse = userResponse?.user
        // If the info call fails, the stored user stays as it was, but the node request below
        // still runs with the old credentials.
        if (userInResponse != null) {
            // The merged user is saved and posted, so both preferences and observers see the
            // server's fields.
            val mergedUser = user.update(userInResponse)
            preferencesManager.saveUser(mergedUser)
            Log.d("vpn-flying", "updateNewUserInfo: ${mergedUser.username}")
            currentUser.postValue(mergedUser)
        }

        var body: ServerResponse? = null

        try {
            body = nodeApi.listNodes(
                RequestParams(
                    username = user.username, token = user.token
                )
            )
        } catch (e: Exception) {
        }

        // A failed or empty node response leaves the nodes LiveData and the saved list unchanged.
        body?.nodes?.let { nodeList ->
            saveDefaultLocation(nodeList)
            preferencesManager.saveNodeList(nodeList)
            // Each node is followed by its own locations in one flat list
            val nodeListFlatten = mutableListOf<ProxyNode>()
            // For node A with locations a1, a2 and node B with null locations, the result is [A,
            // a1, a2, B].
            nodeList.map {
                nodeListFlatten.add(it)
                it.locations?.map { location ->
                    nodeListFlatten.add(location)
                }
            }
            nodes.postValue(nodeListFlatten)
        }
    }


    suspend fun updateSelectedLocation(location: Location) {
        Log.d("vpn-flying", "updateSelectedLocation location = $location")
        // Persisting first means the choice survives even if no observer is active when the post
        // arrives.
        preferencesManager.saveSelectedLocation(location)
        selectedLocation.postValue(location)
    }
}
