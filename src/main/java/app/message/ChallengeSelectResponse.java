/*
 * Parses a challenge response that offers choices. It builds on AcsTransResponse, so it also
 * requires the status reason, and adds a non-empty array of ChallengeSelectInfo entries. Equality,
 * hashing and parceling extend the parent's versions with the list. The list is parceled as a
 * typed list and rebuilt through ChallengeSelectInfo.CREATOR.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import atd.exception.ProtocolException;
import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChallengeSelectResponse extends AcsTransResponse {

    private final List<ChallengeSelectInfo> challengeSelectInfos;

    public ChallengeSelectResponse(JSONObject paramsJson) throws ProtocolException {
        super(paramsJson);
        try {
            // getJSONArray throws when the entry is missing or is not an array, and parseList
            // throws on a bad element; the catch below handles both.
            challengeSelectInfos = ChallengeSelectInfo.parseList(paramsJson.getJSONArray(StringDecoder.decode(-92353345677888L)));
            // An array that is present but empty is also treated as missing. This
            // ProtocolException is not a JSONException, so it leaves the constructor directly.
            if (challengeSelectInfos.isEmpty()) {
                throw new ProtocolException(StringDecoder.decode(-92164367116864L), ErrorCode.DATA_ELEMENT_MISSING);
            }
        } catch (JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-91421337774656L), e, ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ChallengeSelectResponse.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ChallengeSelectResponse that = (ChallengeSelectResponse) o;

        // List equality compares element by element in order, so the same choices in a different
        // order make two responses unequal.
        return challengeSelectInfos != null ? challengeSelectInfos.equals(that.challengeSelectInfos) : that.challengeSelectInfos == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (challengeSelectInfos != null ? challengeSelectInfos.hashCode() : 0);
        return result;
    }

    public List<ChallengeSelectInfo> getChallengeSelectInfos() {
        return challengeSelectInfos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's data, so the Parcel constructor reads it last.
        dest.writeTypedList(this.challengeSelectInfos);
    }

    public ChallengeSelectResponse(Parcel in) {
        super(in);
        this.challengeSelectInfos = in.createTypedArrayList(ChallengeSelectInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChallengeSelectResponse> CREATOR = new Parcelable.Creator<ChallengeSelectResponse>() {
        @Override
        public ChallengeSelectResponse createFromParcel(Parcel in) {
            return new ChallengeSelectResponse(in);
        }

        @Override
        public ChallengeSelectResponse[] newArray(int size) {
            return new ChallengeSelectResponse[size];
        }
    };

}
