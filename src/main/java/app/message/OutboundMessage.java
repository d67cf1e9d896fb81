/*
 * Base for every outgoing message: it holds the common header values and writes them in toJson,
 * which subclasses extend with their own keys. The message sequence is the one field that can
 * change after construction. It starts at 0 and is set through setSequence, and toJson formats
 * whatever value is current at the time it runs. isChallenge is left to each subclass.
 */
package app.message;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.JsonConvertible;
import atd.protocol.MessageType;
import atd.strings.StringDecoder;

public abstract class OutboundMessage implements JsonConvertible {
    private final MessageType messageType;
    private final String serverTransId;
    private final String acsTransId;
    private final String sdkTransId;
    private final String messageVersion;
    private String optionalData;
    /**
     * Not set by the constructor, so it is 0 until setSequence is called. Set it before toJson to
     * send the intended number.
     */
    private int sequence;

    public OutboundMessage(
            final MessageType messageType,
            final String serverTransId,
            final String acsTransId,
            final String sdkTransId,
            final String messageVersion,
            final String optionalData
    ) {
        this.messageType = messageType;
        this.serverTransId = serverTransId;
        this.acsTransId = acsTransId;
        this.sdkTransId = sdkTransId;
        this.messageVersion = messageVersion;
        this.optionalData = optionalData;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(-95660470495808L), messageType.getValue());
        json.put(StringDecoder.decode(-95712010103360L), serverTransId);
        json.put(StringDecoder.decode(-95785024547392L), acsTransId);
        json.put(StringDecoder.decode(-96141506832960L), sdkTransId);
        json.put(StringDecoder.decode(-96197341407808L), messageVersion);
        // The counter goes out as a string, formatted with Locale.ROOT so the digits do not depend
        // on the device locale.
        json.put(
                StringDecoder.decode(-95978298075712L),
                String.format(Locale.ROOT, StringDecoder.decode(-96051312519744L), sequence)
        );
        // putOpt skips a null value, so the optional data key appears only when a value was given.
        json.putOpt(StringDecoder.decode(-96064197421632L), optionalData);
        return json;
    }

    public String getSdkTransId() {
        return sdkTransId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getServerTransId() {
        return serverTransId;
    }

    public int getSequence() {
        return sequence;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public String getOptionalData() {
        return optionalData;
    }

    public String getAcsTransId() {
        return acsTransId;
    }

    public void setSequence(final int sequence) {
        this.sequence = sequence;
    }

    public abstract boolean isChallenge();
}
