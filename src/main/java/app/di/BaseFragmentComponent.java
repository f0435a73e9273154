package app.di;

import app.flow.MainFragmentInjector;
import app.flow.SplashFragmentInjector;
import app.flow.bindemail.BindAccountCallback;
import app.flow.bindemail.BindEmail1Callback;
import app.flow.bindemail.BindEmail2Callback;
import app.flow.bindemail.BindEmail3Callback;
import app.ui.feedback.callbacks.FeedbackCallback;
import app.ui.home.callbacks.HomeCallback;
import app.flow.invite.InviteCallback;
import app.flow.node.NodeSelectionCallback;
import app.flow.personal.PersonalCallback;
import app.flow.promotion.PromotionCallback;
import app.flow.resetpassword.ResetPassword1Callback;
import app.flow.resetpassword.ResetPassword2Callback;
import app.flow.retrieve.RetrievePassword1Callback;
import app.flow.retrieve.RetrievePassword2Callback;
import app.flow.retrieve.RetrievePassword3Callback;
import app.ui.settings.callbacks.AboutCallback;
import app.ui.settings.callbacks.SettingsCallback;
import app.ui.signin.callbacks.SignInCallback;
import app.ui.signup.callbacks.SignUp1Callback;
import app.ui.signup.callbacks.SignUp2Callback2;
import app.ui.signup.callbacks.SignUp3Callback;
import app.ui.store.callbacks.StoreCallback;
import app.ui.time.callbacks.TimeLeftCallback;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment-level component implements every screen callback and fragment injector, so adding a
 * screen means adding its callback here. Otherwise the component cannot serve that screen.
 * Removing one breaks the screen that expects it.
 */
public abstract class BaseFragmentComponent implements
        FragmentComponent,
        MainFragmentInjector,
        SplashFragmentInjector,
        BindAccountCallback,
        BindEmail1Callback,
        BindEmail2Callback,
        BindEmail3Callback,
        FeedbackCallback,
        HomeCallback,
        InviteCallback,
        NodeSelectionCallback,
        PersonalCallback,
        PromotionCallback,
        ResetPassword1Callback,
        ResetPassword2Callback,
        RetrievePassword1Callback,
        RetrievePassword2Callback,
        RetrievePassword3Callback,
        AboutCallback,
        SettingsCallback,
        SignInCallback,
        SignUp1Callback,
        SignUp2Callback2,
        SignUp3Callback,
        StoreCallback,
        TimeLeftCallback,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
