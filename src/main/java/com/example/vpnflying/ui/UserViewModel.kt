/*
 * Declares a view model with no state or methods of its own.
 */
package com.example.vpnflying.ui

import androidx.lifecycle.ViewModel

class UserViewModel : ViewModel()
