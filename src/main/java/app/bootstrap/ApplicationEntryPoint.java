package app.bootstrap;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import accountdetails.AccountDetailsActivityInjector;
import browse.BrowseActivityInjector;
import checkout.CheckoutActivityInjector;
import welrinia.CookieSettingsActivityInjector;
import welrinia.CookiesActivityInjector;
import app.donation.inject.DonationActivityInjector;
import app.editdata.ui.EditDataInjector;
import solbenia.SolbeNiaActivityInjector;
import hiltinternal.ComponentMarker;
import hiltlifecycle.ViewModelFactories;
import app.injection.MainActivityInjector;
import app.injection2.LandingComponent;
import app.notificationsettings.NotificationSettingsInjector;
import app.ui.bootstrap.SplashActivityInjector;
import app.onboarding.OnboardingActivityInjector;
import orderview.OrderActivityInjector;
import paymentmethods.PaymentMethodsActivityInjector;
import alviza.AlviZaActivityInjector;
import recommendation.ActivityInjector;
import signup.SignupActivityInjector;
import unlockstore.UnlockHiddenStoreActivityInjector;
import vouchers.AddVoucherActivityInjector;

/**
 * Application-level entry point that collects every activity injector and the component-builder
 * entry points in one type.
 */
public abstract class ApplicationEntryPoint implements CheckoutActivityInjector, SignupActivityInjector, LandingComponent, OnboardingActivityInjector, DonationActivityInjector, BrowseActivityInjector, MainActivityInjector, OrderActivityInjector, ActivityInjector, AccountDetailsActivityInjector, AddVoucherActivityInjector, EditDataInjector, SolbeNiaActivityInjector, UnlockHiddenStoreActivityInjector, NotificationSettingsInjector, SplashActivityInjector, PaymentMethodsActivityInjector, AlviZaActivityInjector, CookiesActivityInjector, CookieSettingsActivityInjector, ViewModelFactories.ActivityFactoryEntry, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, ComponentMarker {
}
