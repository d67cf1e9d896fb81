/*
 * Parses a challenge response that also carries four rendering values. Interface, UI type and HTML
 * URL are optional and stay null when absent, while rendering options are required. The JSON
 * constructor lets ChallengeResponse2 read the common fields first and then reads these four. The
 * Parcel constructor reads them back in the order writeToParcel writes them, and equals and
 * hashCode extend the superclass results with all four.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import atd.exception.ProtocolException;
import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChallengeRenderResponse extends ChallengeResponse2 {

    private final String acsInterface;

    private final String acsUiType;

    private final String acsHtmlUrl;

    private final String acsRenderingOptions;

    public ChallengeRenderResponse(JSONObject paramsJson) throws ProtocolException {
        super(paramsJson);
        // readOptionalString leaves these three fields null instead of failing, so their getters
        // may return null.
        acsInterface = readOptionalString(paramsJson, StringDecoder.decode(-91962503653952L));
        acsUiType = readOptionalString(paramsJson, StringDecoder.decode(-92026928163392L));
        acsHtmlUrl = readOptionalString(paramsJson, StringDecoder.decode(-92078467770944L));
        try {
            // This is the only required value in this class; a missing entry becomes a
            // ProtocolException with DATA_ELEMENT_MISSING.
            acsRenderingOptions = readString(paramsJson, StringDecoder.decode(-91829359667776L));
        } catch (JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-91928143915584L), e, ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the class is final, comparing against this exact class behaves like a getClass()
        // check and excludes every other ChallengeResponse2 type.
        if (o == null || ChallengeRenderResponse.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ChallengeRenderResponse that = (ChallengeRenderResponse) o;

        if (acsInterface != null ? !acsInterface.equals(that.acsInterface) : that.acsInterface != null)
            return false;
        if (acsUiType != null ? !acsUiType.equals(that.acsUiType) : that.acsUiType != null)
            return false;
        if (acsHtmlUrl != null ? !acsHtmlUrl.equals(that.acsHtmlUrl) : that.acsHtmlUrl != null)
            return false;
        return acsRenderingOptions != null ? acsRenderingOptions.equals(that.acsRenderingOptions) : that.acsRenderingOptions == null;
    }

    @Override
    public int hashCode() {
        // The superclass hash is multiplied by 31 once per field, with null contributing 0. With
        // all four fields null the result is super.hashCode() times 923521 (31 to the fourth
        // power), wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (acsInterface != null ? acsInterface.hashCode() : 0);
        result = 31 * result + (acsUiType != null ? acsUiType.hashCode() : 0);
        result = 31 * result + (acsHtmlUrl != null ? acsHtmlUrl.hashCode() : 0);
        result = 31 * result + (acsRenderingOptions != null ? acsRenderingOptions.hashCode() : 0);
        return result;
    }

    public String getAcsInterface() {
        return acsInterface;
    }

    public String getAcsUiType() {
        return acsUiType;
    }

    public String getAcsHtmlUrl() {
        return acsHtmlUrl;
    }

    public String getAcsRenderingOptions() {
        return acsRenderingOptions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order must mirror the Parcel constructor: interface, UI type, HTML URL, then
        // rendering options, all after the superclass data.
        dest.writeString(acsInterface);
        dest.writeString(acsUiType);
        dest.writeString(acsHtmlUrl);
        dest.writeString(acsRenderingOptions);
    }

    public ChallengeRenderResponse(Parcel in) {
        super(in);
        acsInterface = in.readString();
        acsUiType = in.readString();
        acsHtmlUrl = in.readString();
        acsRenderingOptions = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChallengeRenderResponse> CREATOR = new Parcelable.Creator<ChallengeRenderResponse>() {
        @Override
        public ChallengeRenderResponse createFromParcel(Parcel in) {
            return new ChallengeRenderResponse(in);
        }

        @Override
        public ChallengeRenderResponse[] newArray(int size) {
            return new ChallengeRenderResponse[size];
        }
    };

}
