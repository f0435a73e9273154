/*
 * Works out from the repository whether a splash ad should show and exposes the current user's
 * name. showAppOpenAd combines repository.isAuthorized with repository.currentUser. On each
 * isAuthorized change it removes the user source and adds it again, so the new observer captures
 * the latest flag and MediatorLiveData is never given the same source twice. checkIsFirstLaunch
 * passes a first-launch query to the repository.
 */
package com.example.vpnflying.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val repository: Repository,
) : ViewModel() {

    /**
     * 显示开屏广告
     */
    private val showAppOpenAd: LiveData<Boolean>

    /**
     * @return 如果没有用户登录，则为空用户名，否则为存储的用户名
     */
    val userName: LiveData<String?> = repository.currentUser.map { user ->
        return@map user?.username
    }

    init {
        showAppOpenAd = MediatorLiveData<Boolean>().apply {
            addSource(repository.isAuthorized) { firstLaunch ->
                Log.d("SplashViewModel", "firstLaunch = $firstLaunch")
                // 首次启动状态改变时，重新监听当前用户
                removeSource(repository.currentUser)
                // Example: with the flag false and a user whose isPro is true, false is posted;
                // with a null user or isPro false, true is posted; with the flag true, false is
                // posted for any user.
                addSource(repository.currentUser) { user ->
                    if (firstLaunch) {
                        Log.i("vpn-flying", "第一次启动app")
                        postValue(false)
                    }else{
                        val showSplashAd = !(user?.isPro == true)
                        Log.d("SplashViewModel", "showSplashAd = $showSplashAd")
                        postValue(showSplashAd)

                    }
                }
            }
        }.asFlow().asLiveData()
    }

    fun checkIsFirstLaunch(firstLaunch: (Boolean) -> Unit) {
        viewModelScope.launch {
            repository.checkIsFirstLaunch(firstLaunch)
        }
    }
}
