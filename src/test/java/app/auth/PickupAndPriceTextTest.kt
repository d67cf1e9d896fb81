package app.auth

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import java.time.Instant
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import utils.DeviceUtils

/** The pickup line and price that the item list and item screen show. */
@RunWith(RobolectricTestRunner::class)
class PickupAndPriceTextTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun pickupLineSaysTodayOrClosed() {
        val now = Instant.now()
        val today = PickupInterval(now.toString(), now.plusSeconds(60).toString())
        assertTrue(describePickup(context, today, ItemState.AVAILABLE, false).startsWith("Today "))
        assertEquals("Closed", describePickup(context, today, ItemState.INACTIVE_TODAY, false))
        assertEquals("Closed", describePickup(context, PickupInterval(now.toString(), null), ItemState.AVAILABLE, true))
        assertEquals("3", daysUntil(now.plusSeconds(3 * 86_400L).toEpochMilli()))
    }

    @Test
    fun priceIsMinorUnitsTimesQuantityInItsCurrency() {
        Locale.setDefault(Locale.US)
        assertEquals("€7.00", DeviceUtils.formatPrice(Price("EUR", 2, 350), 2))
        assertEquals("", DeviceUtils.formatPrice(null))
    }
}
