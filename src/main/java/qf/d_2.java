/*
 * Wraps Room's CursorUtil column lookup in a static helper; the private constructor keeps the
 * class from being instantiated.
 */
package qf;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Column lookup for the DAOs' cursor readers.
 */
public final class d_2 {
    private d_2() {
    }

    /** Index of the named column; throws when the cursor has no such column. */
    public static int l(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
