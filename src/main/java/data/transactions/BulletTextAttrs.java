/*
 * Index into the TypedArray from obtainStyledAttributes in the same order as this array.
 */
package data.transactions;

import com.app.tgtg.R;

/**
 * The attributes a bullet text view reads, in index order: text, padding, text style.
 */
public final class BulletTextAttrs {
    public static final int[] attrs = R.styleable.BulletTextView;

    private BulletTextAttrs() {
    }
}
