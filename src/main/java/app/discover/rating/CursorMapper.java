/*
 * Turns database cursors into results for the event store: one shared instance reads rows into
 * records, and the others only answer whether a query returned any rows. The same class also
 * serves as a JSON object reader, a min-SDK extractor and a default-value provider, and none of
 * these three look at the kind.
 */
package app.discover.rating;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import java.util.ArrayList;
import java.util.List;

import errors.Errors;
import persistence.EventStore;
import format.DataFormat;
import app.discover.feed.ItemRepository;
import items.ValueProvider;
import json.JsonParser;
import mapping.ValueMapping;
import records.DefaultRecord;
import records.Record;
import versions.VersionInfo;

public final class CursorMapper implements
        EventStore.Function,
        VersionInfo.Extractor,
        JsonParser.ObjectReader,
        ValueProvider {

    /**
     * Shared instances, one per kind; kinds 2 to 5 all behave alike in apply.
     */
    public static final CursorMapper itemsMapper = new CursorMapper(1);
    public static final CursorMapper countMapper = new CursorMapper(2);
    public static final CursorMapper flagMapper = new CursorMapper(3);
    public static final CursorMapper sizeMapper = new CursorMapper(4);
    public static final CursorMapper defaultMapper = new CursorMapper(5);

    // Kind 1 reads rows into records; every other kind reports whether the cursor has rows.
    public final int kind;

    public CursorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader reader) {
        return JsonParser.parse(reader);
    }

    @Override
    public String getMinSdkString(Object context) {
        ApplicationInfo appInfo = ((Context)context).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so on older devices, or when the
        // info is null, the result is an empty string.
        return ((appInfo != null) && Build.VERSION.SDK_INT >= 24) ? String.valueOf(appInfo.minSdkVersion) : "";
    }

    @Override
    public Object getDefaultValue(ItemRepository builder) {
        Object connectionError = Errors.CONNECTION_ERROR;
        // Returns -1 whatever repository is passed.
        return -1;
    }

    @Override
    public Object apply(Object o) {
        boolean adjustedMap = true;
        switch (kind) {
            case 4:
                Cursor sizeCursor = (Cursor)o;
                DataFormat productSize = EventStore.DEFAULT_FORMAT;
                // Returns a Boolean: true when the cursor holds at least one row, false when it is
                // empty.
                return sizeCursor.getCount() > 0 ? adjustedMap : false;
            case 3:
                Cursor flagCursor = (Cursor)o;
                DataFormat flagConstraints = EventStore.DEFAULT_FORMAT;
                return flagCursor.getCount() > 0 ? adjustedMap : false;
            case 5:
                Cursor defaultCursor = (Cursor)o;
                DataFormat defaultConstraints = EventStore.DEFAULT_FORMAT;
                return defaultCursor.getCount() > 0 ? adjustedMap : false;
            case 2:
                Cursor countCursor = (Cursor)o;
                DataFormat constraints = EventStore.DEFAULT_FORMAT;
                return countCursor.getCount() > 0 ? adjustedMap : false;
            case 1:
                Cursor itemsCursor = (Cursor)o;
                DataFormat itemConstraints = EventStore.DEFAULT_FORMAT;
                List<Object> items = new ArrayList<>();
                // moveToNext starts from the cursor's current position, so rows before it are
                // skipped; an empty cursor gives an empty list.
                while (itemsCursor.moveToNext()) {
                    Record.Builder builder = Record.builder();
                    // Column 1 is the name, column 2 an int mapped through ValueMapping.fromInt,
                    // and column 3 optional Base64 image text.
                    builder.setName(itemsCursor.getString(1));
                    builder.setValue(ValueMapping.fromInt(itemsCursor.getInt(2)));
                    String imageString = itemsCursor.getString(3);
                    // A null column leaves the extras null; flags 0 is Base64.DEFAULT, and
                    // malformed text makes decode throw IllegalArgumentException.
                    byte[] imageBytes = imageString == null ? null : Base64.decode(imageString, 0);
                    // The cast requires Record.builder() to return a DefaultRecord.Builder,
                    // otherwise a ClassCastException is thrown.
                    DefaultRecord.Builder recordBuilder = (DefaultRecord.Builder) builder;
                    recordBuilder.extras = imageBytes;
                    items.add(builder.build());
                }
                return items;
            default:
                Cursor otherCursor = (Cursor)o;
                DataFormat otherConstraints = EventStore.DEFAULT_FORMAT;
                return otherCursor.getCount() > 0 ? adjustedMap : false;
        }

    }

}
