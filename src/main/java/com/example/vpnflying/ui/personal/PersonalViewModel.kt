/*
 * Maps the repository's current user into LiveData fields for the expiry time, remaining data,
 * pvName and pro flag, and launches refresh and sign-out work in viewModelScope.
 */
package com.example.vpnflying.ui.personal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.refreshUserInfoCoroutine
import app.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PersonalViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    /**
     * Each mapped field is null while the repository holds no user, so observers must handle null.
     */
    val expireTime = repository.currentUser.map { it?.localeTime }
    val remainData = repository.currentUser.map { it?.readableRemainData }
    val pvName = repository.currentUser.map { it?.pvName }
    val isPro = repository.currentUser.map { it?.isPro }

    fun checkIsEmailExist(): Boolean {
        // Reads the current value once rather than observing it, so this is false before a user is
        // loaded, or when the email is null, empty or only whitespace.
        return !repository.currentUser.value?.email.isNullOrBlank()
    }

    fun refresh(callback: ((isPro: Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            // Refreshes the user info on the repository's IO dispatcher
            withContext(repository.ioDispatcher) { repository.refreshUserInfoCoroutine(callback) }
        }
    }

    fun signOut() {
        viewModelScope.launch {
            // Runs on viewModelScope's main dispatcher, unlike refresh, which switches to
            // ioDispatcher.
            repository.signOut()
        }
    }

}
