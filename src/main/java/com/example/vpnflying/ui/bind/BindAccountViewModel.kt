/*
 * Exposes the current user's email as LiveData, mapped to null when there is no user.
 */
package com.example.vpnflying.ui.bind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.repository.Repository

class BindAccountViewModel(repository: Repository) : ViewModel() {

  val email = repository.currentUser.map {
    it?.email
  }
}
