/*
 * Maps a protocol version to its parameter set. V1_1 and V1_4 each get a new instance per call,
 * and any other version throws a device-data error.
 */
package atd.devicedata;

import atd.errors.ErrorCode;

import com.adyen.threeds2.exception.InvalidInputException;

final class ParameterSetFactory {

    public static DeviceParameterSet create(ProtocolVersion protocolVersion)
            throws InvalidInputException {
        switch (protocolVersion) {
            case V1_1:
                return new ParameterSetV11();
            case V1_4:
                return new ParameterSetV14();
            default:
                throw ErrorCode.DEVICE_DATA_FAILURE.newException();
        }
    }
}
