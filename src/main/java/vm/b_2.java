package vm;

import clustering.ClusterItem;

/** The Huawei map's cluster item under its minified name. */
public interface b_2 extends ClusterItem {
}
