/*
 * Provides a device parameter whose value is never produced. Every read ends in a
 * ParameterException that reports a market or regional restriction.
 */
package app.device;

import android.content.Context;

import app.guard.ParameterException;

import atd.strings.StringDecoder;

import org.json.JSONArray;

/**
 * Reports a market or regional restriction instead of a value.
 */
public class MarketRestrictionCheck extends DeviceInfoProvider {

    @Override
    public String getKey() {
        return StringDecoder.decode(-71114732399168L);
    }

    @Override
    public Object getValue(final Context context) throws ParameterException {
        // fetchMarkets throws on every call, so control never passes this line.
        fetchMarkets(context);
        throw null;
    }

    public JSONArray fetchMarkets(final Context context) throws ParameterException {
        // Always throw the exception
        throw new ParameterException(ParameterException.ParameterErrorCode.MARKET_OR_REGIONAL_RESTRICTION, null);
    }
}
