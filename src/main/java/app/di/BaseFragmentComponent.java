package app.di;

import app.flow.MainFragmentInjector;
import app.flow.SplashFragmentInjector;
import app.flow.bindemail.BindAccountFragmentInjector;
import app.flow.bindemail.BindEmail1FragmentInjector;
import app.flow.bindemail.BindEmail2FragmentInjector;
import app.flow.bindemail.BindEmail3FragmentInjector;
import app.ui.feedback.callbacks.FeedbackFragmentInjector;
import app.ui.home.callbacks.HomeFragmentInjector;
import app.flow.invite.InviteFragmentInjector;
import app.flow.node.NodeSelectionFragmentInjector;
import app.flow.personal.PersonalFragmentInjector;
import app.flow.promotion.PromotionFragmentInjector;
import app.flow.resetpassword.ResetPassword1FragmentInjector;
import app.flow.resetpassword.ResetPassword2FragmentInjector;
import app.flow.retrieve.RetrievePassword1FragmentInjector;
import app.flow.retrieve.RetrievePassword2FragmentInjector;
import app.flow.retrieve.RetrievePassword3FragmentInjector;
import app.ui.settings.callbacks.AboutFragmentInjector;
import app.ui.settings.callbacks.SettingsFragmentInjector;
import app.ui.signin.callbacks.SignInFragmentInjector;
import app.ui.signup.callbacks.SignUp1FragmentInjector;
import app.ui.signup.callbacks.SignUp2FragmentInjector;
import app.ui.signup.callbacks.SignUp3FragmentInjector;
import app.ui.store.callbacks.StoreFragmentInjector;
import app.ui.time.callbacks.TimeLeftFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment-level component implements every fragment injector, so adding a screen means
 * adding its injector here. Otherwise the component cannot serve that screen.
 * Removing one breaks the screen that expects it.
 */
public abstract class BaseFragmentComponent implements
        FragmentComponent,
        MainFragmentInjector,
        SplashFragmentInjector,
        BindAccountFragmentInjector,
        BindEmail1FragmentInjector,
        BindEmail2FragmentInjector,
        BindEmail3FragmentInjector,
        FeedbackFragmentInjector,
        HomeFragmentInjector,
        InviteFragmentInjector,
        NodeSelectionFragmentInjector,
        PersonalFragmentInjector,
        PromotionFragmentInjector,
        ResetPassword1FragmentInjector,
        ResetPassword2FragmentInjector,
        RetrievePassword1FragmentInjector,
        RetrievePassword2FragmentInjector,
        RetrievePassword3FragmentInjector,
        AboutFragmentInjector,
        SettingsFragmentInjector,
        SignInFragmentInjector,
        SignUp1FragmentInjector,
        SignUp2FragmentInjector,
        SignUp3FragmentInjector,
        StoreFragmentInjector,
        TimeLeftFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
