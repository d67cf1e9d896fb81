/*
 * Builds the list of device parameters collected for data version 1.1, which version 1.4 inherits
 * unchanged. Each call to createParameters returns a new list of new parameter objects, so no
 * state is shared between collections.
 */
package atd.devicedata;

import app.device.InstallerPackageCheck;
import app.device.MarketRestrictionCheck;
import app.device.SafeModeCheck;
import app.device.SharedLibraryCount;
import app.device.SystemFeatureCount;
import app.guard.DeviceParameter;
import device.info.AdvertisingId;
import device.info.AndroidVersion;
import device.info.BluetoothName;
import device.info.DeviceModel;
import device.info.IpAddress;
import device.info.LocationProvider;
import device.info.OsVersion;
import device.info.StaticValue;
import device.info.TimeZoneName;
import java.util.ArrayList;
import java.util.List;
import storage.state.StorageState;

/** The device parameters of data version 1.1. */
class ParameterSetV11 extends DeviceParameterSet {
    @Override
    public List<DeviceParameter> createParameters() {
        // Entries keep the order they are added in.
        List<DeviceParameter> parameters = new ArrayList<>();
        parameters.add(new AndroidVersion());
        parameters.add(new OsVersion());
        parameters.add(new DeviceModel());
        parameters.add(new TimeZoneName());
        parameters.add(new StaticValue());
        parameters.add(new IpAddress());
        parameters.add(new BluetoothName());
        parameters.add(new AdvertisingId());
        // LocationProvider adds however many entries getInfos returns, so the list position of
        // every parameter after this line depends on that count.
        parameters.addAll(new LocationProvider().getInfos());
        parameters.add(new InstallerPackageCheck());
        parameters.add(new MarketRestrictionCheck());
        parameters.add(new SafeModeCheck());
        parameters.add(new SharedLibraryCount());
        parameters.add(new SystemFeatureCount());
        parameters.add(new StorageState());
        return parameters;
    }
}
