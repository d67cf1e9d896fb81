/*
 * Holds an HTML-based challenge UI element: the base UiElement fields plus required HTML and
 * optional JavaScript. It can be built from JSON, where a missing HTML key becomes
 * DATA_ELEMENT_MISSING, or rebuilt from a Parcel. The writeToParcel and Parcel-constructor pair
 * must read and write in the same order: the superclass fields first, then html, then javascript.
 */
package app.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import atd.exception.ProtocolException;
import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

public final class HtmlUiElement extends UiElement {
    private final String html;
    private final String javascript;

    public HtmlUiElement(final JSONObject data) throws ProtocolException {
        super(data);

        try {
            html = readString(data, StringDecoder.decode(-97674810157632L));
            // Absent means null. A key that is present but empty is rejected by
            // readOptionalString.
            javascript = readOptionalString(data, StringDecoder.decode(-97709169896000L));
        } catch (final JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-96957550619200L), e, ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    public String getHtml() {
        return html;
    }

    public String getJavascript() {
        return javascript;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HtmlUiElement)) {
            return false;
        }
        // UiElement.equals compares exact runtime classes, so an HtmlUiElement never equals a
        // plain UiElement in either direction. Beyond that, type and category must also match.
        if (!super.equals(o)) {
            return false;
        }

        final HtmlUiElement that = (HtmlUiElement) o;

        if (html != null ? !html.equals(that.html) : that.html != null) {
            return false;
        }
        return javascript != null ? javascript.equals(that.javascript) : that.javascript == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The standard 31-multiplier combination over the superclass hash and both strings,
        // consistent with equals; null strings contribute 0.
        result = 31 * result + (html != null ? html.hashCode() : 0);
        result = 31 * result + (javascript != null ? javascript.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(html);
        // A null javascript is written as a null string and reads back as null.
        dest.writeString(javascript);
    }

    public static final Creator<HtmlUiElement> CREATOR = new Creator<HtmlUiElement>() {
        @Override
        public HtmlUiElement createFromParcel(final Parcel in) {
            return new HtmlUiElement(in);
        }

        @Override
        public HtmlUiElement[] newArray(final int size) {
            return new HtmlUiElement[size];
        }
    };

    /**
     * The superclass constructor consumes its fields from the Parcel first, so the two reads below
     * line up with writeToParcel.
     */
    public HtmlUiElement(final Parcel in) {
        super(in);
        html = in.readString();
        javascript = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
