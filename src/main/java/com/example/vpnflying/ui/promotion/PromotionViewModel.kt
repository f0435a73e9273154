/*
 * Gives the promotion screen the repository's current user and a trigger for the repository's
 * first-launch work on its IO dispatcher.
 */
package com.example.vpnflying.ui.promotion

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.Repository
import app.repository.onFirstLaunchCoroutine
import com.example.vpnflying.vo.User
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PromotionViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    /**
     * The same LiveData as the repository's, not a mapped copy.
     */
    val user: LiveData<User> = repository.currentUser

    fun onFirstLaunch() {
        // This ViewModel keeps no flag, so each call runs the repository call again.
        viewModelScope.launch {
            withContext(repository.ioDispatcher) { repository.onFirstLaunchCoroutine() }
        }
    }

}
