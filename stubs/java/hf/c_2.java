// Stands in for Material's MaterialResources under its minified name (hf.c): hands on to the served class's public getColorStateList.
package hf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

public final class c_2 {
    private c_2() {
    }

    /** The colour list at index of attributes (a colour resource or a plain colour), or null. */
    public static ColorStateList a(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
