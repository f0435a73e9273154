/*
 * Supplies the invite screen with the current user's invitation code and invited status, and
 * carries out copying and redeeming codes. Both LiveData are mapped from repository.currentUser,
 * so they update whenever it emits. A null user yields a null code and invited false.
 */
package com.example.vpnflying.ui.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.flow.ResultCallback
import app.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InviteViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    val invitationCode: LiveData<String?> = repository.currentUser.map { it?.invitationCode }

    val invited: LiveData<Boolean> = repository.currentUser.map { it?.invited ?: false }

    /**
     * Copies the code to the clipboard as plain text with no label; the result is always true.
     */
    fun copyInvitationCode(code: String, context: Context): Boolean {
        val clipboardManager = context
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, code))
        return true
    }

    /**
     * Runs the repository call in viewModelScope, so it is cancelled if the view model is cleared.
     * The outcome reaches the caller only through actionCallback.
     */
    fun invite(code: String, actionCallback: ResultCallback) {
        viewModelScope.launch {
            repository.invite(code, actionCallback)
        }
    }

}
