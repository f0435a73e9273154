/*
 * Keeps a subclass-made view binding for the lifetime of the fragment's view and records in two
 * flags whether that view has been created or destroyed. onCreateView asks the subclass for the
 * binding and returns its root, and onDestroyView drops it, so a read of binding outside that span
 * fails on the null check.
 */
package com.example.vpnflying.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.animation.applyAxisXTransitions

abstract class BaseFragment<ViewBindingType : ViewBinding> : HiltFragment() {

    /**
     * Set back to false on each onCreateView, so a fragment whose view is made again reads false
     * until the next onDestroyView.
     */
    var viewDestoryed = false

    var viewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyAxisXTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDestoryed = false
        _binding = viewBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        _binding = null
        viewDestoryed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    abstract fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBindingType


    private var _binding: ViewBindingType? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding: ViewBindingType
        get() = _binding!!
}
