/*
 * Base for challenge UI elements, carrying the challenge flow and message category parsed from
 * JSON. parse reads the flow code first, then builds the matching subclass for that flow.
 * Instances can also be written to and restored from a Parcel. Subclasses write and read their own
 * fields after these two.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import atd.exception.ProtocolException;
import atd.protocol.ChallengeFlow;
import atd.protocol.ErrorCode;
import atd.protocol.MessageCategory;
import atd.strings.StringDecoder;

/**
 * Challenge UI component options.
 */
public class UiElement extends JsonMessageParser implements Parcelable {
    private final ChallengeFlow type;
    private final MessageCategory category;

    public UiElement(final JSONObject data) throws ProtocolException {
        super(data);

        try {
            // ChallengeFlow.fromCode receives the raw integer, while the category string must be
            // non-empty through readString.
            type = ChallengeFlow.fromCode(data.getInt(StringDecoder.decode(-99311192697408L)));
            category = MessageCategory.fromString(this.readString(data, StringDecoder.decode(-99336962501184L)));
        } catch (final JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-98619702962752L), e, ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    public static UiElement parse(final JSONObject data) throws ProtocolException {
        final int flowCode;
        try {
            // The flow code is read before any object is built. A missing or non-integer value
            // gives MESSAGE_RECEIVED_INVALID rather than the DATA_ELEMENT_MISSING used by the
            // constructor.
            flowCode = data.getInt(StringDecoder.decode(-99379912174144L));
        } catch (final JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-99405681977920L), e,
                    ErrorCode.MESSAGE_RECEIVED_INVALID);
        }

        final ChallengeFlow flow = ChallengeFlow.fromCode(flowCode);
        // SINGLE_SELECT and MULTI_SELECT share one class. Any other flow reaching the default
        // throws an unchecked RuntimeException with the code appended, not a ProtocolException.
        switch (flow) {
            case SINGLE_TEXT_INPUT:
                return new ChallengeNoticeResponse(data);
            case SINGLE_SELECT:
            case MULTI_SELECT:
                return new ChallengeSelectResponse(data);
            case OUT_OF_BAND:
                return new ChallengeRenderResponse(data);
            case HTML_UI:
                return new HtmlUiElement(data);
            default:
                throw new RuntimeException(StringDecoder.decode(-99482991389248L) +
                        flowCode);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison keeps a subclass instance from equaling a base instance. The
        // subclass equals methods then add their own fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UiElement uiElement = (UiElement) o;

        if (type != uiElement.type) {
            return false;
        }
        return category == uiElement.category;

    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        return result;
    }

    public static final Creator<UiElement> CREATOR = new Creator<UiElement>() {
        @Override
        public UiElement createFromParcel(final Parcel in) {
            return new UiElement(in);
        }

        @Override
        public UiElement[] newArray(final int size) {
            return new UiElement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel dest, final int flags) {
        // The flow goes out as its integer code and the category as its enum name. The Parcel
        // constructor reads them back in this order.
        dest.writeInt(type.getCode());
        dest.writeString(category.name());
    }

    /**
     * Parcelable creators cannot throw checked exceptions, so a ProtocolException from fromCode or
     * fromString is wrapped in a RuntimeException carrying the same message.
     */
    public UiElement(final Parcel in) {
        super(in);
        try {
            type = ChallengeFlow.fromCode(in.readInt());
            category = MessageCategory.fromString(in.readString());
        } catch (final ProtocolException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public ChallengeFlow getType() {
        return type;
    }
}
