/*
 * Wraps a ClusterManager built for a Huawei map from the given context and map. Its methods a and
 * c only forward to addItems and cluster and add no work of their own.
 */
package vm;

import java.util.Collection;

import android.content.Context;

import com.huawei.hms.maps.HuaweiMap;

import clustering.ClusterItem;
import clustering.ClusterManager;

/** The map's cluster manager under its minified name: {@link #a} adds items, {@link #c} reclusters. */
public class c_2<T extends ClusterItem> extends ClusterManager<T> {
    public c_2(Context context, HuaweiMap map) {
        super(context, map);
    }

    public void a(Collection<T> items) {
        addItems(items);
    }

    public void c() {
        cluster();
    }
}
