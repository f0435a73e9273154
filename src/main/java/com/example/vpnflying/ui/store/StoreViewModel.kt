/*
 * Starts a billing purchase flow for a product id in a coroutine tied to this view model, using
 * the activity that hosts the given fragment.
 */
package com.example.vpnflying.ui.store

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingService
import kotlinx.coroutines.launch

class StoreViewModel(
    private val billingService: BillingService
) : ViewModel() {
    fun buy(fragment: Fragment, sku: String) {
        viewModelScope.launch {
            billingService.launchPurchaseFlow(fragment.requireActivity(), sku)
        }
    }
}
