/*
 * Small callback objects whose behaviour depends on the kind code passed at construction, serving
 * three interfaces. As a store function, apply either reads a single long from a cursor's next row
 * or, for kind 1, turns a failure into a synchronization exception about opening the database. As
 * a JSON parser, read builds a crash-report entry from a filename and Base64 contents. As a
 * repository callback, reportFlags collects nine remote-config experiment values and sends them as
 * analytics user properties, but only when tracking settings allow it.
 */
package app.analytics.store;

import app.biodata.AppSettings2;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import reports.CrashReporter;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import app.discover.feed.ItemRepository;
import repository.RepositoryCallback;

import kotlin.collections.MapsKt;

import config.RemoteConfig;

import encoders.DataEncoder;

import com.google.android.datatransport.Encoding;

import persistence.EventStore;

import serialization.ReportJsonTransform;


import analytics.Analytics;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class SharedCallbacks implements RepositoryCallback, EventStore.Function, ReportJsonTransform.ObjectParser {
    /**
     * Kind 0 takes the default branch of apply, so it yields the first column of the next cursor
     * row as a Long.
     */
    public static final SharedCallbacks CURSOR_LONG_MAPPER = new SharedCallbacks(0);
    /**
     * Kind 3 is meant to be used through reportFlags, which ignores kind; in apply it would fall
     * through to the cursor branch.
     */
    public static final SharedCallbacks FLAGS_REPORTER = new SharedCallbacks(3);
    /**
     * Selects the branch in apply; read and reportFlags do not look at it.
     */
    public final int kind;

    public SharedCallbacks(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        Object obj = null;
        switch (this.kind) {
            // Kind 1 treats the argument as the cause and always throws, so it never returns a
            // value.
            case 1:
                final Throwable t = (Throwable) o;
                final Encoding encoding = EventStore.ENCODING;
                throw new SynchronizationException("Timed out while trying to open db.", t);
            default:
                // Every kind except 1 expects a Cursor here; any other argument fails the cast
                // with ClassCastException.
                final Cursor cursor = (Cursor) o;
                final Encoding cursorEncoding = EventStore.ENCODING;
                // Only one row is read: with rows holding 7 and 9, the result is 7. An empty
                // cursor leaves obj null, so callers must handle a null result.
                if (cursor.moveToNext()) {
                    obj = Long.valueOf(cursor.getLong(0));
                }
                return obj;
        }
    }

    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        final DataEncoder jsonEncoder = ReportJsonTransform.JSON_ENCODER;
        jsonReader.beginObject();
        String name = null;
        byte[] value = null;
        // Keys are matched exactly and unknown keys are skipped. A key that appears twice keeps
        // its last value.
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            nextName.getClass();
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    jsonReader.skipValue();
                }
                else {
                    // Flag 2 is Base64.NO_WRAP, so the text is decoded as one line with no line
                    // breaks expected. Malformed input makes decode throw
                    // IllegalArgumentException.
                    value = Base64.decode(jsonReader.nextString(), 2);
                    if (value == null) {
                        throw new NullPointerException("Null contents");
                    }
                    continue;
                }
            }
            else {
                name = jsonReader.nextString();
                if (name == null) {
                    throw new NullPointerException("Null filename");
                }
            }
        }
        jsonReader.endObject();
        final StringBuilder sb = new StringBuilder();
        String str = "";
        // Both fields are required. The names of the missing ones are gathered so a single
        // exception lists them all. With neither present, concat becomes " filename contents" and
        // the message reads "Missing required properties: filename contents".
        if (name == null) {
            sb.append(" filename");
            str = sb.toString();
        }
        String concat = str;
        if (value == null) {
            concat = Intrinsics.stringPlus(str, " contents");
        }
        if (concat.isEmpty()) {
            return new CrashReporter(name, value, null);
        }
        throw new IllegalStateException(Intrinsics.stringPlus("Missing required properties:", concat));
    }

    @Override
    public final void reportFlags(final Object itemRepository) {
        try {
            final FeatureFlags featureFlags = FeatureFlags.INSTANCE;
            Intrinsics.checkNotNullParameter(itemRepository, "it");
            final Pair[] pairs = new Pair[9];
            final RemoteConfig remoteConfig = FeatureFlags.remoteConfig;

            pairs[0] = new Pair<>("Rename_Browse_As_Search", remoteConfig.getBoolean("Rename_Browse_As_Search"));

            pairs[1] = new Pair<>("Upsell_On_Order_View", remoteConfig.getString("Upsell_On_Order_View"));

            pairs[2] = new Pair<>("Rename_Browse_As_Map", featureFlags.isBrowseRenamedAsMap());

            pairs[3] = new Pair<>("Landing_Page_With_Video", featureFlags.getLandingPageWithVideo());

            pairs[4] = new Pair<>("Placement_Of_Tutorial_In_Onboarding", featureFlags.getTutorialPlacement());

            // Upper-casing with Locale.ROOT keeps the result independent of the device language,
            // so a value such as "variant_a" is always sent as "VARIANT_A".
            String upperCase = remoteConfig.getString("Polish_Payment_Method").toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            pairs[5] = new Pair<>("Polish_Payment_Method", upperCase);

            upperCase = remoteConfig.getString("Google_Pay_Button_Experiment").toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            pairs[6] = new Pair<>("Google_Pay_Button_Experiment", upperCase);

            pairs[7] = new Pair<>("Impact_Tracking_On_Celebration_Screen", remoteConfig.getString("Impact_Tracking_On_Celebration_Screen"));

            pairs[8] = new Pair<>("Discover_Experiment", remoteConfig.getString("Discover_Experiment"));

            final Map map = MapsKt.mapOf(pairs);
            // No properties are sent without consent for technically necessary tracking. The map
            // is still built first, so its remote-config reads happen either way.
            if (AppSettings2.getTrackingSettings().isTechnicallyNecessaryAllowed()) {
                final JSONObject value = new JSONObject();
                for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // JSONObject.put can throw the checked JSONException; the catch below rethrows
                    // it unchanged through sneakyThrow.
                    value.put((String)entry.getKey(), entry.getValue());
                }
                Analytics.getInstance().setUserProperties(value);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
