/*
 * View holder for the item detail screen, built by hand rather than through data binding. inflate
 * inflates item_detail, finds each view by id and passes them to the constructor in order, then
 * fills the top-bar fields that the constructor does not take. The root MotionLayout serves as
 * both rootMotionLayout and motionLayout. btnPositive and nearByStoresView are second names for
 * reserveButton and nearbyStoresModule. An id missing from the layout leaves its field null
 * instead of failing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleView;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.MessageBarView;

public final class ItemDetailBinding {
  public final MotionLayout rootMotionLayout;

  public final ItemAddressModuleView addressModule;

  public final LinearLayout leftInfoLayout;

  public final LinearLayout rightInfoLayout;

  public final ImageView photoImage;

  public final TextView nameText;

  public final Button reserveButton;

  public final TextView subtitleText;

  public final ImageView iconImage;

  public final DescriptionModuleView descriptionModule;

  public final ObjectQuad headerBinding;

  public final RelativeLayout bottomBar;

  public final TextView priceText;

  public final ImageButton backButton;

  public final LinearLayout storeInfoLayout;

  public final LinearLayout pickupInfoLayout;

  public final ImageButton favoriteButton;

  public final LinearLayout ratingLayout;

  public final ConstraintLayout contentLayout;

  public final TextView ratingText;

  public final TextView reviewText;

  public final TextView totalText;

  public final FavoriteIconView favoriteIcon;

  public final NestedScrollView scrollView;

  public final ImageView shareIcon;

  public final LinearLayout actionLayout;

  public final MessageBarView messageBar;

  /**
   * Same object as rootMotionLayout when the binding is built through inflate.
   */
  public final MotionLayout motionLayout;

  public final NearByStoresModuleView nearbyStoresModule;

  public final TextView storesText;

  public final PackagingInfoModuleView packagingInfoModule;

  public final TextView packagingText;

  public final TextView pickupTimeText;

  public final ItemRatingModuleView ratingModule;

  public final SoldOutStateModuleView soldOutModule;

  public final TextView addressText;

  public final TextView distanceText;

  public final LinearLayout warningLayout;

  public final TextView warningText;

  public final TextView hintText;

  public final TextView footerText;

  public final TextView legalText;

  /**
   * The parameters are positional and many share a type. The argument list in inflate must line up
   * with them one for one, because a shifted TextView or LinearLayout still compiles but lands in
   * the wrong field.
   */
  public ItemDetailBinding(MotionLayout rootView,
      ItemAddressModuleView addressModule, LinearLayout leftInfoLayout,
      LinearLayout rightInfoLayout, ImageView photoImage,
      TextView nameText, Button reserveButton, TextView subtitleText,
      ImageView iconImage, DescriptionModuleView descriptionModule,
      ObjectQuad headerBinding, LinearLayout packagingContainerLayout,
      RelativeLayout bottomBar, TextView priceText,
      ImageButton backButton, LinearLayout storeInfoLayout,
      LinearLayout pickupInfoLayout, ImageButton favoriteButton,
      LinearLayout ratingLayout, ConstraintLayout contentLayout,
      ConstraintLayout shareButton, TextView ratingText,
      TextView reviewText, TextView totalText,
      FavoriteIconView favoriteIcon, NestedScrollView scrollView,
      ImageView shareIcon, LinearLayout profileLayout,
      LinearLayout actionLayout, ImageView alertIcon,
      MessageBarView messageBar, MotionLayout motionLayout,
      NearByStoresModuleView nearbyStoresModule, TextView storesText,
      LinearLayout nearbyStoresContainerLayout,
      PackagingInfoModuleView packagingInfoModule, TextView packagingText,
      TextView pickupTimeText, LinearLayout profileContainerLayout,
      ImageView profileImage, ItemRatingModuleView ratingModule,
      SoldOutStateModuleView soldOutModule, View toolbar,
      TextView addressText, LinearLayout topBar,
      TextView distanceText, ImageView pickupLocationIcon,
      LinearLayout warningLayout, LinearLayout warningContainerLayout,
      TextView warningText, TextView hintText, TextView footerText,
      TextView legalText) {
    this.rootMotionLayout = rootView;
    this.addressModule = addressModule;
    this.leftInfoLayout = leftInfoLayout;
    this.rightInfoLayout = rightInfoLayout;
    this.photoImage = photoImage;
    this.nameText = nameText;
    this.reserveButton = reserveButton;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.descriptionModule = descriptionModule;
    this.headerBinding = headerBinding;
    this.bottomBar = bottomBar;
    this.priceText = priceText;
    this.backButton = backButton;
    this.storeInfoLayout = storeInfoLayout;
    this.pickupInfoLayout = pickupInfoLayout;
    this.favoriteButton = favoriteButton;
    this.ratingLayout = ratingLayout;
    this.contentLayout = contentLayout;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
    this.totalText = totalText;
    this.favoriteIcon = favoriteIcon;
    this.scrollView = scrollView;
    this.shareIcon = shareIcon;
    this.actionLayout = actionLayout;
    this.messageBar = messageBar;
    this.motionLayout = motionLayout;
    this.nearbyStoresModule = nearbyStoresModule;
    this.storesText = storesText;
    this.packagingInfoModule = packagingInfoModule;
    this.packagingText = packagingText;
    this.pickupTimeText = pickupTimeText;
    this.ratingModule = ratingModule;
    this.soldOutModule = soldOutModule;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.warningLayout = warningLayout;
    this.warningText = warningText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.legalText = legalText;
    // Assigned last. Because nearByStoresView is final, this constructor is the only place it can
    // be set.
    this.nearByStoresView = nearbyStoresModule;
  }

  /** The alias the screen and its listeners read the nearby-stores module under. */
  public final NearByStoresModuleView nearByStoresView;

  /** Top-bar containers, store name and primary (reserve) button, as the insets listener reads them. */
  public LinearLayout ibBackContainer;
  public LinearLayout ibFavoriteContainer;
  public LinearLayout ibShareContainer;
  public TextView tvStoreNameTop;
  public Button btnPositive;

  /**
   * Returns the view the constructor received as rootView.
   */
  public MotionLayout getRoot() {
    return rootMotionLayout;
  }

  /** Inflates item_detail; the header is not held (null). */
  public static ItemDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against. The
    // caller must add the returned root to a window or container itself.
    MotionLayout root = (MotionLayout) inflater.inflate(R.layout.item_detail, null, false);
    // Each findViewById infers its target type from the matching constructor parameter, so a view
    // of another class under that id throws ClassCastException here. root is passed again at the
    // motionLayout position, which makes motionLayout the same object as rootMotionLayout.
    ItemDetailBinding binding = new ItemDetailBinding(
        root, root.findViewById(R.id.addressModule), root.findViewById(R.id.leftInfoLayout),
        root.findViewById(R.id.rightInfoLayout), root.findViewById(R.id.photoImage), root.findViewById(R.id.nameText),
        root.findViewById(R.id.reserveButton), root.findViewById(R.id.subtitleText), root.findViewById(R.id.iconImage),
        root.findViewById(R.id.descriptionModule), null, root.findViewById(R.id.packagingContainerLayout),
        root.findViewById(R.id.bottomBar), root.findViewById(R.id.priceText), root.findViewById(R.id.backButton),
        root.findViewById(R.id.storeInfoLayout), root.findViewById(R.id.pickupInfoLayout), root.findViewById(R.id.favoriteButton),
        root.findViewById(R.id.ratingLayout), root.findViewById(R.id.contentLayout), root.findViewById(R.id.shareButton),
        root.findViewById(R.id.ratingText), root.findViewById(R.id.reviewText), root.findViewById(R.id.totalText),
        root.findViewById(R.id.favoriteIcon), root.findViewById(R.id.scrollView), root.findViewById(R.id.shareIcon),
        root.findViewById(R.id.profileLayout), root.findViewById(R.id.actionLayout), root.findViewById(R.id.alertIcon),
        root.findViewById(R.id.messageBar), root, root.findViewById(R.id.nearbyStoresModule),
        root.findViewById(R.id.storesText), root.findViewById(R.id.nearbyStoresContainerLayout), root.findViewById(R.id.packagingInfoModule),
        root.findViewById(R.id.packagingText), root.findViewById(R.id.pickupTimeText), root.findViewById(R.id.profileContainerLayout),
        root.findViewById(R.id.profileImage), root.findViewById(R.id.ratingModule), root.findViewById(R.id.soldOutModule),
        root.findViewById(R.id.toolbar), root.findViewById(R.id.addressText), root.findViewById(R.id.topBar),
        root.findViewById(R.id.distanceText), root.findViewById(R.id.pickupLocationIcon), root.findViewById(R.id.warningLayout),
        root.findViewById(R.id.warningContainerLayout), root.findViewById(R.id.warningText), root.findViewById(R.id.hintText),
        root.findViewById(R.id.footerText), root.findViewById(R.id.legalText));
    // These ids are looked up after construction, and each stays null if item_detail lacks it.
    binding.ibBackContainer = root.findViewById(R.id.ibBackContainer);
    binding.ibFavoriteContainer = root.findViewById(R.id.ibFavoriteContainer);
    binding.ibShareContainer = root.findViewById(R.id.ibShareContainer);
    binding.tvStoreNameTop = root.findViewById(R.id.tvStoreNameTop);
    // No lookup happens here. btnPositive points to the view already held in reserveButton, so it
    // is null if that view was not found.
    binding.btnPositive = binding.reserveButton;
    return binding;
  }
}
