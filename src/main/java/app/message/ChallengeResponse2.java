/*
 * Parses and holds the fields shared by every challenge response: transaction identifiers, the
 * reference number, a status mapped through MessageCategory, version, operator, signed content, UI
 * template, two image sets and a message extension. The JSON constructor lets UiElement parse
 * first and then reads each field. Any JSONException becomes a single DATA_ELEMENT_MISSING
 * ProtocolException, while an over-long extension fails as DATA_ELEMENT_INVALID_FORMAT. Subclasses
 * call this constructor before reading their own fields, and they append their parcel data after
 * the data written here.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import atd.exception.ProtocolException;
import atd.protocol.ChallengeFlow;
import atd.protocol.ErrorCode;
import atd.protocol.MessageCategory;
import atd.util.NullSafeEquals;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeResponse2 extends UiElement {

    /**
     * Only this field and the next four take part in equals and hashCode; the remaining seven are
     * parsed and parceled but do not affect equality.
     */
    private final String threeDsServerTransId;
    private final String acsTransId;
    private final String acsReferenceNumber;
    private final MessageCategory transStatus;
    private final String messageVersion;
    private final String acsOperatorId;
    private final String acsSignedContent;
    private final String sdkTransId;
    private final String acsUiTemplate;
    private final ImageUris acsImage;
    private final ImageUris sdkImage;
    private final String messageExtension;

    public ChallengeResponse2(JSONObject paramsJson) throws ProtocolException {
        super(paramsJson);
        try {
            // Read first because it decides the rule for the reference number; it is required but
            // not kept as a field.
            final String protocolVersion = readString(paramsJson, StringDecoder.decode(-94329030634048L));
            threeDsServerTransId = readString(paramsJson, StringDecoder.decode(-94402045078080L));
            acsTransId = readString(paramsJson, StringDecoder.decode(-93663310703168L));
            // Whether this value is mandatory depends on the protocol version and the challenge flow
            if (protocolVersion.equals(com.adyen.threeds2.internal.d_2.V2_1_0.c())) {
                // When the version matches the V2_1_0 constant's string, the reference number may
                // be absent and stays null.
                acsReferenceNumber = readOptionalString(paramsJson, StringDecoder.decode(-93723440245312L));
            } else if (getType() == ChallengeFlow.OUT_OF_BAND) {
                acsReferenceNumber = readOptionalString(paramsJson, StringDecoder.decode(-93538756651584L));
            } else {
                acsReferenceNumber = readString(paramsJson, StringDecoder.decode(-93903828871744L));
            }
            transStatus = MessageCategory.fromString(readOptionalString(paramsJson, StringDecoder.decode(-93959663446592L)));
            this.messageVersion = readOptionalString(paramsJson, StringDecoder.decode(-93809339591232L));
            acsOperatorId = readOptionalString(paramsJson, StringDecoder.decode(-93092080052800L));
            acsSignedContent = readOptionalString(paramsJson, StringDecoder.decode(-93139324693056L));
            sdkTransId = readOptionalString(paramsJson, StringDecoder.decode(-92915986393664L));
            acsUiTemplate = readOptionalString(paramsJson, StringDecoder.decode(-92984705870400L));
            acsImage = ImageUris.parseOptional(paramsJson, StringDecoder.decode(-93332598221376L));
            sdkImage = ImageUris.parseOptional(paramsJson, StringDecoder.decode(-93384137828928L));
            messageExtension = readOptionalString(paramsJson, StringDecoder.decode(-93418497567296L));
            // The limit is 64 characters: a 64-character extension passes and a 65-character one
            // throws. This ProtocolException is not a JSONException, so the catch below leaves it
            // as is and its DATA_ELEMENT_INVALID_FORMAT code is kept.
            if (messageExtension != null && messageExtension.length() > 64) {
                throw new ProtocolException(StringDecoder.decode(-93225224038976L), ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
            }
        } catch (JSONException e) {
            // Every required field that readString cannot read ends here under the same
            // DATA_ELEMENT_MISSING error, whichever field it was.
            throw new ProtocolException(StringDecoder.decode(-92611043715648L), e, ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    public String getThreeDsServerTransId() {
        return threeDsServerTransId;
    }

    public String getAcsReferenceNumber() {
        return acsReferenceNumber;
    }

    public String getAcsTransId() {
        return acsTransId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The runtime-class check means objects of different subclasses never compare equal, even
        // when their shared fields match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ChallengeResponse2 that = (ChallengeResponse2) o;
        if (!NullSafeEquals.areEqual(threeDsServerTransId, that.threeDsServerTransId)) return false;
        if (!NullSafeEquals.areEqual(acsTransId, that.acsTransId)) return false;
        if (!NullSafeEquals.areEqual(acsReferenceNumber, that.acsReferenceNumber)) return false;
        if (transStatus != that.transStatus) return false;
        return NullSafeEquals.areEqual(messageVersion, that.messageVersion);
    }

    public String getSdkTransId() {
        return sdkTransId;
    }

    public String getAcsUiTemplate() {
        return acsUiTemplate;
    }

    public ImageUris getAcsImage() {
        return acsImage;
    }

    public ImageUris getSdkImage() {
        return sdkImage;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (threeDsServerTransId != null ? threeDsServerTransId.hashCode() : 0);
        result = 31 * result + (acsTransId != null ? acsTransId.hashCode() : 0);
        result = 31 * result + (acsReferenceNumber != null ? acsReferenceNumber.hashCode() : 0);
        result = 31 * result + (transStatus != null ? transStatus.hashCode() : 0);
        result = 31 * result + (messageVersion != null ? messageVersion.hashCode() : 0);
        return result;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public String getMessageExtension() {
        return messageExtension;
    }

    public String getAcsOperatorId() {
        return acsOperatorId;
    }

    public String getAcsSignedContent() {
        return acsSignedContent;
    }

    public boolean isTransStatusValid() {
        return transStatus.isValid();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first. The order of the writes below is shared with the Parcel
        // constructor and with subclasses that append after it.
        super.writeToParcel(dest, flags);
        dest.writeString(threeDsServerTransId);
        dest.writeString(acsTransId);
        dest.writeString(acsReferenceNumber);
        // Written as the constant's name and rebuilt with MessageCategory.fromString when read
        // back.
        dest.writeString(transStatus.name());
        dest.writeString(messageVersion);
        dest.writeString(acsOperatorId);
        dest.writeString(acsSignedContent);
        dest.writeString(sdkTransId);
        dest.writeString(acsUiTemplate);
        // writeParcelable stores the class with the data, which is why readParcelable below is
        // given ImageUris's class loader.
        dest.writeParcelable(acsImage, flags);
        dest.writeParcelable(sdkImage, flags);
        dest.writeString(messageExtension);
    }

    public ChallengeResponse2(Parcel in) {
        super(in);
        threeDsServerTransId = in.readString();
        acsTransId = in.readString();
        acsReferenceNumber = in.readString();
        try {
            // Parcelable.Creator cannot pass a checked exception through, so a failed status
            // conversion is rethrown unchecked with the same message.
            transStatus = MessageCategory.fromString(in.readString());
        } catch (ProtocolException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
        messageVersion = in.readString();
        acsOperatorId = in.readString();
        acsSignedContent = in.readString();
        sdkTransId = in.readString();
        acsUiTemplate = in.readString();
        acsImage = in.readParcelable(ImageUris.class.getClassLoader());
        sdkImage = in.readParcelable(ImageUris.class.getClassLoader());
        messageExtension = in.readString();
    }

    public static final Parcelable.Creator<ChallengeResponse2> CREATOR = new Parcelable.Creator<ChallengeResponse2>() {
        @Override
        public ChallengeResponse2 createFromParcel(Parcel in) {
            return new ChallengeResponse2(in);
        }

        @Override
        public ChallengeResponse2[] newArray(int size) {
            return new ChallengeResponse2[size];
        }
    };

}
