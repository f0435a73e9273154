/*
 * Backs the home screen by exposing the current user and selected location from the repository,
 * checking on the server whether the selected node may be used, asking the server to disconnect,
 * and passing ad display calls to helpers. checkNode posts exactly one CheckState per call to a
 * SingleLiveEvent that observers read through checkState. A missing user or a missing location is
 * reported before any request is made. The offerwall and rewarded-video methods can show a toast
 * when the helper reports its content was not loaded.
 */
package com.example.vpnflying.ui.home

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ads.offerwall.OfferwallHelper
import app.ads.listeners.InterstitialListener
import app.ads.listeners.RewardedVideoHelper
import app.api.NodeService
import app.repository.Repository
import com.example.vpnflying.util.SingleLiveEvent
import com.example.vpnflying.vo.CheckState
import com.example.vpnflying.vo.RequestParams
import com.example.vpnflying.vo.User
import kotlinx.coroutines.launch

class HomeViewModel(
    private val repository: Repository,
    private val nodeApi: NodeService,
    private val interstitialHelper: InterstitialListener,
    private val tapjoyHelper: OfferwallHelper,
    private val rewardedVideo: RewardedVideoHelper
) : ViewModel() {

    /**
     * Written from a coroutine with postValue and exposed read-only as checkState.
     */
    private val _nodeErrorState = SingleLiveEvent<CheckState>()

    /**
     * This is read once at construction, so it does not follow a later login or logout. userName
     * below is mapped from the LiveData and does follow those changes.
     */
    val user: User? = repository.currentUser.value
    val userName = repository.currentUser.map { it?.username }

    val selectedLocation = repository.selectedLocation


    val checkState: LiveData<CheckState>
        get() = _nodeErrorState

    /**
     * Check following error:
     * Level of user is not high enough, which will be required from server
     * The connections from this account has reached the limited
     * State of user account is expired
     */
    fun checkNode(context: Context) {
        viewModelScope.launch {
            // User is available
            val currentUser = repository.currentUser.value
            val currentLocation = repository.selectedLocation.value

            // The account is checked before the location, so when neither is set only NO_ACCOUNT
            // is posted.
            if (currentUser == null) {
                _nodeErrorState.postValue(CheckState.NO_ACCOUNT)
                return@launch
            }
            if (currentLocation == null) {
                _nodeErrorState.postValue(CheckState.NO_LOCATION)
                return@launch
            }

            // Check whether we can connect to the current node
            val requestParams =
                RequestParams(
                    username = currentUser.username,
                    token = currentUser.token,
                    dnsName = currentLocation.dnsName,
                    country = context.resources.configuration.locale.country // ISO 3166-1 alpha-2 country code
                )
            // A thrown request becomes null, which the mapping below turns into UNKNOWN, the same
            // as an unrecognised code.
            val response = try {
                nodeApi.checkNode(requestParams)
            } catch (e: Exception) {
                null
            }

            // The match is on exact strings. For example, "connectionsLimited" yields
            // CONNECTION_LIMIT, while "OK" or a null response yields UNKNOWN.
            val state = when (response?.code) {
                "ok" -> CheckState.OK
                "requiredHigherLevel" -> CheckState.REQUIRE_HIGH_LEVEL
                "connectionsLimited" -> CheckState.CONNECTION_LIMIT
                "accountExpired" -> CheckState.ACCOUNT_EXPIRED
                else -> CheckState.UNKNOWN
            }
            _nodeErrorState.postValue(state)
        }
    }

    fun isAccountExist(): Boolean {
        return repository.isLoggedIn()
    }

    /**
     * Without a current user this returns before launching. Otherwise nothing is reported back to
     * the UI, whatever the outcome.
     */
    fun disconnectServerNode() {
        val currentUser = repository.currentUser.value ?: return
        viewModelScope.launch {
            val requestParams =
                RequestParams(
                    username = currentUser.username,
                    token = currentUser.token
                )
            // The token stays out of the log
            Log.d("HomeViewModel", "requestParams = username=${currentUser.username}")
            val disconnectResponse = try {
                nodeApi.disconnectNode(requestParams)
            } catch (e: Exception) {
                // A failed request ends the coroutine silently, so the response log below is
                // skipped.
                return@launch
            }
            Log.d("HomeViewModel", "disconectResponse = $disconnectResponse")
        }
    }

    fun showInterstitial(activity: Activity) {
        interstitialHelper.showInterstitial(activity)
    }

    /**
     * The offerwall is always asked to show. The toast appears only when showLoadingMsg is true
     * and the helper returned false.
     */
    fun showOfferwall(showLoadingMsg: Boolean, context: Context) {
        // Offerwall
        val loaded = tapjoyHelper.showOfferwall()

        if (showLoadingMsg) {
            if (!loaded) {
                Toast.makeText(context, "Offerwall is loading", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Same pattern as showOfferwall. The toast needs both showLoadingMsg and a false result from
     * the helper.
     */
    fun showRewardedVideo(showLoadingMsg: Boolean, activity: Activity) {
        // Rewarded video
        val loaded = rewardedVideo.showRewardedVideo(activity)
        if (showLoadingMsg) {
            if (!loaded) {
                Toast.makeText(activity, "Rewarded video is loading", Toast.LENGTH_LONG).show()
            }
        }
    }
}
