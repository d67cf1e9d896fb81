package locationpicker

import app.biodata.LocationManager2
import app.biodata.LocationManagerHuawei

/** The Huawei location provider for devices without Google Play services. */
internal fun LocationManager2.huaweiManager(): LocationManagerHuawei = LocationManagerHuawei.getInstance(context)
