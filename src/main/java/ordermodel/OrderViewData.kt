package ordermodel

import app.order.ui.OrderAdapter

/** The order screen's list under the name the screen itself uses. */
typealias OrderViewData = OrderAdapter
