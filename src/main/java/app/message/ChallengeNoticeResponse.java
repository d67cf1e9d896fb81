/*
 * Adds no fields to AcsTransResponse and only gives the same parsed data a distinct final type
 * with its own CREATOR. Parceling therefore rebuilds this class, and the parent's runtime-class
 * check in equals keeps it apart from a plain AcsTransResponse.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import atd.exception.ProtocolException;

import org.json.JSONObject;

public final class ChallengeNoticeResponse extends AcsTransResponse {

    public ChallengeNoticeResponse(JSONObject paramsJson) throws ProtocolException {
        super(paramsJson);
    }

    public ChallengeNoticeResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ChallengeNoticeResponse> CREATOR = new Parcelable.Creator<ChallengeNoticeResponse>() {
        @Override
        public ChallengeNoticeResponse createFromParcel(Parcel in) {
            return new ChallengeNoticeResponse(in);
        }

        @Override
        public ChallengeNoticeResponse[] newArray(int size) {
            return new ChallengeNoticeResponse[size];
        }
    };

}
