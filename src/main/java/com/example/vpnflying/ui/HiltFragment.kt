/*
 * Injects each listed screen fragment and gives it Hilt's ViewModel factory. On attach, the
 * fragment gets its component from a FragmentComponentManager, casts it to BaseFragmentComponent
 * and calls the injector method that matches its runtime class. The injected flag makes that a
 * one-time step per instance. generatedComponent and the injection share the same lazily built
 * manager. The ViewModel factory wraps the default one through DefaultViewModelFactories.
 */
package com.example.vpnflying.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.BaseFragmentComponent
import com.example.vpnflying.ui.bind.BindAccountFragment
import com.example.vpnflying.ui.bind.BindEmail1Fragment
import com.example.vpnflying.ui.bind.BindEmail2Fragment
import com.example.vpnflying.ui.bind.BindEmail3Fragment
import com.example.vpnflying.ui.feedback.FeedbackFragment
import com.example.vpnflying.ui.home.HomeFragment
import com.example.vpnflying.ui.invite.InviteFragment
import com.example.vpnflying.ui.node.NodeSelectionFragment
import com.example.vpnflying.ui.personal.PersonalFragment
import com.example.vpnflying.ui.promotion.PromotionFragment
import com.example.vpnflying.ui.reset.ResetPassword1Fragment
import com.example.vpnflying.ui.reset.ResetPassword2Fragment
import com.example.vpnflying.ui.retrieve.RetrievePassword1Fragment
import com.example.vpnflying.ui.retrieve.RetrievePassword2Fragment
import com.example.vpnflying.ui.retrieve.RetrievePassword3Fragment
import com.example.vpnflying.ui.settings.AboutFragment
import com.example.vpnflying.ui.settings.SettingsFragment
import com.example.vpnflying.ui.signin.SignInFragment
import com.example.vpnflying.ui.signup.SignUp1Fragment
import com.example.vpnflying.ui.signup.SignUp2Fragment
import com.example.vpnflying.ui.signup.SignUp3Fragment
import com.example.vpnflying.ui.store.StoreFragment
import com.example.vpnflying.ui.time.TimeLeftFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Injecting base of every @AndroidEntryPoint fragment, doing what Hilt's generated Hilt_X classes
 * do: the fragment component is built from the host activity's component, the fragment's fields
 * are injected once on attach, and its ViewModels come from HiltViewModelFactory.
 */
abstract class HiltFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built on first use, which is inside onAttach after super.onAttach, so the fragment already
     * has a host when the manager is created.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Stays true for the life of this instance, so a later onAttach on the same fragment object
     * injects nothing new.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach so the host activity, whose component the fragment component
        // derives from, is reachable.
        inject()
    }

    /**
     * Final so every subclass resolves its component through the same manager that inject uses.
     */
    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The fragment component implements every fragment's injector, so the fragment's own class
     * picks the method.
     */
    protected open fun inject() {
        if (injected) return
        // The flag is set before the cast and the call, so if either throws, no later attach tries
        // again.
        injected = true
        // The cast assumes the manager's component implements BaseFragmentComponent; any other
        // component type throws ClassCastException here.
        val component = generatedComponent() as BaseFragmentComponent
        // A statement-form when with no else: a class matching no branch is left uninjected
        // without error. A subclass of a listed fragment takes its parent's branch, so its own
        // extra fields are not injected.
        when (this) {
            is MainFragment -> component.injectMainFragment(this)
            is SplashFragment -> component.injectSplashFragment(this)
            is BindAccountFragment -> component.injectBindAccountFragment(this)
            is BindEmail1Fragment -> component.injectBindEmail1Fragment(this)
            is BindEmail2Fragment -> component.injectBindEmail2Fragment(this)
            is BindEmail3Fragment -> component.injectBindEmail3Fragment(this)
            is FeedbackFragment -> component.injectFeedbackFragment(this)
            is HomeFragment -> component.injectHomeFragment(this)
            is InviteFragment -> component.injectInviteFragment(this)
            is NodeSelectionFragment -> component.injectNodeSelectionFragment(this)
            is PersonalFragment -> component.injectPersonalFragment(this)
            is PromotionFragment -> component.injectPromotionFragment(this)
            is ResetPassword1Fragment -> component.injectResetPassword1Fragment(this)
            is ResetPassword2Fragment -> component.injectResetPassword2Fragment(this)
            is RetrievePassword1Fragment -> component.injectRetrievePassword1Fragment(this)
            is RetrievePassword2Fragment -> component.injectRetrievePassword2Fragment(this)
            is RetrievePassword3Fragment -> component.injectRetrievePassword3Fragment(this)
            is AboutFragment -> component.injectAboutFragment(this)
            is SettingsFragment -> component.injectSettingsFragment(this)
            is SignInFragment -> component.injectSignInFragment(this)
            is SignUp1Fragment -> component.injectSignUp1Fragment(this)
            is SignUp2Fragment -> component.injectSignUp2Fragment(this)
            is SignUp3Fragment -> component.injectSignUp3Fragment(this)
            is StoreFragment -> component.injectStoreFragment(this)
            is TimeLeftFragment -> component.injectTimeLeftFragment(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
