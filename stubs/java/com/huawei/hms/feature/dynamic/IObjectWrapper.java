// Stand-in for Huawei HMS IObjectWrapper (HMS is not served): an object passed across a binder.
package com.huawei.hms.feature.dynamic;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
