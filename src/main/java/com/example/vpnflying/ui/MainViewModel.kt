package com.example.vpnflying.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    /** Checked once for this model, so a view made again (after a rotation) gets the same answer. */
    val isFirstLaunch: LiveData<Boolean> = MutableLiveData<Boolean>().also { result -> checkIsFirstLaunch { result.value = it } }

    fun checkIsFirstLaunch(firstLaunch: (Boolean) -> Unit) {
        Log.i("vpn-flying", "检查应用是不是第一次启动")
        // The check runs in viewModelScope, so it is cancelled when this ViewModel is cleared, and
        // the callback may then never fire.
        viewModelScope.launch {
            repository.checkIsFirstLaunch(firstLaunch)
        }
    }
}
