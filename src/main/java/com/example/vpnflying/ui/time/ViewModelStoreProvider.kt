/*
 * Turns a function that produces an owner into one that yields that owner's ViewModelStore,
 * calling the producer again on every invocation.
 */
package com.example.vpnflying.ui.time

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
