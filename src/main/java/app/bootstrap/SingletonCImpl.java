/*
 * Builds and hands out the app's dependencies in nested scopes: a root object owns lazily built
 * shared services (the Room database, the API service, location and repositories), a retained
 * component per activity owns one lifecycle object, activity and fragment components assign fields
 * on screens, and a view model component builds view models around a SavedStateHandle. Builders
 * chain the scopes: retainedComponentBuilder leads to retained components, whose
 * activityComponentBuilder leads to activity components, which in turn give fragment builders and
 * the view model factory. Each component keeps a reference to the root and reads its providers, so
 * a cached service is created on first request and reused by every later holder. Each provider
 * class picks what to build by switching on an integer id.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import analytics.Analytics;
import app.api.ApiClient;
import app.api.TgtgApiService;
import app.auth.AppUtilsKt;
import app.auth.KeyStoreCipher;
import app.biodata.AppSettingsManager;
import app.biodata.LocationManager2;
import app.biodata.PaymentDao;
import app.biodata.PlatformManager;
import app.biodata.SettingsStore;
import app.biodata.UserDataManager;
import app.browse.BrowseFragment;
import app.browse.map.BaseFragment;
import app.browse.map.BrowseMapGoogle;
import app.browse.map.BrowseMapHuawei;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import app.callbacks.FavoritesFragment;
import app.checkout.listeners.PaymentFragment;
import app.di.providers.ContextProvider;
import welrinia.WelriNiaFragment;
import database.DatabaseModule;
import platform.AndroidModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import app.discover.feed.ApiServiceHolder;
import app.discover.feed.ItemRepository;
import app.discover.feed.UserRepository;
import app.discover.feed.VoucherRepository;
import app.analytics.store.FeatureFlags;
import app.analytics.store.OrderGateway;
import javax.inject.Provider;
import app.injection.MainDataSourceImpl;
import app.injection2.LandingFragment;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.morestuff.DiscoverFragment;
import network.NetworkModule;
import app.onboarding.OnboardingFragment;
import payment.PaymentRepository;
import prefs.Preferences;
import app.repository.RepositoryFactory;
import repository.RepositoryModule;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.DoubleCheck;
import app.session.UserSession;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import app.work.WorkerFactory;

import com.app.tgtg.MainApplication;
import com.app.tgtg.activities.SplashActivity;
import com.app.tgtg.activities.access.SignUpOptionsActivity;
import com.app.tgtg.activities.access.landing.LandingActivity;
import com.app.tgtg.activities.access.onboarding.OnboardingActivity;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.itemview.ItemViewViewModel;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel;
import com.app.tgtg.activities.main.fragments.favorites.FavoriteListViewModel;
import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity;
import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactViewModel;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.recommendation.RecommendationViewModel;
import com.app.tgtg.activities.tabdiscover.discover_refactored.DiscoverViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;
import com.app.tgtg.gateway.local.LocalDatabase;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * The root's constructor only sets up providers, so no service exists until some provider's get()
 * is first called, either by an injection method or by another provider that depends on it.
 */
public final class SingletonCImpl extends ServiceEntryPoint {
  public final RepositoryModule repositoryModule;

  public final DatabaseModule databaseModule;

  /**
   * Source of the Context and Application handed to the database, LocationManager2, OrderGateway,
   * NotificationManagerCompat and the view models that take an Application.
   */
  public final ApplicationContextModule contextModule;

  public final AndroidModule androidModule;

  /**
   * Read by every RepositoryFactory.create call in this class, for repositories and view models
   * alike.
   */
  public final NetworkModule networkModule;

  public final AndroidModule deviceModule;

  /**
   * Self reference so code here reads the same way as in the nested components, which reach the
   * root through their own singletonCImpl field.
   */
  public final SingletonCImpl singletonCImpl = this;

  /**
   * Cached in the constructor; provideReceiptDao and provideStoreDao both draw their DAOs from
   * this one database instance.
   */
  public Provider<LocalDatabase> localDatabaseProvider;

  /**
   * Id 0, the only root provider left without a cache, and read only by inject(MainApplication) as
   * the single entry of the worker map.
   */
  public Provider<Object> componentHolderProvider;

  /**
   * Holds the cached LocationManager2 (id 2), shared by LandingActivity, SignUpOptionsActivity,
   * OnboardingFragment, MainDataSourceImpl, UserRepository and ItemRepository.
   */
  public Provider<LocationManager2> apiClientProvider;

  /**
   * Holds the TgtgApiService taken from the process-wide ApiClient (id 4); ApiServiceHolder and
   * three repositories depend on it, so whichever is built first triggers client creation.
   */
  public Provider<TgtgApiService> localStoreProvider;

  /**
   * Cached ApiServiceHolder (id 3), read only when MainActivity is injected.
   */
  public Provider<ApiServiceHolder> storeRepositoryProvider;

  /**
   * Cached UserRepository (id 5); ItemRepository depends on it, so requesting items builds this
   * first.
   */
  public Provider<UserRepository> orderRepositoryProvider;

  /**
   * Cached VoucherRepository (id 6), read only when MainActivity is injected.
   */
  public Provider<VoucherRepository> favoritesRepositoryProvider;

  /**
   * Cached ItemRepository (id 7), shared by the browse, discover, favorites, hidden-store, unlock
   * and item view models.
   */
  public Provider<ItemRepository> itemRepositoryProvider;

  /**
   * Each provider gets an id selecting a case in SwitchingProvider.get(); ids need not follow
   * field order, since the API service uses 4 and ApiServiceHolder 3. All fields must be assigned
   * before any get() runs, because cases read sibling fields such as localStoreProvider; nothing
   * here calls get(), so that holds.
   */
  public SingletonCImpl(ApplicationContextModule contextModule, AndroidModule deviceModule,
      NetworkModule networkModule, DatabaseModule databaseModule, AndroidModule androidModule,
      RepositoryModule repositoryModule, PaymentPollingWorkerFactory paymentPollingWorkerFactoryParam) {
    this.repositoryModule = repositoryModule;
    this.databaseModule = databaseModule;
    this.contextModule = contextModule;
    this.androidModule = androidModule;
    this.networkModule = networkModule;
    this.deviceModule = deviceModule;

    // DoubleCheck.provider stores the first value and returns it on later calls, building it once
    // even under concurrent first calls; the instanceof guard keeps an already caching provider
    // from being wrapped a second time.
    Provider localDatabase = new SwitchingProvider<>(this, 1);
    this.localDatabaseProvider = !(localDatabase instanceof DoubleCheck) ? DoubleCheck.provider(localDatabase) : localDatabase;
    this.componentHolderProvider = new SwitchingProvider<>(this, 0);
    Provider apiClient = new SwitchingProvider<>(this, 2);
    this.apiClientProvider = !(apiClient instanceof DoubleCheck) ? DoubleCheck.provider(apiClient) : apiClient;
    Provider localStore = new SwitchingProvider<>(this, 4);
    this.localStoreProvider = !(localStore instanceof DoubleCheck) ? DoubleCheck.provider(localStore) : localStore;
    // Id 4 is wrapped before id 3 although ApiServiceHolder reads localStoreProvider; the order is
    // harmless because both are only resolved later, on demand.
    Provider storeRepository = new SwitchingProvider<>(this, 3);
    this.storeRepositoryProvider = !(storeRepository instanceof DoubleCheck) ? DoubleCheck.provider(storeRepository) : storeRepository;
    Provider orderRepository = new SwitchingProvider<>(this, 5);
    this.orderRepositoryProvider = !(orderRepository instanceof DoubleCheck) ? DoubleCheck.provider(orderRepository) : orderRepository;
    Provider favoritesRepository = new SwitchingProvider<>(this, 6);
    this.favoritesRepositoryProvider = !(favoritesRepository instanceof DoubleCheck) ? DoubleCheck.provider(favoritesRepository) : favoritesRepository;
    Provider itemRepository = new SwitchingProvider<>(this, 7);
    this.itemRepositoryProvider = !(itemRepository instanceof DoubleCheck) ? DoubleCheck.provider(itemRepository) : itemRepository;
  }

  /**
   * Each call replaces the application's worker factory with a new one holding the same provider,
   * so repeated injection changes nothing observable in this class.
   */
  @Override
  public void inject(MainApplication mainApplication) {
    Provider<Object> paymentStatusPollingProvider = componentHolderProvider;
    // The worker map is keyed by the worker's fully qualified class name, so the string must match
    // that class exactly. The null check fails at injection time instead of at the first lookup.
    // This map has exactly one entry: the PaymentStatusPolling key paired with
    // componentHolderProvider. Because that provider is unmemoized, every lookup yields a new
    // factory.
    ImmutableMap<String, Provider<Object>> workerProviders = ImmutableMap.of("com.app.tgtg.activities.checkout.workers.PaymentStatusPolling", paymentStatusPollingProvider);
    // Providers rather than instances are passed, so no PaymentPollingWorkerFactory exists until
    // WorkerFactory calls get() on the entry.
    mainApplication.workerFactory = new WorkerFactory(workerProviders);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a fresh builder, and each of its build() calls a fresh retained component,
    // all sharing this one root.
    return new ActivityRetainedCBuilder(singletonCImpl, null);
  }

  /**
   * Returns the database's bioDataDAO() typed as SettingsStore; the first call creates the
   * LocalDatabase through the cached provider, and a null DAO throws NullPointerException with the
   * given message.
   */
  public final SettingsStore provideReceiptDao() {
    return Objects.requireNonNull(localDatabaseProvider.get().bioDataDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same pattern for paymentDAO(); both DAOs come from the one cached database, so every
   * PaymentRepository built below sees the same stored rows.
   */
  public final PaymentDao provideStoreDao() {
    return Objects.requireNonNull(localDatabaseProvider.get().paymentDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * One class serves all eight root bindings: an instance remembers the root and an id, and get()
   * builds the matching object on every call. Caching, where wanted, comes only from the
   * DoubleCheck wrapper the root's constructor puts around it.
   */
  @SuppressWarnings("unchecked")
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonCImpl singletonCImpl;

    public final int id;

    public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // An id without a case reaches the default branch and throws AssertionError carrying the id,
      // so adding a binding needs both a case here and an entry in the constructor.
      switch (id) {
        case 0:
        return (T) new PaymentPollingWorkerFactory(singletonCImpl);

        case 1: { // com.app.tgtg.gateway.local.LocalDatabase
          // The database is named receiptdb and is opened with the application context obtained
          // from contextModule.
          RoomDatabase.Builder builder = Room.databaseBuilder(ContextProvider.provideContext(singletonCImpl.contextModule), LocalDatabase.class, "receiptdb");
          // Room chains these ten migrations to move an existing file up to the current schema
          // version one step at a time.
          builder.addMigrations(LocalDatabase.MIGRATION_1, LocalDatabase.MIGRATION_2, LocalDatabase.MIGRATION_3, LocalDatabase.MIGRATION_4, LocalDatabase.MIGRATION_5,
              LocalDatabase.MIGRATION_6, LocalDatabase.MIGRATION_7, LocalDatabase.MIGRATION_8, LocalDatabase.MIGRATION_9, LocalDatabase.MIGRATION_10);
          // For a stored database whose version is 1 through 6, Room may drop and recreate the
          // tables instead of migrating when no path fits, which loses the rows it held.
          builder.fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6);
          // build() only configures the database; Room opens the file and runs any upgrade on the
          // first real query, not here.
          return (T) builder.build();
        }

        case 2:
        // Built with the application context; the DoubleCheck wrapper means every holder shares
        // this one LocationManager2.
        return (T) new LocationManager2(ContextProvider.provideContext(singletonCImpl.contextModule));

        case 3:
        // Reads the cached TgtgApiService, so building this holder also creates the API client if
        // no earlier provider did.
        return (T) new ApiServiceHolder(singletonCImpl.localStoreProvider.get());

        case 4: {
          // The shared client is created on first use
          if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient(true, true);
          }
          ApiClient apiClient = ApiClient.instance;
          // If the client's apiService is null, requireNonNull throws, DoubleCheck stores nothing,
          // and the next get() retries while reusing the same ApiClient.instance.
          TgtgApiService apiService = apiClient.apiService;
          Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
          return (T) apiService;
        }

        case 5:
        // Combines the cached API service and LocationManager2 with a new OrderGateway, a
        // RepositoryFactory result and the AppSettingsManager companion instance; a null instance
        // throws here and, since nothing is cached, the next request tries again.
        return (T) new UserRepository(singletonCImpl.localStoreProvider.get(), singletonCImpl.apiClientProvider.get(), new OrderGateway(ContextProvider.provideContext(singletonCImpl.contextModule)), RepositoryFactory.create(singletonCImpl.networkModule), Objects.requireNonNull(AppSettingsManager.Companion.getInstance(), "Cannot return null from a non-@Nullable @Provides method"));

        case 6:
        // Needs only the cached API service and a RepositoryFactory result, so it can be built
        // without touching location or user session state.
        return (T) new VoucherRepository(singletonCImpl.localStoreProvider.get(), RepositoryFactory.create(singletonCImpl.networkModule));

        case 7:
        // Trace: requesting id 7 resolves id 4, then id 5 (which itself resolves 4 and 2), then id
        // 2 from cache. UserSession.instance must already be set, or NullPointerException aborts
        // the build and nothing is cached.
        return (T) new ItemRepository(singletonCImpl.localStoreProvider.get(), singletonCImpl.orderRepositoryProvider.get(), singletonCImpl.apiClientProvider.get(), RepositoryFactory.create(singletonCImpl.networkModule), Objects.requireNonNull(UserSession.instance, "Cannot return null from a non-@Nullable @Provides method"));

        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Component kept for one activity across its recreations; it owns one ActivityRetainedLifecycle
   * and hands out activity components that share it and the root.
   */
  public static final class ActivityRetainedCImpl extends ActivityEntryPoint {
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final SingletonCImpl singletonCImpl;

    /**
     * A raw Provider wrapped in DoubleCheck, so getActivityRetainedLifecycle returns the same
     * object on every call for this component.
     */
    public Provider lifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        PaymentPollingWorkerFactory paymentPollingWorkerFactory) {
      this.singletonCImpl = singletonCImpl;
      Provider lifecycle = new SwitchingProvider<>(singletonCImpl, this, 0);
      this.lifecycleProvider = !(lifecycle instanceof DoubleCheck) ? DoubleCheck.provider(lifecycle) : lifecycle;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is unchecked because the field is raw; its value always comes from
      // ActivityRetainedComponentManager_Lifecycle_Factory.newInstance().
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call yields a new builder tied to this retained component, so all activity components
      // built from it read the same lifecycle and root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, null);
    }

    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {}

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }
    }
  }

  /**
   * One instance per ViewModelCBuilder.build(), carrying that call's SavedStateHandle. Its
   * providers are not cached, so each get() constructs a new view model, while repositories and
   * DAOs come from the root's cached providers.
   */
  public static final class ViewModelCImpl extends ViewEntryPoint {
    public final ViewModelCImpl viewModelCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to every view model whose constructor takes a handle: cases 2, 3, 6, 9, 10, 11, 13
     * and 15 in SwitchingProvider.get().
     */
    public final SavedStateHandle savedStateHandle;

    public Provider<BrowseViewModel> browseViewModelProvider;

    public Provider<DiscoverViewModel> discoverViewModelProvider;

    public Provider<EditDataViewModel> editDataViewModelProvider;

    public Provider<EmbeddedCheckoutViewModel> embeddedCheckoutViewModelProvider;

    public Provider<FavoriteListViewModel> favoriteListViewModelProvider;

    /**
     * Provider with id 5, which builds a HiddenStoresViewModel.
     */
    public Provider<HiddenStoresViewModel> solbeNiaViewModelProvider;

    public Provider<ItemViewViewModel> itemViewViewModelProvider;

    public Provider<NotificationSettingsViewModel> notificationSettingsViewModelProvider;

    public Provider<PaymentDetailViewModel> paymentDetailViewModelProvider;

    public Provider<PaymentViewModel> paymentViewModelProvider;

    public Provider<PostPurchaseImpactViewModel> postPurchaseImpactViewModelProvider;

    public Provider<AlviZaViewModel> alviZaViewModelProvider;

    public Provider<ProfileViewModel> profileViewModelProvider;

    public Provider<PurchaseSuccessViewModel> purchaseSuccessViewModelProvider;

    public Provider<RecommendationViewModel> recommendationViewModelProvider;

    public Provider<TrackingConsentViewModel> trackingConsentViewModelProvider;

    public Provider<UnlockHiddenStoreViewModel> unlockHiddenStoreViewModelProvider;

    /**
     * Ids 0 to 16 must match the case labels in SwitchingProvider.get(); an id off by one would
     * return a different view model class under this field's map key.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        PaymentPollingWorkerFactory paymentPollingWorkerFactory) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      this.browseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.discoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.editDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.embeddedCheckoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.favoriteListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.solbeNiaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.itemViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.notificationSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.paymentDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.postPurchaseImpactViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.alviZaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.purchaseSuccessViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.recommendationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.trackingConsentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.unlockHiddenStoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    /**
     * Builds a new immutable map on each call, keyed by each view model's fully qualified class
     * name; ImmutableMap's builder throws IllegalArgumentException at build() if a key is put
     * twice.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The expected size of 17 must equal the number of entries added below and the key count in
      // ActivityCImpl.getHiltInternalFactoryFactory().
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(17);
      builder.put("com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel", browseViewModelProvider);
      builder.put("com.app.tgtg.activities.tabdiscover.discover_refactored.DiscoverViewModel", discoverViewModelProvider);
      builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel", editDataViewModelProvider);
      builder.put("com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel", embeddedCheckoutViewModelProvider);
      builder.put("com.app.tgtg.activities.main.fragments.favorites.FavoriteListViewModel", favoriteListViewModelProvider);
      builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel", solbeNiaViewModelProvider);
      builder.put("com.app.tgtg.activities.itemview.ItemViewViewModel", itemViewViewModelProvider);
      builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel", notificationSettingsViewModelProvider);
      builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel", paymentDetailViewModelProvider);
      builder.put("com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel", paymentViewModelProvider);
      builder.put("com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactViewModel", postPurchaseImpactViewModelProvider);
      builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel", alviZaViewModelProvider);
      builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel", profileViewModelProvider);
      builder.put("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel", purchaseSuccessViewModelProvider);
      builder.put("com.app.tgtg.activities.recommendation.RecommendationViewModel", recommendationViewModelProvider);
      builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel", trackingConsentViewModelProvider);
      builder.put("com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel", unlockHiddenStoreViewModelProvider);
      return builder.build();
    }

    /**
     * Keeps only the view model component and reaches the root through it, so every view model
     * sees the handle and root of the component it was built for.
     */
    @SuppressWarnings("unchecked")
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        SingletonCImpl singletonCImpl = viewModelCImpl.singletonCImpl;
        switch (id) {
          case 0: // com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
          // BrowseViewModel and FavoriteListViewModel take only the cached ItemRepository, so both
          // work against the same repository instance.
          return (T) new BrowseViewModel(singletonCImpl.itemRepositoryProvider.get());

          case 1: // com.app.tgtg.activities.tabdiscover.discover_refactored.DiscoverViewModel
          // Analytics.instance is read at construction time; because it is a static field, a value
          // assigned later does not reach a view model already built.
          return (T) new DiscoverViewModel(singletonCImpl.itemRepositoryProvider.get(), singletonCImpl.orderRepositoryProvider.get(), RepositoryFactory.create(singletonCImpl.networkModule), Analytics.instance);

          case 2: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
          // UserDataManager.instance must be non-null when this view model is created; otherwise
          // requireNonNull throws NullPointerException with the message shown.
          return (T) new EditDataViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.orderRepositoryProvider.get(), Analytics.instance, RepositoryFactory.create(singletonCImpl.networkModule), Objects.requireNonNull(UserDataManager.instance, "Cannot return null from a non-@Nullable @Provides method"));

          case 3: // com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
          // Each view model gets its own PaymentRepository, but both DAOs inside come from the
          // shared database, so separate repositories see the same rows.
          return (T) new EmbeddedCheckoutViewModel(viewModelCImpl.savedStateHandle, new PaymentRepository(singletonCImpl.provideReceiptDao(), singletonCImpl.provideStoreDao()));

          case 4: // com.app.tgtg.activities.main.fragments.favorites.FavoriteListViewModel
          return (T) new FavoriteListViewModel(singletonCImpl.itemRepositoryProvider.get());

          case 5: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel
          // Shares the cached ItemRepository with the browse and favorites view models and adds a
          // RepositoryFactory result.
          return (T) new HiddenStoresViewModel(singletonCImpl.itemRepositoryProvider.get(), RepositoryFactory.create(singletonCImpl.networkModule));

          case 6: // com.app.tgtg.activities.itemview.ItemViewViewModel
          // Takes the handle last, unlike the other handle-based cases, which pass it first.
          return (T) new ItemViewViewModel(singletonCImpl.itemRepositoryProvider.get(), RepositoryFactory.create(singletonCImpl.networkModule), Analytics.instance, viewModelCImpl.savedStateHandle);

          case 7: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel
          // Needs no handle; gets a RepositoryFactory result, the cached UserRepository and
          // Analytics.instance.
          return (T) new NotificationSettingsViewModel(RepositoryFactory.create(singletonCImpl.networkModule), singletonCImpl.orderRepositoryProvider.get(), Analytics.instance);

          case 8: { // com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel
            // provideApplication returns the Application held by contextModule; the settings store
            // is set right after construction, so the constructor runs without it.
            PaymentDetailViewModel model = new PaymentDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.contextModule));
            model.setSettingsStore(singletonCImpl.provideReceiptDao());
            return (T) model;
          }

          case 9: // com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
          // Builds a fresh PaymentRepository as in case 3 and a new KeyStoreCipher for each
          // PaymentViewModel, alongside the cached UserRepository.
          return (T) new PaymentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.contextModule), viewModelCImpl.savedStateHandle, new PaymentRepository(singletonCImpl.provideReceiptDao(), singletonCImpl.provideStoreDao()), singletonCImpl.orderRepositoryProvider.get(), new KeyStoreCipher());

          case 10: // com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactViewModel
          return (T) new PostPurchaseImpactViewModel(viewModelCImpl.savedStateHandle, Analytics.instance);

          case 11: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel
          // PlatformManager.INSTANCE is a process-wide object, so every AlviZaViewModel shares it.
          return (T) new AlviZaViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.orderRepositoryProvider.get(), RepositoryFactory.create(singletonCImpl.networkModule), PlatformManager.INSTANCE);

          case 12: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel
          // Depends only on a RepositoryFactory result, so it touches no cached root service.
          return (T) new ProfileViewModel(RepositoryFactory.create(singletonCImpl.networkModule));

          case 13: // com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
          return (T) new PurchaseSuccessViewModel(viewModelCImpl.savedStateHandle, Analytics.instance);

          case 14: // com.app.tgtg.activities.recommendation.RecommendationViewModel
          // Depends only on the cached UserRepository, which builds the API service and
          // LocationManager2 if they do not yet exist.
          return (T) new RecommendationViewModel(singletonCImpl.orderRepositoryProvider.get());

          case 15: { // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel
            SavedStateHandle savedStateHandle = viewModelCImpl.savedStateHandle;
            UserRepository userRepository = singletonCImpl.orderRepositoryProvider.get();
            // Reuses the stored consent screen id, or creates and stores a new one
            SharedPreferences appsettings = AppSettingsManager.appsettings;
            // appsettings is a late-initialized Kotlin property; reading it before
            // AppSettingsManager assigns it raises UninitializedPropertyAccessException, and the
            // throw null after it only marks that the branch cannot continue.
            if (appsettings == null) {
              Intrinsics.throwUninitializedPropertyAccessException("appsettings");
              throw null;
            }
            // Example: the first creation finds no consentScreenUUID key, generates a random UUID,
            // stores it and passes it on; a later creation reads that same string back while the
            // stored value is kept.
            String consentScreenId = appsettings.getString("consentScreenUUID", null);
            if (consentScreenId == null) {
              consentScreenId = UUID.randomUUID().toString();
              SharedPreferences storedSettings = AppSettingsManager.appsettings;
              if (storedSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appsettings");
                throw null;
              }
              Preferences.putString(storedSettings, "consentScreenUUID", consentScreenId);
            }
            Objects.requireNonNull(consentScreenId, "Cannot return null from a non-@Nullable @Provides method");
            // The country code is derived from the current network each time this view model is
            // built and is not stored.
            String networkCountryCode = AppUtilsKt.getNetworkCountryCode(ContextProvider.provideContext(singletonCImpl.contextModule));
            return (T) new TrackingConsentViewModel(savedStateHandle, userRepository, consentScreenId, networkCountryCode);
          }

          case 16: // com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel
          // Shares the UserSession.instance requirement with ItemRepository: a null session throws
          // before the view model is constructed.
          return (T) new UnlockHiddenStoreViewModel(singletonCImpl.itemRepositoryProvider.get(), RepositoryFactory.create(singletonCImpl.networkModule), Objects.requireNonNull(UserSession.instance, "Cannot return null from a non-@Nullable @Provides method"));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component: it builds the view model factory and fragment builders, and assigns
   * fields on the activities that take injected values.
   */
  public static final class ActivityCImpl extends ApplicationEntryPoint {
    public final ActivityCImpl activityCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.contextModule);
      // Keys of the view models that can be created through the view model component
      String[] remainingKeys = {"com.app.tgtg.activities.itemview.ItemViewViewModel",
          "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsViewModel",
          "com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel",
          "com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel",
          "com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactViewModel",
          "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel",
          "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel",
          "com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel",
          "com.app.tgtg.activities.recommendation.RecommendationViewModel",
          "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel",
          "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel"};
      // Example: indices 0 to 5 get the literal names below and System.arraycopy copies the 11
      // remaining names into indices 6 to 16, filling all 17 slots; a shorter source array would
      // make arraycopy throw IndexOutOfBoundsException.
      Object[] keys = new Object[17];
      keys[0] = "com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel";
      keys[1] = "com.app.tgtg.activities.tabdiscover.discover_refactored.DiscoverViewModel";
      keys[2] = "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel";
      keys[3] = "com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel";
      keys[4] = "com.app.tgtg.activities.main.fragments.favorites.FavoriteListViewModel";
      keys[5] = "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel";
      System.arraycopy(remainingKeys, 0, keys, 6, 11);
      // copyOf drops duplicates and rejects null elements, so a slot left empty would throw
      // NullPointerException here; the double cast only changes the static element type.
      ImmutableSet<String> keySet = (ImmutableSet<String>) (ImmutableSet<?>) ImmutableSet.copyOf(keys);
      // The builder carries this activity's retained component, so view models built for the
      // activity or its fragments share that scope.
      ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, null);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelCBuilder);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Each call assigns a new MainDataSourceImpl with a new OrderGateway and a
      // NotificationManagerCompat for the app context; the API holder, repositories and
      // LocationManager2 inside are the root's cached instances.
      mainActivity.mainModel = new MainDataSourceImpl(singletonCImpl.storeRepositoryProvider.get(), singletonCImpl.orderRepositoryProvider.get(), singletonCImpl.favoritesRepositoryProvider.get(), singletonCImpl.apiClientProvider.get(), new OrderGateway(ContextProvider.provideContext(singletonCImpl.contextModule)), FeatureFlags.instance, PlatformManager.INSTANCE, NotificationManagerCompat.from(ContextProvider.provideContext(singletonCImpl.contextModule)));
    }

    @Override
    public void inject(LandingActivity landingActivity) {
      // Both this and SignUpOptionsActivity receive the same cached LocationManager2 as every
      // other holder.
      landingActivity.locationManager = singletonCImpl.apiClientProvider.get();
    }

    @Override
    public void injectSignUpOptionsActivity(SignUpOptionsActivity signUpOptionsActivity) {
      signUpOptionsActivity.locationManager = singletonCImpl.apiClientProvider.get();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Every fragment component built from here shares this activity component and its retained
      // component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, null);
    }

    /**
     * Nothing is assigned for this and the following activities; each method only fulfils its
     * override.
     */
    @Override
    public void inject(EditDataActivity editDataActivity) {}

    @Override
    public void injectSolbeNiaActivity(HiddenStoresActivity solbeNiaActivity) {}

    @Override
    public void inject(SplashActivity splashActivity) {}

    @Override
    public void inject(
        NotificationSettingsActivity notificationSettingsActivity) {}

    @Override
    public void injectTrackingConsentDetailActivity(TrackingConsentDetailActivity trackingConsentDetailActivity) {}

    @Override
    public void inject(RecommendationActivity recommendationActivity) {}

    @Override
    public void injectAddVoucherActivity(AddVoucherActivity addVoucherActivity) {}

    @Override
    public void injectTrackingConsentActivity(TrackingConsentActivity trackingConsentActivity) {}

    @Override
    public void injectUnlockHiddenStoreActivity(UnlockHiddenStoreActivity unlockHiddenStoreActivity) {}

    @Override
    public void injectAlviZaActivity(AlviZaActivity alviZaActivity) {}

    @Override
    public void onImpactActivity(PostPurchaseImpactActivity postPurchaseImpactActivity) {}

    @Override
    public void injectActivity(OnboardingActivity onboardingActivity) {}

    @Override
    public void injectItemViewActivity(ItemViewActivity itemViewActivity) {}

    @Override
    public void injectPurchaseSuccessActivity(PurchaseSuccessActivity purchaseSuccessActivity) {}

    @Override
    public void inject(DonationActivity donationActivity) {}

    @Override
    public void injectPrivacyActivity(PrivacyActivity privacyActivity) {}

    @Override
    public void injectProfileActivity(ProfileActivity profileActivity) {}
  }

  /**
   * Per-fragment component; it assigns the static analytics object and the shared LocationManager2
   * to the fragments that take them and borrows the activity's view model factory.
   */
  public static final class FragmentCImpl extends FragmentEntryPoint {
    public final SingletonCImpl singletonCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating gives fragment view models the same key set and retained component as the host
      // activity's; a new factory object is still built on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(WelriNiaFragment welriNiaFragment) {
      // Analytics.instance is copied as it stands at injection; a fragment injected before it is
      // set keeps that earlier value.
      welriNiaFragment.eventTrackingManager = Analytics.instance;
    }

    @Override
    public void inject(LandingFragment landingFragment) {
      landingFragment.eventTrackingManager = Analytics.instance;
    }

    @Override
    public void injectFragment(OnboardingFragment onboardingFragment) {
      // Gets both the cached LocationManager2 and the static analytics object, the only fragment
      // here receiving two values.
      onboardingFragment.locationManager = singletonCImpl.apiClientProvider.get();
      onboardingFragment.eventTrackingManager = Analytics.instance;
    }

    /**
     * Nothing is assigned for this and the following fragments; each method only fulfils its
     * override.
     */
    @Override
    public void inject(BaseFragment baseFragment) {}

    @Override
    public void injectFragment(EmbeddedCheckoutFragment embeddedCheckoutFragment) {}

    @Override
    public void inject(BrowseMapGoogle browseMapGoogle) {}

    @Override
    public void inject(BrowseMapHuawei browseMapHuawei) {}

    @Override
    public void inject(DiscoverFragment discoverFragment) {}

    @Override
    public void inject(BrowseFragment browseFragment) {}

    @Override
    public void injectBottomSheet(PaymentFragment paymentFragment) {}

    @Override
    public void inject(FavoritesFragment favoritesFragment) {}
  }

  /**
   * Collects the SavedStateHandle for one view model component; the setter must run before
   * build(), and each build() returns a new component carrying the handle last set.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        PaymentPollingWorkerFactory paymentPollingWorkerFactory) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle at once, so build() can only fail when the setter was never called.
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Objects.requireNonNull(savedStateHandle, "SavedStateHandle must be set");
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, null);
    }
  }

  /**
   * Requires fragment(...) before build(); the same builder can build again, reusing the last
   * fragment set.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        PaymentPollingWorkerFactory paymentPollingWorkerFactory) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails here with NullPointerException rather than later inside build().
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Objects.requireNonNull(fragment, "Fragment must be set");
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Requires activity(...) before build(); each build() creates a separate activity component
   * sharing this builder's retained component.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        PaymentPollingWorkerFactory paymentPollingWorkerFactory) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Fails with the message shown when activity(...) was never called on this builder.
      Objects.requireNonNull(activity, "Activity must be set");
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Needs no input, so build() works without setup; each call creates a separate retained
   * component with its own lifecycle object.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl,
        PaymentPollingWorkerFactory paymentPollingWorkerFactory) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonCImpl, null);
    }
  }
}
