/*
 * Abstract activity-level component type with no members of its own. It only inherits from the
 * per-screen injector interfaces in its implements clause, plus the activity view-model factory
 * entry and the fragment component builder entry. An activity's component can therefore be cast to
 * whichever of these interfaces that screen or its fragments need.
 */
package app.bootstrap;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import accountdetails.AccountDetailsActivityInjector;
import app.postpurchase2.ImpactActivityCallback;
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
 * Several injectors are generic over one concrete activity class, and the type argument fixes
 * which screen that interface serves. Casting this component to an injector it does not implement
 * would throw ClassCastException, so each screen's injector has to be listed here.
 */
public abstract class ApplicationEntryPoint implements CheckoutActivityInjector<com.app.tgtg.activities.itemview.ItemViewActivity>, SignupActivityInjector<com.app.tgtg.activities.access.SignUpOptionsActivity>, LandingComponent, OnboardingActivityInjector, DonationActivityInjector, ImpactActivityCallback, MainActivityInjector, OrderActivityInjector<com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity>, ActivityInjector, AccountDetailsActivityInjector<com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity>, AddVoucherActivityInjector<com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity>, EditDataInjector, SolbeNiaActivityInjector<com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity>, UnlockHiddenStoreActivityInjector<com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity>, NotificationSettingsInjector, SplashActivityInjector, PaymentMethodsActivityInjector<com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity>, AlviZaActivityInjector<com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity>, CookiesActivityInjector<com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity>, CookieSettingsActivityInjector<com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentDetailActivity>, ViewModelFactories.ActivityFactoryEntry, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, ComponentMarker {
}
