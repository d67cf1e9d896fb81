/*
 * Reads the default locale on every call, so a locale change applies to the next result. Where the
 * country uses miles, kilometres are divided by 1.609344, the international mile, so 5 km prints
 * as "3.1 mi" in the US. Prices start from whole minor units and a decimal count and are formatted
 * in the locale's currency style with the price's own currency.
 */
package utils

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Units and money as the user's locale shows them. */
object DeviceUtils {

    /** Countries that give distances in miles. */
    private val MILE_COUNTRIES = setOf("US", "GB", "LR", "MM")

    /** True when the device's country gives distances in miles. */
    @JvmStatic
    fun usesMiles(): Boolean = Locale.getDefault().country.uppercase(Locale.ROOT) in MILE_COUNTRIES

    /** A distance given in kilometres, in miles or kilometres with one decimal, e.g. "1.2 km". */
    @JvmStatic
    fun formatDistance(km: Double): String =
        if (usesMiles()) String.format(Locale.getDefault(), "%.1f mi", km / KM_PER_MILE)
        else String.format(Locale.getDefault(), "%.1f km", km)

    /** A distance in kilometres in the user's unit: miles where they are used, else unchanged. */
    @JvmStatic
    fun convertKMToMI(km: Double): Double = if (usesMiles()) km / KM_PER_MILE else km

    /** [quantity] times the price in its currency, e.g. "€7.00"; empty when there is no price. */
    @JvmStatic
    @JvmOverloads
    fun formatPrice(price: Price?, quantity: Int = 1): String {
        if (price == null) return ""
        // Minor units times quantity, scaled by decimals: 350 units, quantity 2 and 2 decimals
        // give 700, read as 7.00. The Long conversion comes before multiplying, so large totals
        // don't overflow Int.
        val amount = BigDecimal.valueOf(price.minorUnits.toLong() * quantity, price.decimals)
        val format = NumberFormat.getCurrencyInstance()
        // A null code keeps the locale's currency. An unknown code makes getInstance throw, which
        // runCatching absorbs with the same result.
        price.currency?.let { code -> runCatching { format.currency = Currency.getInstance(code) } }
        // Digits follow the price's decimals, not the currency's default, so a price with 0
        // decimals prints no fraction.
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(amount)
    }

    private const val KM_PER_MILE = 1.609344
}

/** See [DeviceUtils.formatDistance]. */
fun formatDistance(km: Double): String = DeviceUtils.formatDistance(km)

/** See [DeviceUtils.formatPrice]. */
fun formatPrice(price: Price?, quantity: Int = 1): String = DeviceUtils.formatPrice(price, quantity)
