/*
 * Wires the app's object graph through nested Dagger Hilt components: an application-wide
 * component lazily builds one shared instance each of the network stack, preferences, repository,
 * billing service and ad helpers. Retained, activity, fragment and ViewModel components reach
 * those instances through their appComponent reference. Each singleton getter uses double-checked
 * locking on its own sentinel and builds its dependencies on demand, so a first getRepository call
 * creates preferences, Gson, the HTTP client, Retrofit and three service APIs in dependency order.
 * Activities and fragments get singletons through inject methods. ViewModels come from a map keyed
 * by class name whose SwitchingProvider ids pick a constructor, and the factory's key set must
 * list the same 23 names.
 */
package app.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ads.listeners.InterstitialListener;
import app.ads.listeners.RewardedVideoHelper;
import app.ads.offerwall.OfferwallHelper;
import app.animation.EventTracker;
import app.api.GooglePurchaseService;
import app.api.NodeService;
import app.api.UserService;
import app.api.interceptor.HeaderInterceptor;
import app.api.interceptor.RequestEncodingInterceptor;
import app.api.interceptor.ResponseDecodingInterceptor;
import app.billing.BillingService;
import app.flow.retrieve.ViewExtensions;
import app.preferences.PreferencesManager;
import app.repository.Repository;

import com.example.vpnflying.VpnApplication;
import com.example.vpnflying.di.AppModule;
import com.example.vpnflying.ui.MainActivity;
import com.example.vpnflying.ui.MainFragment;
import com.example.vpnflying.ui.MainViewModel;
import com.example.vpnflying.ui.SplashFragment;
import com.example.vpnflying.ui.SplashViewModel;
import com.example.vpnflying.ui.bind.BindAccountFragment;
import com.example.vpnflying.ui.bind.BindAccountViewModel;
import com.example.vpnflying.ui.bind.BindEmail1Fragment;
import com.example.vpnflying.ui.bind.BindEmail1ViewModel;
import com.example.vpnflying.ui.bind.BindEmail2Fragment;
import com.example.vpnflying.ui.bind.BindEmail2ViewModel;
import com.example.vpnflying.ui.bind.BindEmail3Fragment;
import com.example.vpnflying.ui.bind.BindEmail3ViewModel;
import com.example.vpnflying.ui.feedback.FeedbackFragment;
import com.example.vpnflying.ui.feedback.FeedbackViewModel;
import com.example.vpnflying.ui.home.HomeFragment;
import com.example.vpnflying.ui.home.HomeViewModel;
import com.example.vpnflying.ui.invite.InviteFragment;
import com.example.vpnflying.ui.invite.InviteViewModel;
import com.example.vpnflying.ui.node.NodeAdapter;
import com.example.vpnflying.ui.node.NodeSelectionFragment;
import com.example.vpnflying.ui.node.NodeSelectionViewModel;
import com.example.vpnflying.ui.personal.PersonalFragment;
import com.example.vpnflying.ui.personal.PersonalViewModel;
import com.example.vpnflying.ui.promotion.PromotionFragment;
import com.example.vpnflying.ui.promotion.PromotionViewModel;
import com.example.vpnflying.ui.reset.ResetPassword1Fragment;
import com.example.vpnflying.ui.reset.ResetPassword2Fragment;
import com.example.vpnflying.ui.reset.ResetPassword2ViewModel;
import com.example.vpnflying.ui.retrieve.RetrievePassword1Fragment;
import com.example.vpnflying.ui.retrieve.RetrievePassword1ViewModel;
import com.example.vpnflying.ui.retrieve.RetrievePassword2Fragment;
import com.example.vpnflying.ui.retrieve.RetrievePassword2ViewModel;
import com.example.vpnflying.ui.retrieve.RetrievePassword3Fragment;
import com.example.vpnflying.ui.retrieve.RetrievePassword3ViewModel;
import com.example.vpnflying.ui.settings.AboutFragment;
import com.example.vpnflying.ui.settings.SettingsFragment;
import com.example.vpnflying.ui.settings.SettingsViewModel;
import com.example.vpnflying.ui.signin.SignInFragment;
import com.example.vpnflying.ui.signin.SignInViewModel;
import com.example.vpnflying.ui.signup.SignUp1Fragment;
import com.example.vpnflying.ui.signup.SignUp1ViewModel;
import com.example.vpnflying.ui.signup.SignUp2Fragment;
import com.example.vpnflying.ui.signup.SignUp2ViewModel;
import com.example.vpnflying.ui.signup.SignUp3Fragment;
import com.example.vpnflying.ui.signup.SignUp3ViewModel;
import com.example.vpnflying.ui.store.StoreFragment;
import com.example.vpnflying.ui.store.StoreViewModel;
import com.example.vpnflying.ui.time.TimeLeftFragment;
import com.example.vpnflying.ui.time.TimeLeftViewModel;
import com.example.vpnflying.util.VpnConnector;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import e.a.a.a.u;
import e.e.c.b.y;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the application-scoped instances. The constructor creates none of them; each field is
 * filled on the first call to its getter and then returned unchanged for the lifetime of this
 * component.
 */
public final class AppComponent extends BaseAppComponent {
  /**
   * Reference to this component handed to each retained-component builder, so every retained
   * component built from here shares the same singleton fields.
   */
  public final AppComponent self = this;

  // Lazily created singletons; a MemoizedSentinel marks a slot that is not created yet.
  public volatile Object vpnConnector = new MemoizedSentinel();

  /**
   * Like the other slots, this becomes the real object the first time its getter runs. The field
   * is volatile, so a thread that reads a non-sentinel value also sees that object fully
   * constructed.
   */
  public volatile Object coroutineScope = new MemoizedSentinel();

  public volatile Object eventTracker = new MemoizedSentinel();

  public volatile Object gson = new MemoizedSentinel();

  public volatile Object preferencesManager = new MemoizedSentinel();

  public volatile Object okHttpClient = new MemoizedSentinel();

  /**
   * One Retrofit instance backs the user, node and purchase APIs, so all three share one
   * OkHttpClient and its interceptors.
   */
  public volatile Object retrofit = new MemoizedSentinel();

  public volatile Object userApi = new MemoizedSentinel();

  public volatile Object nodeApi = new MemoizedSentinel();

  public volatile Object purchaseApi = new MemoizedSentinel();

  public volatile Object repository = new MemoizedSentinel();

  public volatile Object billingService = new MemoizedSentinel();

  public volatile Object tapjoyHelper = new MemoizedSentinel();

  public volatile Object rewardedVideoHelper = new MemoizedSentinel();

  public volatile Object interstitialHelper = new MemoizedSentinel();

  /**
   * Set once in the constructor. It is passed on wherever a constructor takes a context, and
   * getHiltInternalFactoryFactory uses it to obtain the Application.
   */
  public final ApplicationContextModule applicationModule;

  /**
   * Only stores the module; every singleton slot stays a sentinel until its getter is first
   * called.
   */
  public AppComponent(
      ApplicationContextModule applicationModuleParam) {

    this.applicationModule = applicationModuleParam;
  }

  /**
   * Injects no members into the application instance.
   */
  @Override
  public void injectApp(VpnApplication vpnApplication) {
  }

  /**
   * Each call returns a new builder, but all of them point at this component, so singletons are
   * shared across every retained component.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * First reads the volatile field without a lock. Only while it still holds the sentinel does it
   * lock on that sentinel object and read again. Two threads racing on first use therefore build
   * one VpnConnector, and later calls take no lock at all.
   */
  public final VpnConnector getVpnConnector() {
    Object local = vpnConnector;
    if (local instanceof MemoizedSentinel) {
      // Locking on the slot's own sentinel rather than on this component means different
      // singletons never contend for the same monitor.
      synchronized (local) {
        local = vpnConnector;
        if (local instanceof MemoizedSentinel) {
          local = new VpnConnector(y.applicationContext(applicationModule));
          // Throws if the field was already replaced by a different object while the constructor
          // above ran. That would mean this getter was re-entered through a dependency cycle.
          DoubleCheck.reentrantCheck(vpnConnector, local);
          // The volatile write after construction is what lets later unlocked reads skip the
          // synchronized block safely.
          vpnConnector = local;
        }
      }
    }
    // By this point local holds either the value read before locking or the instance just built.
    return (VpnConnector) local;
  }

  /**
   * Same lazy single-instance pattern. This one scope is shared by BillingService, the three ad
   * helpers and every NodeAdapter.
   */
  public final CoroutineScope getCoroutineScope() {
    Object local = coroutineScope;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = coroutineScope;
        if (local instanceof MemoizedSentinel) {
          local = AppModule.INSTANCE.provideCoroutineScope(u.defaultDispatcher());
          // A provide method in AppModule must not return null. A null result fails here on first
          // use instead of being cached as the singleton.
          if (local == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          DoubleCheck.reentrantCheck(coroutineScope, local);
          coroutineScope = local;
        }
      }
    }
    return (CoroutineScope) local;
  }

  /**
   * Shared by BillingService and the three ad helpers, so all of them report through one tracker.
   */
  public final EventTracker getEventTracker() {
    Object local = eventTracker;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = eventTracker;
        if (local instanceof MemoizedSentinel) {
          local = new EventTracker();
          DoubleCheck.reentrantCheck(eventTracker, local);
          eventTracker = local;
        }
      }
    }
    return (EventTracker) local;
  }

  /**
   * This single Gson instance reaches PreferencesManager, all three HTTP interceptors and
   * PersonalFragment.
   */
  public final Gson getGson() {
    Object local = gson;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = gson;
        if (local instanceof MemoizedSentinel) {
          // AppModule.INSTANCE is the object that holds the provide methods, so this component
          // needs no module field for it.
          local = AppModule.INSTANCE.provideGson();
          if (local == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          DoubleCheck.reentrantCheck(gson, local);
          gson = local;
        }
      }
    }
    return (Gson) local;
  }

  /**
   * Builds the PreferencesManager. It pulls in the Gson and
   * VpnConnector singletons. Each nested getter locks its own sentinel, so no two of these locks
   * are ever the same object.
   */
  public final PreferencesManager getPreferencesManager() {
    Object local = preferencesManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = preferencesManager;
        if (local instanceof MemoizedSentinel) {
          // Gson and VpnConnector are created, if still missing, while this getter holds its own
          // lock. Those getters must never call back into getPreferencesManager, or reentrantCheck would
          // fail.
          local = new PreferencesManager(y.applicationContext(applicationModule), getGson(), u.defaultDispatcher(), getVpnConnector());
          DoubleCheck.reentrantCheck(preferencesManager, local);
          preferencesManager = local;
        }
      }
    }
    return (PreferencesManager) local;
  }

  /**
   * Creating Retrofit first creates the OkHttpClient, which in turn creates Gson. The first call
   * therefore walks the whole network chain: Gson, interceptors, client, then Retrofit.
   */
  public final Retrofit getRetrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          local = AppModule.INSTANCE.provideRetrofit(getOkHttpClient());
          if (local == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          DoubleCheck.reentrantCheck(retrofit, local);
          retrofit = local;
        }
      }
    }
    return (Retrofit) local;
  }

  /**
   * Derived from the shared Retrofit. It is used by the Repository and directly by the
   * email-binding, sign-up, password-retrieval and feedback ViewModels.
   */
  public final UserService getUserApi() {
    Object local = userApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userApi;
        if (local instanceof MemoizedSentinel) {
          local = AppModule.INSTANCE.provideUserApi(getRetrofit());
          if (local == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          DoubleCheck.reentrantCheck(userApi, local);
          userApi = local;
        }
      }
    }
    return (UserService) local;
  }

  /**
   * Besides the Repository, HomeViewModel takes this API directly.
   */
  public final NodeService getNodeApi() {
    Object local = nodeApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = nodeApi;
        if (local instanceof MemoizedSentinel) {
          local = AppModule.INSTANCE.provideNodeApi(getRetrofit());
          if (local == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          DoubleCheck.reentrantCheck(nodeApi, local);
          nodeApi = local;
        }
      }
    }
    return (NodeService) local;
  }

  /**
   * In this component only the Repository constructor takes this API.
   */
  public final GooglePurchaseService getPurchaseApi() {
    Object local = purchaseApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = purchaseApi;
        if (local instanceof MemoizedSentinel) {
          local = AppModule.INSTANCE.providePurchaseApi(getRetrofit());
          if (local == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          DoubleCheck.reentrantCheck(purchaseApi, local);
          purchaseApi = local;
        }
      }
    }
    return (GooglePurchaseService) local;
  }

  /**
   * The central singleton that most ViewModels depend on. Java evaluates the constructor arguments
   * left to right, so a first call holds this getter's lock while it builds PreferencesManager
   * (with Gson and VpnConnector), then UserService (building OkHttpClient and Retrofit), then
   * NodeService and the purchase API, which reuse that Retrofit. The final getVpnConnector call
   * returns the instance PreferencesManager already created.
   */
  public final Repository getRepository() {
    Object local = repository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = repository;
        if (local instanceof MemoizedSentinel) {
          // Locks nest along the dependency edges, for example repository, then preferences, then
          // Gson. None of those getters calls back into getRepository.
          local = new Repository(getPreferencesManager(), getUserApi(), getNodeApi(), getPurchaseApi(), u.defaultDispatcher(), u.ioDispatcher(), y.applicationContext(applicationModule), getVpnConnector(), u.mainDispatcher());
          DoubleCheck.reentrantCheck(repository, local);
          repository = local;
        }
      }
    }
    return (Repository) local;
  }

  /**
   * Takes the component as a parameter instead of using this, so it reads and writes impl's
   * fields. Callers pass appComponent, and otherwise it follows the same sentinel pattern as the
   * instance getters.
   */
  public static BillingService getBillingService(AppComponent impl) {
    Object local = impl.billingService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = impl.billingService;
        if (local instanceof MemoizedSentinel) {
          // BillingService shares the scope, event tracker and repository singletons with the ad
          // helpers. That keeps billing and reward state in the same EventTracker and Repository.
          local = new BillingService(u.ioDispatcher(), impl.getCoroutineScope(), impl.getEventTracker(), impl.getRepository());
          DoubleCheck.reentrantCheck(impl.billingService, local);
          impl.billingService = local;
        }
      }
    }
    return (BillingService) local;
  }

  /**
   * Only the first getGson call in the argument list below can create Gson; the other two return
   * the memoized instance.
   */
  public final OkHttpClient getOkHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          // All three interceptors take the same Gson singleton, so header, request and response
          // handling serialize with one configuration.
          // The interceptors are passed in this order to provideOkHttpClient. Whatever order that
          // method registers them in decides whether requests are encoded before or after headers
          // are added.
          local = AppModule.INSTANCE.provideOkHttpClient(new HeaderInterceptor(getGson()), new RequestEncodingInterceptor(getGson()), new ResponseDecodingInterceptor(getGson()));
          if (local == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          DoubleCheck.reentrantCheck(okHttpClient, local);
          okHttpClient = local;
        }
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * Needs a context as well as the tracker, repository and scope. Its first use can therefore
   * build the whole Repository chain if nothing has done so yet.
   */
  public static OfferwallHelper getTapjoyHelper(AppComponent impl) {
    Object local = impl.tapjoyHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = impl.tapjoyHelper;
        if (local instanceof MemoizedSentinel) {
          local = new OfferwallHelper(y.applicationContext(impl.applicationModule), impl.getEventTracker(), impl.getRepository(), impl.getCoroutineScope());
          DoubleCheck.reentrantCheck(impl.tapjoyHelper, local);
          impl.tapjoyHelper = local;
        }
      }
    }
    return (OfferwallHelper) local;
  }

  /**
   * A shared instance: HomeFragment, TimeLeftFragment and HomeViewModel all receive this same
   * object.
   */
  public static RewardedVideoHelper getRewardedVideoHelper(AppComponent impl) {
    Object local = impl.rewardedVideoHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = impl.rewardedVideoHelper;
        if (local instanceof MemoizedSentinel) {
          local = new RewardedVideoHelper(impl.getEventTracker(), impl.getCoroutineScope(), impl.getRepository());
          DoubleCheck.reentrantCheck(impl.rewardedVideoHelper, local);
          impl.rewardedVideoHelper = local;
        }
      }
    }
    return (RewardedVideoHelper) local;
  }

  /**
   * Returns one InterstitialListener shared by HomeFragment and HomeViewModel. Unlike the other ad
   * helpers, it takes no coroutine scope, only the tracker and the repository.
   */
  public static InterstitialListener getInterstitialHelper(AppComponent impl) {
    Object local = impl.interstitialHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = impl.interstitialHelper;
        if (local instanceof MemoizedSentinel) {
          local = new InterstitialListener(impl.getEventTracker(), impl.getRepository());
          DoubleCheck.reentrantCheck(impl.interstitialHelper, local);
          impl.interstitialHelper = local;
        }
      }
    }
    return (InterstitialListener) local;
  }

  /**
   * Carries only the app component, so build() needs no setter calls and has no builder
   * requirement to fail.
   */
  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponent(appComponent);
    }
  }

  /**
   * Sits between the application and individual activities. It owns only its lifecycle object and
   * hands itself to activity builders, so every ActivityComponent made from it shares that
   * lifecycle.
   */
  public static final class ActivityRetainedComponent extends BaseActivityRetainedComponent {
    public final AppComponent appComponent;

    public final ActivityRetainedComponent self = this;

    /**
     * Kept per retained component, not per application: each ActivityRetainedComponent builds its
     * own lifecycle on first request.
     */
    public volatile Object lifecycle = new MemoizedSentinel();

    public ActivityRetainedComponent(AppComponent appComponent) {

      this.appComponent = appComponent;
    }

    /**
     * Same sentinel locking as the application getters, applied to this retained component's own
     * field.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(lifecycle, local);
            lifecycle = local;
          }
        }
      }
      return (ActivityRetainedLifecycle) local;
    }

    /**
     * Returns a new builder on each call; activity(...) must be called on it before build().
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, self);
    }
  }

  /**
   * A one-shot mutable builder: activity(...) stores a non-null activity, and build() fails with
   * Dagger's builder-requirement error if that step was skipped.
   */
  public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public Activity activity;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ActivityComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // checkNotNull rejects a null activity here, at the setter, rather than later at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponent(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Per-activity component. It keeps references to the app and retained components and exposes the
   * ViewModel factory pieces, MainActivity injection and fragment builders.
   */
  public static final class ActivityComponent extends BaseActivityComponent {
    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent self = this;

    public ActivityComponent(AppComponent appComponent,
        ActivityRetainedComponent activityRetainedComponent,
        Activity activityParam) {

      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Collects what the ViewModel factory needs: the Application, the set of ViewModel keys, and a
     * builder for ViewModel components. The keys from getViewModelKeys() must match the map keys in
     * ViewModelComponent.getHiltViewModelMap(), or a ViewModel in one list would have no provider
     * in the other.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fetches the Application through Hilt's module factory. A null result fails immediately
      // with the same message the singleton getters use.
      Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationModule);
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      Set<String> viewModelKeys = getViewModelKeys();
      // Each call builds a new ViewModelComponentBuilder tied to this activity's retained
      // component. A SavedStateHandle must be set on it before it can build.
      ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelComponentBuilder);
    }

    /**
     * Sets four fields. The order only decides which getter builds the shared objects first:
     * getBillingService builds the scope, tracker and Repository, so the later getRepository call
     * returns the cached instance.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      mainActivity.vpnConnector = appComponent.getVpnConnector();
      mainActivity.billingService = AppComponent.getBillingService(appComponent);
      mainActivity.tapjoyHelper = AppComponent.getTapjoyHelper(appComponent);
      mainActivity.repository = appComponent.getRepository();
    }

    /**
     * Returns a fresh builder on each call, tied to the retained component rather than to this
     * activity.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
    }

    /**
     * Each fragment builder keeps this ActivityComponent, which fragments later use to reach the
     * shared ViewModel factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
    }

    /**
     * Returns the fully qualified names of all 23 injectable ViewModels. 6 names written directly
     * plus 17 copied from remainingKeys gives 23, the size used both here and in
     * ViewModelComponent.getHiltViewModelMap(). Adding a ViewModel means changing both counts and
     * both lists.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // Holds the 17 names for keys[6] to keys[22]. Element i here becomes keys[i + 6], so
      // InviteViewModel lands at index 6 and TimeLeftViewModel at 22, the same numbers as the
      // SwitchingProvider ids 6 and 22 in getHiltViewModelMap.
      String[] remainingKeys = {"com.example.vpnflying.ui.invite.InviteViewModel",
          "com.example.vpnflying.ui.MainViewModel",
          "com.example.vpnflying.ui.node.NodeSelectionViewModel",
          "com.example.vpnflying.ui.personal.PersonalViewModel",
          "com.example.vpnflying.ui.promotion.PromotionViewModel",
          "com.example.vpnflying.ui.reset.ResetPassword2ViewModel",
          "com.example.vpnflying.ui.retrieve.RetrievePassword1ViewModel",
          "com.example.vpnflying.ui.retrieve.RetrievePassword2ViewModel",
          "com.example.vpnflying.ui.retrieve.RetrievePassword3ViewModel",
          "com.example.vpnflying.ui.settings.SettingsViewModel",
          "com.example.vpnflying.ui.signin.SignInViewModel",
          "com.example.vpnflying.ui.signup.SignUp1ViewModel",
          "com.example.vpnflying.ui.signup.SignUp2ViewModel",
          "com.example.vpnflying.ui.signup.SignUp3ViewModel", "com.example.vpnflying.ui.SplashViewModel",
          "com.example.vpnflying.ui.store.StoreViewModel",
          "com.example.vpnflying.ui.time.TimeLeftViewModel"};
      ViewExtensions.checkArgument(true, "the total number of elements must fit in an int");
      // Holds exactly 23 slots. The copy below fills indices 6 to 22 with 17 names, so a
      // remainingKeys array shorter than 17 makes it throw IndexOutOfBoundsException, and any
      // names past the 17th are left out.
      String[] keys = new String[23];
      keys[0] = "com.example.vpnflying.ui.bind.BindAccountViewModel";
      keys[1] = "com.example.vpnflying.ui.bind.BindEmail1ViewModel";
      keys[2] = "com.example.vpnflying.ui.bind.BindEmail2ViewModel";
      keys[3] = "com.example.vpnflying.ui.bind.BindEmail3ViewModel";
      keys[4] = "com.example.vpnflying.ui.feedback.FeedbackViewModel";
      keys[5] = "com.example.vpnflying.ui.home.HomeViewModel";
      // The first six keys are set above, the remaining 17 follow them
      System.arraycopy(remainingKeys, 0, keys, 6, 17);
      // ImmutableSet.copyOf keeps the array order and silently drops a repeated name. A duplicate
      // would leave this set at 22 entries while the map still holds 23 distinct keys.
      return ImmutableSet.copyOf(keys);
    }

    /**
     * Follows the same builder rules as ActivityComponentBuilder: fragment(...) rejects null, and
     * build() requires it to have been called.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
      public Fragment fragment;

      public final AppComponent appComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final ActivityComponent activityComponent;

      public FragmentComponentBuilder(AppComponent appComponent,
          ActivityRetainedComponent activityRetainedComponent,
          ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public FragmentComponent build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponent(appComponent, activityRetainedComponent, activityComponent, fragment);
      }
    }

    /**
     * Each ViewModelComponent built here needs a SavedStateHandle; build() fails if
     * savedStateHandle(...) was never called.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      public final AppComponent appComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public ViewModelComponentBuilder(AppComponent appComponent,
          ActivityRetainedComponent activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle is rejected here, before build() is reached.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelComponent(appComponent, activityRetainedComponent, savedStateHandle);
      }
    }

    /**
     * Injects fields into fragments. Most inject methods set nothing. The others copy application
     * singletons into fragment fields, and NodeSelectionFragment's adapter is the one object built
     * fresh on each call.
     */
    public static final class FragmentComponent extends BaseFragmentComponent {
      public final AppComponent appComponent;

      public final ActivityComponent activityComponent;

      public FragmentComponent(AppComponent appComponent,
          ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
          Fragment fragmentParam) {

        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public void injectMainFragment(MainFragment mainFragment) {
      }

      @Override
      public void injectSignInFragment(SignInFragment signInFragment) {
      }

      @Override
      public void injectFeedbackFragment(FeedbackFragment feedbackFragment) {
      }

      @Override
      public void injectSettingsFragment(SettingsFragment settingsFragment) {
      }

      @Override
      public void injectSignUp1Fragment(SignUp1Fragment signUp1Fragment) {
      }

      @Override
      public void injectSignUp2Fragment(SignUp2Fragment signUp2Fragment) {
      }

      @Override
      public void injectSignUp3Fragment(SignUp3Fragment signUp3Fragment) {
      }

      @Override
      public void injectSplashFragment(SplashFragment splashFragment) {
      }

      /**
       * Gets the same VpnConnector and ad helper instances as HomeViewModel and TimeLeftFragment,
       * so any state those helpers keep is seen by all of them.
       */
      @Override
      public void injectHomeFragment(HomeFragment homeFragment) {
        homeFragment.vpnConnector = appComponent.getVpnConnector();
        homeFragment.rewardedVideoHelper = AppComponent.getRewardedVideoHelper(appComponent);
        homeFragment.interstitialHelper = AppComponent.getInterstitialHelper(appComponent);
      }

      /**
       * Receives the same BillingService instance as MainActivity, StoreViewModel and
       * PersonalFragment.
       */
      @Override
      public void injectPromotionFragment(PromotionFragment promotionFragment) {
        promotionFragment.billingService = AppComponent.getBillingService(appComponent);
      }

      /**
       * The first use here can create the offerwall helper and, through it, the Repository if
       * nothing else has done so yet.
       */
      @Override
      public void injectTimeLeftFragment(TimeLeftFragment timeLeftFragment) {
        timeLeftFragment.tapjoyHelper = AppComponent.getTapjoyHelper(appComponent);
        timeLeftFragment.vpnConnector = appComponent.getVpnConnector();
        timeLeftFragment.rewardedVideoHelper = AppComponent.getRewardedVideoHelper(appComponent);
      }

      @Override
      public void injectBindAccountFragment(BindAccountFragment bindAccountFragment) {
      }

      @Override
      public void injectBindEmail1Fragment(BindEmail1Fragment bindEmail1Fragment) {
      }

      @Override
      public void injectBindEmail2Fragment(BindEmail2Fragment bindEmail2Fragment) {
      }

      @Override
      public void injectBindEmail3Fragment(BindEmail3Fragment bindEmail3Fragment) {
      }

      @Override
      public void injectInviteFragment(InviteFragment inviteFragment) {
      }

      @Override
      public void injectResetPassword1Fragment(ResetPassword1Fragment resetPassword1Fragment) {
      }

      @Override
      public void injectResetPassword2Fragment(ResetPassword2Fragment resetPassword2Fragment) {
      }

      @Override
      public void injectRetrievePassword1Fragment(RetrievePassword1Fragment retrievePassword1Fragment) {
      }

      @Override
      public void injectRetrievePassword2Fragment(RetrievePassword2Fragment retrievePassword2Fragment) {
      }

      @Override
      public void injectRetrievePassword3Fragment(RetrievePassword3Fragment retrievePassword3Fragment) {
      }

      @Override
      public void injectStoreFragment(StoreFragment storeFragment) {
      }

      /**
       * Receives the Gson and OkHttpClient singletons directly, the same instances the
       * interceptors and Retrofit use.
       */
      @Override
      public void injectPersonalFragment(PersonalFragment personalFragment) {
        personalFragment.repository = appComponent.getRepository();
        personalFragment.okHttpClient = appComponent.getOkHttpClient();
        personalFragment.billingService = AppComponent.getBillingService(appComponent);
        personalFragment.gson = appComponent.getGson();
      }

      @Override
      public void injectAboutFragment(AboutFragment aboutFragment) {
      }

      @Override
      public void injectNodeSelectionFragment(NodeSelectionFragment nodeSelectionFragment) {
        // Unlike the other injected fields, the adapter is constructed anew on every injection.
        // Each fragment instance gets its own NodeAdapter while sharing the application coroutine
        // scope.
        nodeSelectionFragment.nodeAdapter = new NodeAdapter(u.ioDispatcher(), appComponent.getCoroutineScope(), u.mainDispatcher());
        nodeSelectionFragment.vpnConnector = appComponent.getVpnConnector();
      }

      /**
       * Delegates to the host activity's component, so a fragment's ViewModels come from the same
       * key set and retained component as the activity's.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
      }
    }
  }

  /**
   * Built by ViewModelComponentBuilder. Its map lets the ViewModel factory look up a provider by
   * the ViewModel's fully qualified class name, and every provider reaches singletons through
   * appComponent.
   */
  public static final class ViewModelComponent extends BaseViewModelComponent {
    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ViewModelComponent self = this;

    /**
     * The provider fields stay null until the map is first built. After that they are reused on later
     * calls instead of being rebuilt.
     */
    public volatile Provider<BindAccountViewModel> bindAccountViewModelProvider;

    public volatile Provider<BindEmail1ViewModel> bindEmail1ViewModelProvider;

    public volatile Provider<BindEmail2ViewModel> bindEmail2ViewModelProvider;

    public volatile Provider<BindEmail3ViewModel> bindEmail3ViewModelProvider;

    public volatile Provider<FeedbackViewModel> feedbackViewModelProvider;

    public volatile Provider<HomeViewModel> homeViewModelProvider;

    public volatile Provider<InviteViewModel> inviteViewModelProvider;

    public volatile Provider<MainViewModel> mainViewModelProvider;

    public volatile Provider<NodeSelectionViewModel> nodeSelectionViewModelProvider;

    public volatile Provider<PersonalViewModel> personalViewModelProvider;

    public volatile Provider<PromotionViewModel> promotionViewModelProvider;

    public volatile Provider<ResetPassword2ViewModel> resetPassword2ViewModelProvider;

    public volatile Provider<RetrievePassword1ViewModel> retrievePassword1ViewModelProvider;

    public volatile Provider<RetrievePassword2ViewModel> retrievePassword2ViewModelProvider;

    public volatile Provider<RetrievePassword3ViewModel> retrievePassword3ViewModelProvider;

    public volatile Provider<SettingsViewModel> settingsViewModelProvider;

    public volatile Provider<SignInViewModel> signInViewModelProvider;

    public volatile Provider<SignUp1ViewModel> signUp1ViewModelProvider;

    public volatile Provider<SignUp2ViewModel> signUp2ViewModelProvider;

    public volatile Provider<SignUp3ViewModel> signUp3ViewModelProvider;

    public volatile Provider<SplashViewModel> splashViewModelProvider;

    public volatile Provider<StoreViewModel> storeViewModelProvider;

    public volatile Provider<TimeLeftViewModel> timeLeftViewModelProvider;

    /**
     * Keeps the two parent components; the providers it creates later reach singletons only
     * through appComponent.
     */
    public ViewModelComponent(AppComponent appComponent,
        ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleParam) {

      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds the class-name-to-provider map with an expected size of 23, which matches the key
     * count in ActivityComponent's key set. Each entry's SwitchingProvider id must match the case of the
     * same ViewModel in SwitchingProvider.get().
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      ViewExtensions.checkNonnegative(23, "expectedSize");
      // The expected size is only a capacity hint to Guava; it does not limit how many entries may
      // be added.
      ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(23);
      // Each block reads the cached provider field, creates a SwitchingProvider with the next id
      // if the field is still null, stores it, then puts it under the class name. For example, on
      // a first call bindAccountViewModelProvider is null, so a provider with id 0 is created and
      // cached; a second call reuses that same provider object.
      Provider<BindAccountViewModel> bindAccount = bindAccountViewModelProvider;
      if (bindAccount == null) {
        bindAccount = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 0);
        bindAccountViewModelProvider = bindAccount;
      }
      mapBuilder.put("com.example.vpnflying.ui.bind.BindAccountViewModel", bindAccount);
      Provider<BindEmail1ViewModel> bindEmail1 = bindEmail1ViewModelProvider;
      if (bindEmail1 == null) {
        bindEmail1 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 1);
        bindEmail1ViewModelProvider = bindEmail1;
      }
      mapBuilder.put("com.example.vpnflying.ui.bind.BindEmail1ViewModel", bindEmail1);
      Provider<BindEmail2ViewModel> bindEmail2 = bindEmail2ViewModelProvider;
      if (bindEmail2 == null) {
        bindEmail2 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 2);
        bindEmail2ViewModelProvider = bindEmail2;
      }
      mapBuilder.put("com.example.vpnflying.ui.bind.BindEmail2ViewModel", bindEmail2);
      Provider<BindEmail3ViewModel> bindEmail3 = bindEmail3ViewModelProvider;
      if (bindEmail3 == null) {
        bindEmail3 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 3);
        bindEmail3ViewModelProvider = bindEmail3;
      }
      mapBuilder.put("com.example.vpnflying.ui.bind.BindEmail3ViewModel", bindEmail3);
      Provider<FeedbackViewModel> feedback = feedbackViewModelProvider;
      if (feedback == null) {
        feedback = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 4);
        feedbackViewModelProvider = feedback;
      }
      mapBuilder.put("com.example.vpnflying.ui.feedback.FeedbackViewModel", feedback);
      Provider<HomeViewModel> home = homeViewModelProvider;
      if (home == null) {
        home = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 5);
        homeViewModelProvider = home;
      }
      mapBuilder.put("com.example.vpnflying.ui.home.HomeViewModel", home);
      Provider<InviteViewModel> invite = inviteViewModelProvider;
      if (invite == null) {
        invite = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 6);
        inviteViewModelProvider = invite;
      }
      mapBuilder.put("com.example.vpnflying.ui.invite.InviteViewModel", invite);
      Provider<MainViewModel> main = mainViewModelProvider;
      if (main == null) {
        main = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 7);
        mainViewModelProvider = main;
      }
      mapBuilder.put("com.example.vpnflying.ui.MainViewModel", main);
      Provider<NodeSelectionViewModel> nodeSelection = nodeSelectionViewModelProvider;
      if (nodeSelection == null) {
        nodeSelection = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 8);
        nodeSelectionViewModelProvider = nodeSelection;
      }
      mapBuilder.put("com.example.vpnflying.ui.node.NodeSelectionViewModel", nodeSelection);
      Provider<PersonalViewModel> personal = personalViewModelProvider;
      if (personal == null) {
        personal = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 9);
        personalViewModelProvider = personal;
      }
      mapBuilder.put("com.example.vpnflying.ui.personal.PersonalViewModel", personal);
      Provider<PromotionViewModel> promotion = promotionViewModelProvider;
      if (promotion == null) {
        promotion = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 10);
        promotionViewModelProvider = promotion;
      }
      mapBuilder.put("com.example.vpnflying.ui.promotion.PromotionViewModel", promotion);
      Provider<ResetPassword2ViewModel> resetPassword2 = resetPassword2ViewModelProvider;
      if (resetPassword2 == null) {
        resetPassword2 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 11);
        resetPassword2ViewModelProvider = resetPassword2;
      }
      mapBuilder.put("com.example.vpnflying.ui.reset.ResetPassword2ViewModel", resetPassword2);
      Provider<RetrievePassword1ViewModel> retrievePassword1 = retrievePassword1ViewModelProvider;
      if (retrievePassword1 == null) {
        retrievePassword1 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 12);
        retrievePassword1ViewModelProvider = retrievePassword1;
      }
      mapBuilder.put("com.example.vpnflying.ui.retrieve.RetrievePassword1ViewModel", retrievePassword1);
      Provider<RetrievePassword2ViewModel> retrievePassword2 = retrievePassword2ViewModelProvider;
      if (retrievePassword2 == null) {
        retrievePassword2 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 13);
        retrievePassword2ViewModelProvider = retrievePassword2;
      }
      mapBuilder.put("com.example.vpnflying.ui.retrieve.RetrievePassword2ViewModel", retrievePassword2);
      Provider<RetrievePassword3ViewModel> retrievePassword3 = retrievePassword3ViewModelProvider;
      if (retrievePassword3 == null) {
        retrievePassword3 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 14);
        retrievePassword3ViewModelProvider = retrievePassword3;
      }
      mapBuilder.put("com.example.vpnflying.ui.retrieve.RetrievePassword3ViewModel", retrievePassword3);
      Provider<SettingsViewModel> settings = settingsViewModelProvider;
      if (settings == null) {
        settings = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 15);
        settingsViewModelProvider = settings;
      }
      mapBuilder.put("com.example.vpnflying.ui.settings.SettingsViewModel", settings);
      Provider<SignInViewModel> signIn = signInViewModelProvider;
      if (signIn == null) {
        signIn = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 16);
        signInViewModelProvider = signIn;
      }
      mapBuilder.put("com.example.vpnflying.ui.signin.SignInViewModel", signIn);
      Provider<SignUp1ViewModel> signUp1 = signUp1ViewModelProvider;
      if (signUp1 == null) {
        signUp1 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 17);
        signUp1ViewModelProvider = signUp1;
      }
      mapBuilder.put("com.example.vpnflying.ui.signup.SignUp1ViewModel", signUp1);
      Provider<SignUp2ViewModel> signUp2 = signUp2ViewModelProvider;
      if (signUp2 == null) {
        signUp2 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 18);
        signUp2ViewModelProvider = signUp2;
      }
      mapBuilder.put("com.example.vpnflying.ui.signup.SignUp2ViewModel", signUp2);
      Provider<SignUp3ViewModel> signUp3 = signUp3ViewModelProvider;
      if (signUp3 == null) {
        signUp3 = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 19);
        signUp3ViewModelProvider = signUp3;
      }
      mapBuilder.put("com.example.vpnflying.ui.signup.SignUp3ViewModel", signUp3);
      Provider<SplashViewModel> splash = splashViewModelProvider;
      if (splash == null) {
        splash = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 20);
        splashViewModelProvider = splash;
      }
      mapBuilder.put("com.example.vpnflying.ui.SplashViewModel", splash);
      Provider<StoreViewModel> store = storeViewModelProvider;
      if (store == null) {
        store = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 21);
        storeViewModelProvider = store;
      }
      mapBuilder.put("com.example.vpnflying.ui.store.StoreViewModel", store);
      Provider<TimeLeftViewModel> timeLeft = timeLeftViewModelProvider;
      if (timeLeft == null) {
        timeLeft = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 22);
        timeLeftViewModelProvider = timeLeft;
      }
      mapBuilder.put("com.example.vpnflying.ui.time.TimeLeftViewModel", timeLeft);
      // ImmutableMap keeps insertion order, which matches the key-set order, and build() throws
      // IllegalArgumentException if the same class name was put twice.
      return mapBuilder.build();
    }

    /**
     * One class serves all 23 ViewModels; the id assigned in getHiltViewModelMap selects which
     * constructor get() calls. It keeps only the ViewModelComponent and the id, and reaches
     * singletons through viewModelComponent.appComponent.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ViewModelComponent viewModelComponent;

      public final int id;

      public SwitchingProvider(AppComponent appComponent,
          ActivityRetainedComponent activityRetainedComponent,
          ViewModelComponent viewModelComponent, int id) {
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // get() creates a new ViewModel on every call; only the constructor arguments are shared
        // singletons. For example, a provider with id 21 returns a new StoreViewModel wrapping the
        // one BillingService.
        switch (id) {
          // Each case number equals the index of the same class name in getViewModelKeys, which
          // gives a direct way to check that the two lists line up.
          case 0: // com.example.vpnflying.ui.bind.BindAccountViewModel 
          return (T) new BindAccountViewModel(viewModelComponent.appComponent.getRepository());

          case 1: // com.example.vpnflying.ui.bind.BindEmail1ViewModel 
          // Cases 1, 2, 4, 12, 13, 17 and 18 take the UserService singleton directly; case 4 also
          // takes the Repository.
          return (T) new BindEmail1ViewModel(viewModelComponent.appComponent.getUserApi(), u.mainDispatcher());

          case 2: // com.example.vpnflying.ui.bind.BindEmail2ViewModel 
          return (T) new BindEmail2ViewModel(viewModelComponent.appComponent.getUserApi(), u.mainDispatcher());

          case 3: // com.example.vpnflying.ui.bind.BindEmail3ViewModel 
          return (T) new BindEmail3ViewModel(viewModelComponent.appComponent.getRepository());

          case 4: // com.example.vpnflying.ui.feedback.FeedbackViewModel 
          return (T) new FeedbackViewModel(viewModelComponent.appComponent.getUserApi(), viewModelComponent.appComponent.getRepository(), u.mainDispatcher());

          case 5: // com.example.vpnflying.ui.home.HomeViewModel 
          // HomeViewModel pulls in all three ad helpers. Creating the first HomeViewModel can
          // therefore trigger creation of the event tracker, the scope, the repository and the whole
          // network stack.
          return (T) new HomeViewModel(viewModelComponent.appComponent.getRepository(), viewModelComponent.appComponent.getNodeApi(), AppComponent.getInterstitialHelper(viewModelComponent.appComponent), AppComponent.getTapjoyHelper(viewModelComponent.appComponent), AppComponent.getRewardedVideoHelper(viewModelComponent.appComponent));

          case 6: // com.example.vpnflying.ui.invite.InviteViewModel 
          return (T) new InviteViewModel(viewModelComponent.appComponent.getRepository());

          case 7: // com.example.vpnflying.ui.MainViewModel 
          return (T) new MainViewModel(viewModelComponent.appComponent.getRepository());

          case 8: // com.example.vpnflying.ui.node.NodeSelectionViewModel 
          return (T) new NodeSelectionViewModel(viewModelComponent.appComponent.getRepository());

          case 9: // com.example.vpnflying.ui.personal.PersonalViewModel 
          return (T) new PersonalViewModel(viewModelComponent.appComponent.getRepository());

          case 10: // com.example.vpnflying.ui.promotion.PromotionViewModel 
          return (T) new PromotionViewModel(viewModelComponent.appComponent.getRepository());

          case 11: // com.example.vpnflying.ui.reset.ResetPassword2ViewModel 
          return (T) new ResetPassword2ViewModel(viewModelComponent.appComponent.getRepository());

          case 12: // com.example.vpnflying.ui.retrieve.RetrievePassword1ViewModel 
          return (T) new RetrievePassword1ViewModel(viewModelComponent.appComponent.getUserApi(), u.mainDispatcher());

          case 13: // com.example.vpnflying.ui.retrieve.RetrievePassword2ViewModel 
          return (T) new RetrievePassword2ViewModel(viewModelComponent.appComponent.getUserApi(), u.mainDispatcher());

          case 14: // com.example.vpnflying.ui.retrieve.RetrievePassword3ViewModel 
          return (T) new RetrievePassword3ViewModel(viewModelComponent.appComponent.getRepository());

          case 15: // com.example.vpnflying.ui.settings.SettingsViewModel 
          return (T) new SettingsViewModel(viewModelComponent.appComponent.getRepository());

          case 16: // com.example.vpnflying.ui.signin.SignInViewModel 
          return (T) new SignInViewModel(viewModelComponent.appComponent.getRepository());

          case 17: // com.example.vpnflying.ui.signup.SignUp1ViewModel 
          return (T) new SignUp1ViewModel(viewModelComponent.appComponent.getUserApi(), u.mainDispatcher());

          case 18: // com.example.vpnflying.ui.signup.SignUp2ViewModel 
          return (T) new SignUp2ViewModel(viewModelComponent.appComponent.getUserApi(), u.mainDispatcher());

          case 19: // com.example.vpnflying.ui.signup.SignUp3ViewModel 
          return (T) new SignUp3ViewModel(viewModelComponent.appComponent.getRepository());

          case 20: // com.example.vpnflying.ui.SplashViewModel 
          return (T) new SplashViewModel(viewModelComponent.appComponent.getRepository());

          case 21: // com.example.vpnflying.ui.store.StoreViewModel 
          // This is the only ViewModel here built on BillingService instead of the Repository, yet
          // its first creation still builds the Repository through BillingService.
          return (T) new StoreViewModel(AppComponent.getBillingService(viewModelComponent.appComponent));

          case 22: // com.example.vpnflying.ui.time.TimeLeftViewModel 
          return (T) new TimeLeftViewModel(viewModelComponent.appComponent.getRepository());

          // Reached only for an id outside 0 to 22, which getHiltViewModelMap never assigns; the
          // id becomes the error's message.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
