/*
 * Data-binding base for the rating card. It holds the close button, five star images, the store
 * and title texts, the would-buy-again controls, and the submit and negative buttons. A subclass
 * hands in the views that fill most fields. The constructor then finds eleven more views by id
 * under the root, so those fields are null when the inflated layout lacks the id. The getters
 * return the same objects as the fields, and inflate builds the card from the discover_rating
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackBaseBinding extends ViewDataBinding {
  /**
   * The card binds no observable fields, and subclasses pass 0 as _localFieldCount to match.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final Button negativeButton;

  public final Button submitButton;

  public final TextView bucketTitleText;

  public final CardView cardView;

  public final ImageView closeButton;

  public final TextView collectedInfoText;

  public final ConstraintLayout contentLayout;

  public final TextView ratingHelperText;

  public final ImageView starFiveImage;

  public final ImageView starFourImage;

  public final ImageView starOneImage;

  public final ImageView starThreeImage;

  public final ImageView starTwoImage;

  public final TextView storeNameText;

  public final TextView titleText;

  public final TextView titlePostText;

  public final ImageView wouldBuyAgainIcon;

  public final RelativeLayout wouldBuyAgainLayout;

  public final TextView wouldBuyAgainNegativeButton;

  public final TextView wouldBuyAgainPositiveButton;

  public final TextView wouldBuyAgainTitle;

  public final TextView wouldBuyAgainTitlePost;

  /** Views of the rating card's post-rating step (read by its animation listeners). */
  public final TextView ratingText, pickupTimeText, titlePost, totalText, packagingText;

  /**
   * These are typed as plain View, so a caller must cast them before making type-specific calls.
   */
  public final View scrollView, actionLayout, ratingContainer, starsLayout, ratingTitle,
      ratingDescription, path;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FeedbackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, Button submitButton, TextView bucketTitleText, CardView cardView,
      ImageView closeButton, TextView collectedInfoText, ConstraintLayout contentLayout,
      TextView ratingHelperText, ImageView starFiveImage, ImageView starFourImage,
      ImageView starOneImage, ImageView starThreeImage, ImageView starTwoImage,
      TextView storeNameText, TextView titleText, TextView titlePostText,
      LinearLayout wouldBuyAgainBtns, ImageView wouldBuyAgainIcon,
      RelativeLayout wouldBuyAgainLayout, TextView wouldBuyAgainNegativeBtn,
      TextView wouldBuyAgainPositiveBtn, TextView wouldBuyAgainTitle,
      TextView wouldBuyAgainTitlePost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.submitButton = submitButton;
    this.bucketTitleText = bucketTitleText;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.collectedInfoText = collectedInfoText;
    this.contentLayout = contentLayout;
    this.ratingHelperText = ratingHelperText;
    this.starFiveImage = starFiveImage;
    this.starFourImage = starFourImage;
    this.starOneImage = starOneImage;
    this.starThreeImage = starThreeImage;
    this.starTwoImage = starTwoImage;
    this.storeNameText = storeNameText;
    this.titleText = titleText;
    this.titlePostText = titlePostText;
    this.wouldBuyAgainIcon = wouldBuyAgainIcon;
    this.wouldBuyAgainLayout = wouldBuyAgainLayout;
    this.wouldBuyAgainNegativeButton = wouldBuyAgainNegativeBtn;
    this.wouldBuyAgainPositiveButton = wouldBuyAgainPositiveBtn;
    this.wouldBuyAgainTitle = wouldBuyAgainTitle;
    this.wouldBuyAgainTitlePost = wouldBuyAgainTitlePost;
    // titlePost is the same TextView as titlePostText, not a separate lookup.
    this.titlePost = titlePostText;
    // findViewById searches the tree under _root and returns the first match, or null if there is
    // none. These fields are final, so a miss stays null for the life of the binding.
    this.ratingText = _root.findViewById(com.app.tgtg.R.id.ratingText);
    this.pickupTimeText = _root.findViewById(com.app.tgtg.R.id.pickupTimeText);
    this.totalText = _root.findViewById(com.app.tgtg.R.id.totalText);
    this.packagingText = _root.findViewById(com.app.tgtg.R.id.packagingText);
    this.scrollView = _root.findViewById(com.app.tgtg.R.id.scrollView);
    this.actionLayout = _root.findViewById(com.app.tgtg.R.id.actionLayout);
    this.ratingContainer = _root.findViewById(com.app.tgtg.R.id.ratingContainer);
    this.starsLayout = _root.findViewById(com.app.tgtg.R.id.starsLayout);
    this.ratingTitle = _root.findViewById(com.app.tgtg.R.id.ratingTitle);
    this.ratingDescription = _root.findViewById(com.app.tgtg.R.id.ratingDescription);
    this.path = _root.findViewById(com.app.tgtg.R.id.path);
  }

  /** Inflates discover_rating, the rating card of discover. */
  public static FeedbackBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.inflate returns the binding class for discover_rating. The result is typed
    // as FeedbackBaseBinding, so that class must extend it, or a ClassCastException is thrown.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tgtg.R.layout.discover_rating, root,
        attachToRoot);
  }

  /** The views under the ids of the layout, as the rating card reads them. */
  public Button getBtnSubmit() {
    return submitButton;
  }

  public Button getBtnNegative() {
    return negativeButton;
  }

  public ImageView getCloseBtn() {
    return closeButton;
  }

  public ImageView getStarOne() {
    return starOneImage;
  }

  public ImageView getStarTwo() {
    return starTwoImage;
  }

  public ImageView getStarThree() {
    return starThreeImage;
  }

  public ImageView getStarFour() {
    return starFourImage;
  }

  public ImageView getStarFive() {
    return starFiveImage;
  }
}
