// Stands in for the date picker's package-private item style under its minified name (datepicker.a; the served Material names it otherwise and keeps it package-private): the colours and stroke one calendar item style sets.
package com.google.android.material.datepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;

public final class a {
    public final Rect insets;
    public final ColorStateList backgroundColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    private a(Rect insets, ColorStateList backgroundColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth) {
        this.insets = insets;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /** Reads the item style itemStyle (a MaterialCalendarItem style resource). */
    public static a a(Context context, int itemStyle) {
        if (itemStyle == 0) {
            throw new IllegalArgumentException("Cannot read a calendar item style with a style id of 0");
        }
        TypedArray values = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
        try {
            Rect insets = new Rect(
                    values.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                    values.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                    values.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                    values.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
            // Unlike Material's calendar item style, no item shape appearance is read, so only
            // insets, colours and stroke carry over.
            return new a(insets,
                    MaterialResources.getColorStateList(context, values, R.styleable.MaterialCalendarItem_itemFillColor),
                    MaterialResources.getColorStateList(context, values, R.styleable.MaterialCalendarItem_itemTextColor),
                    MaterialResources.getColorStateList(context, values, R.styleable.MaterialCalendarItem_itemStrokeColor),
                    values.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0));
        } finally {
            values.recycle();
        }
    }
}
