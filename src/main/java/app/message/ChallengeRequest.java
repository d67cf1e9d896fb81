/*
 * Builds the outgoing challenge request as JSON on top of the common fields that OutboundMessage
 * writes. toJson takes the base object, merges in the sdkInfo JSON when one was given, and adds
 * challengeData only when it is non-null. isChallenge always reports true.
 */
package app.message;

import org.json.JSONException;
import org.json.JSONObject;

import app.fields.JsonField;
import app.http.HttpHeaders;
import atd.protocol.MessageType;
import atd.strings.StringDecoder;

public final class ChallengeRequest extends OutboundMessage {
    private final JsonField sdkInfo;
    private final String challengeData;

    public ChallengeRequest(
            final String serverTransId,
            final String acsTransId,
            final String sdkTransId,
            final String messageVersion,
            final String optionalData
    ) {
        // Leaves sdkInfo and challengeData null, so toJson emits only the base fields.
        this(serverTransId, acsTransId, sdkTransId, messageVersion, optionalData, null,
                null);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (sdkInfo != null) {
            // The merged object replaces json, so the challengeData key below is added to the
            // merged result.
            json = HttpHeaders.merge(json, sdkInfo.toJson());
        }
        // putOpt skips a null value, so a request built without challenge data carries no such
        // key.
        json.putOpt(StringDecoder.decode(-98465084140096L), challengeData);
        return json;
    }

    public JsonField getSdkInfo() {
        return sdkInfo;
    }

    public ChallengeRequest(
            final String serverTransId,
            final String acsTransId,
            final String sdkTransId,
            final String messageVersion,
            final String optionalData,
            final JsonField sdkInfo,
            final String challengeData
    ) {
        super(MessageType.CHALLENGE_REQUEST, serverTransId, acsTransId, sdkTransId, messageVersion,
                optionalData);
        this.sdkInfo = sdkInfo;
        this.challengeData = challengeData;
    }

    @Override
    public boolean isChallenge() {
        return true;
    }
}
