/*
 * Holds up to three image URIs, one per size, read from a JSON object or a Parcel. At least one
 * must be present: an object with none of the three keys is rejected as
 * DATA_ELEMENT_INVALID_FORMAT. parseOptional returns null when the enclosing key is missing and
 * wraps inner failures with the key name. In a Parcel, each URI is written as a string and an
 * absent URI as a null string, so readUri turns null or empty back into null.
 */
package app.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import atd.exception.ProtocolException;
import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

public final class ImageUris extends JsonMessageParser implements Parcelable {
    private final Uri smallUri;
    private final Uri mediumUri;
    private final Uri largeUri;

    public ImageUris(final JSONObject data) throws ProtocolException {
        super(data);

        smallUri = readOptionalUri(data, StringDecoder.decode(-97189478853184L));
        mediumUri = readOptionalUri(data, StringDecoder.decode(-97228133558848L));
        largeUri = readOptionalUri(data, StringDecoder.decode(-97241018460736L));

        // Each key is optional on its own. For example, an object holding only the medium URI is
        // accepted, while an empty object fails here.
        if (smallUri == null && mediumUri == null && largeUri == null) {
            throw new ProtocolException(StringDecoder.decode(-97301148002880L),
                    ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
        }
    }

    public static ImageUris parseOptional(final JSONObject data, final String key)
            throws ProtocolException {
        final ImageUris result;
        // optJSONObject yields null both when the key is missing and when its value is not an
        // object, so either case returns null rather than failing.
        final JSONObject branding = data.optJSONObject(key);
        if (branding != null) {
            try {
                result = new ImageUris(branding);
            } catch (final ProtocolException e) {
                // The original exception is kept as the cause. The rethrown message gains the key
                // name so the failing field can be identified.
                throw new ProtocolException(StringDecoder.decode(-96820111665728L) + key, e,
                        ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
            }
        } else {
            result = null;
        }
        return result;
    }

    public Uri getLargeUri() {
        return largeUri;
    }

    public Uri getMediumUri() {
        return mediumUri;
    }

    public Uri getSmallUri() {
        return smallUri;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so only another ImageUris can be equal.
        if (o == null || ImageUris.class != o.getClass()) {
            return false;
        }

        final ImageUris imageUris = (ImageUris) o;

        if (smallUri != null ? !smallUri.equals(imageUris.smallUri) : imageUris.smallUri != null) {
            return false;
        }
        if (mediumUri != null ?
                !mediumUri.equals(imageUris.mediumUri) :
                imageUris.mediumUri != null) {
            return false;
        }
        return largeUri != null ?
                largeUri.equals(imageUris.largeUri) :
                imageUris.largeUri == null;
    }

    @Override
    public int hashCode() {
        int result = smallUri != null ? smallUri.hashCode() : 0;
        result = 31 * result + (mediumUri != null ? mediumUri.hashCode() : 0);
        result = 31 * result + (largeUri != null ? largeUri.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order small, medium, large must match the three readUri calls in the Parcel
        // constructor.
        writeUri(dest, smallUri);
        writeUri(dest, mediumUri);
        writeUri(dest, largeUri);
    }

    private Uri readUri(final Parcel in) {
        final String uri = in.readString();
        // TextUtils.isEmpty treats null and "" alike, so both restore an absent URI.
        return (!TextUtils.isEmpty(uri)) ? Uri.parse(uri) : null;
    }

    private void writeUri(final Parcel dest, Uri uri) {
        if (uri != null) {
            dest.writeString(uri.toString());
        } else {
            dest.writeString(null);
        }
    }

    public static final Creator<ImageUris> CREATOR = new Creator<ImageUris>() {
        @Override
        public ImageUris createFromParcel(final Parcel in) {
            return new ImageUris(in);
        }

        @Override
        public ImageUris[] newArray(final int size) {
            return new ImageUris[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ImageUris(final Parcel in) {
        super(in);

        smallUri = readUri(in);
        mediumUri = readUri(in);
        largeUri = readUri(in);
    }
}
