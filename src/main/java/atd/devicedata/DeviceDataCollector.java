/*
 * Collects device parameters into one JSON result per protocol version, computing all of them when
 * collect is called. The constructor loops over ProtocolVersion.getVersions() and asks
 * ParameterSetFactory for that version's parameter set. collectParameters then reads each
 * parameter from the application context. It files the parameter under a values object or an
 * errors object, based on the block list, whether the value is empty and the version's rules. The
 * same warnings array is attached to every result, and getDataFor later returns the stored object
 * for a requested version.
 */
package atd.devicedata;

import android.content.Context;

import app.guard.DeviceParameter;
import app.guard.ParameterException;
import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.exception.InvalidInputException;
import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceDataCollector {

    /**
     * Insertion-ordered, so entries follow the order of ProtocolVersion.getVersions(). The map is
     * filled only in the constructor.
     */
    private final Map<ProtocolVersion, JSONObject> resultsByVersion = new LinkedHashMap<>();

    public static DeviceDataCollector collect(
            Context context, ConfigParameters configParameters, List<Warning> warnings)
            throws InvalidInputException {
        // Parameters are read from the application context, not from the context the caller
        // passed.
        Context applicationContext = context.getApplicationContext();
        return new DeviceDataCollector(applicationContext, configParameters, warnings);
    }

    private DeviceDataCollector(
            Context context, ConfigParameters configParameters, List<Warning> warnings)
            throws InvalidInputException {
        // Built once, and this same array instance is put into every version's result, so changing
        // it through one result changes all of them.
        JSONArray warningsArray = buildWarnings(warnings);
        for (ProtocolVersion protocolVersion : ProtocolVersion.getVersions()) {
            try {
                JSONObject resultJson =
                        collectParameters(context, protocolVersion, configParameters);
                resultJson.put(StringDecoder.decode(-85910894733888L), warningsArray);
                resultsByVersion.put(protocolVersion, resultJson);
            } catch (JSONException e) {
                // JSON failures are rethrown as a device-data error. InvalidInputException from
                // collectParameters passes through unwrapped and aborts the whole collection.
                throw ErrorCode.DEVICE_DATA_FAILURE.wrap(e);
            }
        }
    }

    /**
     * Fails with a device-data error for a version that reports itself unsupported. It also fails
     * for a supported version that has no stored result.
     */
    public JSONObject getDataFor(ProtocolVersion protocolVersion) {
        if (!protocolVersion.isSupported()) {
            throw ErrorCode.DEVICE_DATA_FAILURE.newException();
        }

        JSONObject result = resultsByVersion.get(protocolVersion);
        if (result == null) {
            throw ErrorCode.DEVICE_DATA_FAILURE.newException();
        }

        return result;
    }

    /**
     * Each parameter ends up either in the values object or, with a reason code, in the errors
     * object, never in both.
     */
    private JSONObject collectParameters(
            Context context, ProtocolVersion protocolVersion, ConfigParameters configParameters)
            throws JSONException, InvalidInputException {

        JSONObject paramsJson = new JSONObject();
        JSONObject paramErrorsJson = new JSONObject();

        DeviceParameterSet deviceParameterSet = ParameterSetFactory.create(protocolVersion);
        List<DeviceParameter> parameters = deviceParameterSet.getParameters();

        // A null block list means nothing is blocked. A listed key is recorded as a
        // regional-restriction error without its value ever being read.
        Collection<String> blockListedParameters =
                AdyenConfigParameters.getParamValues(
                        configParameters, AdyenConfigParameters.DEVICE_PARAMETER_BLOCK_LIST);

        for (DeviceParameter parameter : parameters) {
            String parameterKey = parameter.getKey();
            if (blockListedParameters != null && blockListedParameters.contains(parameterKey)) {
                paramErrorsJson.put(
                        parameterKey,
                        ParameterException.ParameterErrorCode.MARKET_OR_REGIONAL_RESTRICTION.getValue());
            } else {
                try {
                    Object value = parameter.getValue(context);
                    // Empty values depend on the version. V1_1 stores a placeholder, V1_4 records
                    // a null-or-blank error, and any other version throws InvalidInputException
                    // out of the collection.
                    if (isEmptyValue(value)) {
                        switch (protocolVersion) {
                            case V1_1:
                                // For V1_1, an empty JSONArray is kept as it is. Null, an empty
                                // string and an empty JSONObject all become the constant string
                                // from formatValue.
                                value = formatValue(value);
                                paramsJson.put(parameterKey, value);
                                break;
                            case V1_4:
                                throw new ParameterException(
                                        ParameterException.ParameterErrorCode.PARAMETER_NULL_OR_BLANK, null);
                            default:
                                throw new InvalidInputException(
                                        StringDecoder.decode(-85932369570368L)
                                                + protocolVersion.toString(),
                                        null);
                        }
                    } else {
                        // V1_4 sends every non-array value as text. For example, an Integer 5 is
                        // stored as "5" and a JSONObject as its JSON string, while a JSONArray
                        // stays an array.
                        if (protocolVersion == ProtocolVersion.V1_4
                                && !(value instanceof JSONArray)) {
                            value = value.toString();
                        }
                        paramsJson.put(parameterKey, value);
                    }
                } catch (ParameterException e) {
                    // Collects reason codes both from getValue failures and from the V1_4 empty
                    // case, keyed by parameter.
                    paramErrorsJson.put(parameterKey, e.getReasonValue());
                }
            }
        }

        // The result holds the version value, the values object and the errors object under three
        // constant keys. The constructor adds the warnings afterwards.
        JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(-86035448785472L), protocolVersion.getValue());
        resultJson.put(StringDecoder.decode(-86022563883584L), paramsJson);
        resultJson.put(StringDecoder.decode(-85769160813120L), paramErrorsJson);

        return resultJson;
    }

    /**
     * Null, a zero-length String, and a JSONArray or JSONObject with no entries count as empty. A
     * string of spaces such as " " is not empty.
     */
    private boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }

        if (value instanceof String && ((String) value).isEmpty()) {
            return true;
        }

        if (value instanceof JSONArray && ((JSONArray) value).length() == 0) {
            return true;
        }

        return value instanceof JSONObject && ((JSONObject) value).length() == 0;
    }

    /**
     * Keeps only each warning's ID, in list order. An empty list gives an empty array.
     */
    private JSONArray buildWarnings(List<Warning> warnings) {
        JSONArray array = new JSONArray();
        for (Warning warning : warnings) {
            array.put(warning.getID());
        }
        return array;
    }

    /**
     * Called only for empty values under V1_1. An empty JSONArray is returned unchanged, and every
     * other input becomes the same decoded constant string.
     */
    private Object formatValue(Object value) {
        if (value != null && value instanceof JSONArray && ((JSONArray) value).length() == 0) {
            return value;
        }
        return StringDecoder.decode(-85782045715008L);
    }
}
