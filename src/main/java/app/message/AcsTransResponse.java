/*
 * Extends the shared challenge response with one more value, transStatusReason, which must be
 * present in the JSON or construction fails with a ProtocolException flagged DATA_ELEMENT_MISSING.
 * Equality, hashing and parceling each run the ChallengeResponse2 logic first and then add this
 * field. A subclass therefore keeps the parent's field order in its parcel.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import atd.exception.ProtocolException;
import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AcsTransResponse extends ChallengeResponse2 {

    private final String transStatusReason;

    public AcsTransResponse(JSONObject paramsJson) throws ProtocolException {
        super(paramsJson);
        try {
            // Read with the inherited readString; a JSONException here is wrapped with
            // DATA_ELEMENT_MISSING and the object is not built.
            transStatusReason = readString(paramsJson, StringDecoder.decode(-92465014827584L));
        } catch (JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-92868741753408L), e, ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares runtime classes rather than using instanceof, so an AcsTransResponse never
        // equals a ChallengeNoticeResponse or ChallengeSelectResponse built from the same JSON.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AcsTransResponse that = (AcsTransResponse) o;

        return transStatusReason != null ? transStatusReason.equals(that.transStatusReason) : that.transStatusReason == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (transStatusReason != null ? transStatusReason.hashCode() : 0);
        return result;
    }

    public String getTransStatusReason() {
        return transStatusReason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass data, matching the read order in the Parcel constructor
        // below.
        dest.writeString(transStatusReason);
    }

    public AcsTransResponse(Parcel in) {
        super(in);
        transStatusReason = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AcsTransResponse> CREATOR = new Parcelable.Creator<AcsTransResponse>() {
        @Override
        public AcsTransResponse createFromParcel(Parcel in) {
            return new AcsTransResponse(in);
        }

        @Override
        public AcsTransResponse[] newArray(int size) {
            return new AcsTransResponse[size];
        }
    };

}
