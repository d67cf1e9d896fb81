/*
 * Resolves a data binding object for an inflated view from its layout resource id. A static table
 * maps each of 34 layout ids to a dense index from 1 to 34. getDataBinder switches on that index,
 * checks that the view's tag equals the expected "layout/<name>_0" string, and constructs the
 * binding class for that index; no two indices share a class. Layouts absent from the table yield
 * null, while a known layout with a missing or mismatched tag throws. collectDependencies supplies
 * the base adapters mapper from the data binding library.
 */
package com.app.tgtg;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AddSomethingBinding;
import app.databinding.BannerBinding;
import app.databinding.BulletPointBinding;
import app.databinding.CareersBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.CountryListBindingImpl;
import app.databinding.DescriptionBinding;
import app.databinding.DistanceChooserBinding;
import app.databinding.DiscoverCarouselBinding;
import app.databinding.DonationCardBinding;
import app.databinding.EmailLoginBinding;
import app.databinding.EmptyCardBinding;
import app.databinding.FavoritesBinding2;
import app.databinding.FeedbackBinding;
import app.databinding.GenericErrorViewBinding;
import app.databinding.HowItWorksBinding;
import app.databinding.IconLabelBindingImpl;
import app.databinding.InstagramFollowBinding;
import app.databinding.LocationHeaderBinding2;
import app.databinding.LocationPickerBindingImpl;
import app.databinding.MenuItemsBinding;
import app.databinding.OnboardingDialogBinding;
import app.databinding.PhoneInputBinding;
import app.databinding.ProgressBindingImpl;
import app.databinding.RatingBottomSheetBinding;
import app.databinding.ReasonChooserBinding;
import app.databinding.RecommendationEmptyBinding;
import app.databinding.RecyclerBindingImpl;
import app.databinding.SignBinding;
import app.databinding.ToolbarBinding;
import app.databinding.TrackingConsentBindingImpl;
import app.databinding.TrackingConsentViewBinding;
import app.databinding.WebViewBindingImpl;
import app.databinding.WebViewPageBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers used by getDataBinder; the initial
     * capacity of 34 matches the number of entries put in the static block.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(34);

    static {
        // Indices must stay unique, positive and in step with the switch cases, because 0 is what
        // SparseIntArray.get returns for an unknown key.
        layoutIds.put(R.layout.account_details_view, 1);
        layoutIds.put(R.layout.add_something_button, 2);
        layoutIds.put(R.layout.alert_banner, 3);
        layoutIds.put(R.layout.bad_order_rating_tag, 4);
        layoutIds.put(R.layout.bullet_text_view, 5);
        layoutIds.put(R.layout.cookies_detail_dialog_fragment, 6);
        layoutIds.put(R.layout.cookies_dialog_fragment, 7);
        layoutIds.put(R.layout.country_popup, 8);
        layoutIds.put(R.layout.discover_almost_sold_out_view, 9);
        layoutIds.put(R.layout.discover_bucket_view, 10);
        layoutIds.put(R.layout.discover_careers, 11);
        layoutIds.put(R.layout.discover_carousel, 12);
        layoutIds.put(R.layout.discover_donation_view, 13);
        layoutIds.put(R.layout.discover_how_does_it_work, 14);
        layoutIds.put(R.layout.discover_location_view, 15);
        layoutIds.put(R.layout.discover_no_recommendation, 16);
        layoutIds.put(R.layout.discover_not_live_here_view, 17);
        layoutIds.put(R.layout.discover_nothing_within_distance_view, 18);
        layoutIds.put(R.layout.discover_rating, 19);
        layoutIds.put(R.layout.favorite_list, 20);
        layoutIds.put(R.layout.favorite_list_empty_state, 21);
        layoutIds.put(R.layout.generic_error_view, 22);
        layoutIds.put(R.layout.item_reservation_alert_view_layout, 23);
        layoutIds.put(R.layout.large_icon_button, 24);
        layoutIds.put(R.layout.location_header_view, 25);
        layoutIds.put(R.layout.locationpicker_distance_item, 26);
        layoutIds.put(R.layout.opt_in_template, 27);
        layoutIds.put(R.layout.order_rating_bottom_sheet, 28);
        layoutIds.put(R.layout.post_purchase_email_prompt_view, 29);
        layoutIds.put(R.layout.post_purchase_phone_prompt_view, 30);
        layoutIds.put(R.layout.server_message_view, 31);
        layoutIds.put(R.layout.tracking_consent_view, 32);
        layoutIds.put(R.layout.tracking_detail_view, 33);
        layoutIds.put(R.layout.webview_container_template, 34);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new one-element list holding the base adapters mapper is built on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(
        DataBindingComponent bindingComponent,
        View view,
        int layoutId
    ) {
        // A layout id missing from the table comes back as 0, which the > 0 check treats as
        // unknown.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views from unknown layouts never need
            // one.
            Object tag = view.getTag();
            // A known layout always needs a tag; a null tag throws RuntimeException before any
            // case is tried.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                  // Index 1, account_details_view: only the exact tag
                  // layout/account_details_view_0 builds a MenuItemsBinding. A different suffix
                  // such as _1, or a tag that is not a String, fails equals and throws.
                  case 1: {
                    if ("layout/account_details_view_0".equals(tag)) {
                        return new MenuItemsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for account_details_view is invalid. Received: " + tag);
                }
                  // Index 2: a view tagged layout/add_something_button_0 yields an
                  // AddSomethingBinding; any other tag throws, with the received tag in the
                  // message.
                  case 2: {
                    if ("layout/add_something_button_0".equals(tag)) {
                        return new AddSomethingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for add_something_button is invalid. Received: " + tag);
                }
                  // Index 3: alert_banner views are bound with BannerBinding when the _0 tag
                  // matches.
                  case 3: {
                    if ("layout/alert_banner_0".equals(tag)) {
                        return new BannerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_banner is invalid. Received: " + tag);
                }
                  // Index 4: bad_order_rating_tag is served by ReasonChooserBinding; the tag
                  // comparison is exact and case-sensitive.
                  case 4: {
                    if ("layout/bad_order_rating_tag_0".equals(tag)) {
                        return new ReasonChooserBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bad_order_rating_tag is invalid. Received: " + tag);
                }
                  // Index 5: bullet_text_view yields BulletPointBinding for the _0 tag only.
                  case 5: {
                    if ("layout/bullet_text_view_0".equals(tag)) {
                        return new BulletPointBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bullet_text_view is invalid. Received: " + tag);
                }
                  // Index 6: cookies_detail_dialog_fragment yields DescriptionBinding; a
                  // mismatched tag throws IllegalArgumentException instead of returning null.
                  case 6: {
                    if ("layout/cookies_detail_dialog_fragment_0".equals(tag)) {
                        return new DescriptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cookies_detail_dialog_fragment is invalid. Received: " + tag);
                }
                  // Index 7: cookies_dialog_fragment yields TrackingConsentBindingImpl, which is
                  // distinct from the TrackingConsentViewBinding used at index 32.
                  case 7: {
                    if ("layout/cookies_dialog_fragment_0".equals(tag)) {
                        return new TrackingConsentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cookies_dialog_fragment is invalid. Received: " + tag);
                }
                  // Index 8: country_popup yields CountryListBindingImpl when tagged
                  // layout/country_popup_0.
                  case 8: {
                    if ("layout/country_popup_0".equals(tag)) {
                        return new CountryListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for country_popup is invalid. Received: " + tag);
                }
                  // Index 9: discover_almost_sold_out_view yields ProgressBindingImpl.
                  case 9: {
                    if ("layout/discover_almost_sold_out_view_0".equals(tag)) {
                        return new ProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_almost_sold_out_view is invalid. Received: " + tag);
                }
                  // Index 10: discover_bucket_view yields RecyclerBindingImpl for the _0 tag.
                  case 10: {
                    if ("layout/discover_bucket_view_0".equals(tag)) {
                        return new RecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_bucket_view is invalid. Received: " + tag);
                }
                  // Index 11: discover_careers yields CareersBinding when tagged
                  // layout/discover_careers_0.
                  case 11: {
                    if ("layout/discover_careers_0".equals(tag)) {
                        return new CareersBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_careers is invalid. Received: " + tag);
                }
                  // Index 12: discover_carousel yields DiscoverCarouselBinding; any other tag
                  // throws.
                  case 12: {
                    if ("layout/discover_carousel_0".equals(tag)) {
                        return new DiscoverCarouselBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_carousel is invalid. Received: " + tag);
                }
                  // Index 13: discover_donation_view yields DonationCardBinding.
                  case 13: {
                    if ("layout/discover_donation_view_0".equals(tag)) {
                        return new DonationCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_donation_view is invalid. Received: " + tag);
                }
                  // Index 14: discover_how_does_it_work yields HowItWorksBinding.
                  case 14: {
                    if ("layout/discover_how_does_it_work_0".equals(tag)) {
                        return new HowItWorksBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_how_does_it_work is invalid. Received: " + tag);
                }
                  // Index 15: discover_location_view yields LocationHeaderBinding2, while
                  // location_header_view at index 25 yields LocationPickerBindingImpl instead.
                  case 15: {
                    if ("layout/discover_location_view_0".equals(tag)) {
                        return new LocationHeaderBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_location_view is invalid. Received: " + tag);
                }
                  // Index 16: discover_no_recommendation yields RecommendationEmptyBinding.
                  case 16: {
                    if ("layout/discover_no_recommendation_0".equals(tag)) {
                        return new RecommendationEmptyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_no_recommendation is invalid. Received: " + tag);
                }
                  // Index 17: discover_not_live_here_view yields InstagramFollowBinding.
                  case 17: {
                    if ("layout/discover_not_live_here_view_0".equals(tag)) {
                        return new InstagramFollowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_not_live_here_view is invalid. Received: " + tag);
                }
                  // Index 18: discover_nothing_within_distance_view yields SignBinding.
                  case 18: {
                    if ("layout/discover_nothing_within_distance_view_0".equals(tag)) {
                        return new SignBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_nothing_within_distance_view is invalid. Received: " + tag);
                }
                  // Index 19: discover_rating yields FeedbackBinding for the _0 tag.
                  case 19: {
                    if ("layout/discover_rating_0".equals(tag)) {
                        return new FeedbackBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for discover_rating is invalid. Received: " + tag);
                }
                  // Index 20: favorite_list yields FavoritesBinding2.
                  case 20: {
                    if ("layout/favorite_list_0".equals(tag)) {
                        return new FavoritesBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for favorite_list is invalid. Received: " + tag);
                }
                  // Index 21: favorite_list_empty_state yields EmptyCardBinding; a view tagged
                  // with the favorite_list string instead still throws here.
                  case 21: {
                    if ("layout/favorite_list_empty_state_0".equals(tag)) {
                        return new EmptyCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for favorite_list_empty_state is invalid. Received: " + tag);
                }
                  // Index 22: generic_error_view yields GenericErrorViewBinding.
                  case 22: {
                    if ("layout/generic_error_view_0".equals(tag)) {
                        return new GenericErrorViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for generic_error_view is invalid. Received: " + tag);
                }
                  // Index 23: item_reservation_alert_view_layout yields CategoryItemBinding.
                  case 23: {
                    if ("layout/item_reservation_alert_view_layout_0".equals(tag)) {
                        return new CategoryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reservation_alert_view_layout is invalid. Received: " + tag);
                }
                  // Index 24: large_icon_button yields IconLabelBindingImpl.
                  case 24: {
                    if ("layout/large_icon_button_0".equals(tag)) {
                        return new IconLabelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for large_icon_button is invalid. Received: " + tag);
                }
                  // Index 25: location_header_view yields LocationPickerBindingImpl; see index 15
                  // for the LocationHeaderBinding2 case.
                  case 25: {
                    if ("layout/location_header_view_0".equals(tag)) {
                        return new LocationPickerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for location_header_view is invalid. Received: " + tag);
                }
                  // Index 26: locationpicker_distance_item yields DistanceChooserBinding.
                  case 26: {
                    if ("layout/locationpicker_distance_item_0".equals(tag)) {
                        return new DistanceChooserBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for locationpicker_distance_item is invalid. Received: " + tag);
                }
                  // Index 27: opt_in_template yields OnboardingDialogBinding.
                  case 27: {
                    if ("layout/opt_in_template_0".equals(tag)) {
                        return new OnboardingDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for opt_in_template is invalid. Received: " + tag);
                }
                  // Index 28: order_rating_bottom_sheet yields RatingBottomSheetBinding.
                  case 28: {
                    if ("layout/order_rating_bottom_sheet_0".equals(tag)) {
                        return new RatingBottomSheetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for order_rating_bottom_sheet is invalid. Received: " + tag);
                }
                  // Index 29: post_purchase_email_prompt_view yields EmailLoginBinding.
                  case 29: {
                    if ("layout/post_purchase_email_prompt_view_0".equals(tag)) {
                        return new EmailLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for post_purchase_email_prompt_view is invalid. Received: " + tag);
                }
                  // Index 30: post_purchase_phone_prompt_view yields PhoneInputBinding.
                  case 30: {
                    if ("layout/post_purchase_phone_prompt_view_0".equals(tag)) {
                        return new PhoneInputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for post_purchase_phone_prompt_view is invalid. Received: " + tag);
                }
                  // Index 31: server_message_view yields WebViewBindingImpl, which is separate
                  // from the WebViewPageBinding at index 34.
                  case 31: {
                    if ("layout/server_message_view_0".equals(tag)) {
                        return new WebViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for server_message_view is invalid. Received: " + tag);
                }
                  // Index 32: tracking_consent_view yields TrackingConsentViewBinding.
                  case 32: {
                    if ("layout/tracking_consent_view_0".equals(tag)) {
                        return new TrackingConsentViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tracking_consent_view is invalid. Received: " + tag);
                }
                  // Index 33: tracking_detail_view yields ToolbarBinding.
                  case 33: {
                    if ("layout/tracking_detail_view_0".equals(tag)) {
                        return new ToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tracking_detail_view is invalid. Received: " + tag);
                }
                  // Index 34, the last entry: webview_container_template yields
                  // WebViewPageBinding. Adding a layout needs a new index, a table entry and a
                  // case here, all kept in step.
                  case 34: {
                    if ("layout/webview_container_template_0".equals(tag)) {
                        return new WebViewPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_container_template is invalid. Received: " + tag);
                }
                  // No index put in the table reaches this branch, since each of 1 to 34 has its
                  // own case; it falls through to return null.
                  default:
                    break;
            }
        }
        // Reached only for layout ids that are not in the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(
        DataBindingComponent bindingComponent,
        View[] views, int layoutId
    ) {
        // A null or empty array returns null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload, but only the first view's tag is checked.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No binding is built from several views here: a known layout whose first view has a tag
        // returns null, just as an unknown layout does.
        return null;
    }

}
