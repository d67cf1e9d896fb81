/*
 * Bundles eight values in untyped fields that two constructors fill in unrelated ways. The Context
 * constructor resolves a calendar style and reads seven resource ids from it, passing each through
 * com.google.android.material.datepicker.a.a; it also builds a Paint from one color entry. The
 * view constructor stores eight layout views in the same fields instead. Because every field is an
 * Object, a reader has to know which constructor built the instance and cast to match.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

public final class CalendarStyleHolder {
    public final Object startYearStyle;
    public final Object selectedDayStyle;
    public final Object todayStyle;
    public final Object rangeStyle;
    public final Object inRangeStyle;
    public final Object yearStyle;
    public final Object dayStyle;
    public final Object dividerPaint;

    public CalendarStyleHolder(Context context) {
        // The int returned by hf.b_2.c, given the materialCalendarStyle attribute and the
        // MaterialCalendar class name, is the style resource whose attributes are read below.
        int resolvedAttributesId = hf.b_2.c(context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName());
        TypedArray calendarStyle = context.obtainStyledAttributes(resolvedAttributesId, tl.i_2.K);
        // getResourceId returns 0 when the entry at that index is not set, and that 0 is what gets
        // passed on.
        this.startYearStyle = com.google.android.material.datepicker.a.a(context, calendarStyle.getResourceId(3, 0));
        this.selectedDayStyle = com.google.android.material.datepicker.a.a(context, calendarStyle.getResourceId(1, 0));
        this.todayStyle = com.google.android.material.datepicker.a.a(context, calendarStyle.getResourceId(2, 0));
        this.rangeStyle = com.google.android.material.datepicker.a.a(context, calendarStyle.getResourceId(4, 0));
        // Index 6 is read as a color list, not a resource id; its default color becomes the
        // paint's color a few steps later.
        ColorStateList itemColor = hf.c_2.a(context, calendarStyle, 6);
        this.inRangeStyle = com.google.android.material.datepicker.a.a(context, calendarStyle.getResourceId(8, 0));
        this.yearStyle = com.google.android.material.datepicker.a.a(context, calendarStyle.getResourceId(7, 0));
        this.dayStyle = com.google.android.material.datepicker.a.a(context, calendarStyle.getResourceId(9, 0));
        Paint paint = new Paint();
        this.dividerPaint = paint;
        paint.setColor(itemColor.getDefaultColor());
        // recycle() has to come after the last read, because a TypedArray must not be used once it
        // has been returned to the pool.
        calendarStyle.recycle();
    }

    /**
     * Fields are filled by position, not by name: for example doneBtn lands in rangeStyle and
     * toolbar lands in dividerPaint.
     */
    public CalendarStyleHolder(ConstraintLayout bottomBar, Button doneBtn, ConstraintLayout root, RecyclerView rvDates,
                         ImageView ivToday, TGTGLoadingView pbLoadingInformation,
                         LinearLayout llMonth, ActionToolbarBinding toolbar) {
        this.startYearStyle = bottomBar;
        this.rangeStyle = doneBtn;
        this.todayStyle = root;
        this.inRangeStyle = rvDates;
        this.yearStyle = ivToday;
        this.dayStyle = pbLoadingInformation;
        this.selectedDayStyle = llMonth;
        this.dividerPaint = toolbar;
    }
}
