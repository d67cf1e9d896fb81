/*
 * Because it is Parcelable, a choice can be written into a Parcel, Bundle or Intent.
 */
package atd.model;

import android.os.Parcelable;

/** One choice of a select challenge: the name sent back and the text shown. */
public interface SelectItem extends Parcelable {
    String getName();

    String getText();
}
