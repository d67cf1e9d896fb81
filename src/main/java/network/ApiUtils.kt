package network

import android.view.View
import android.view.ViewGroup
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng
import retrofit2.HttpException

/**
 * Helpers for the results of server calls: whether a failure is an HTTP error with a given status
 * (401 sends the callers to refresh the token and try once more), and small list checks.
 */
object ApiUtils {
    @JvmStatic
    fun hasStatusCode(e: Throwable?, code: Int): Boolean = e.httpStatus() == code

    @JvmStatic
    fun isHttpError(e: Throwable?, code: Int): Boolean = hasStatusCode(e, code)

    @JvmStatic
    fun hasErrorCode(e: Throwable?, code: Int): Boolean = hasStatusCode(e, code)

    @JvmStatic
    fun isHttpCode(e: Throwable?, code: Int): Boolean = hasStatusCode(e, code)

    @JvmStatic
    fun isStatusCode(e: Throwable?, code: Int): Boolean = hasStatusCode(e, code)

    @JvmStatic
    fun hasHttpStatus(e: Throwable?, code: Int): Boolean = hasStatusCode(e, code)

    /** A copy of the list that can't be changed. */
    @JvmStatic
    fun fromList(list: List<*>): List<*> = java.util.Collections.unmodifiableList(ArrayList(list))

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** The same point as the app's own coordinates. */
    @JvmStatic
    fun toLatLngInfo(latLng: LatLng): LatLngInfo = LatLngInfo(latLng.latitude, latLng.longitude)

    /**
     * Sets the view's margins; each bit of [keep] (1 left, 2 top, 4 right, 8 bottom) keeps that
     * side's current margin instead of the value given.
     */
    @JvmStatic
    fun updateMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, keep: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            if (keep and 1 != 0) params.leftMargin else left,
            if (keep and 2 != 0) params.topMargin else top,
            if (keep and 4 != 0) params.rightMargin else right,
            if (keep and 8 != 0) params.bottomMargin else bottom
        )
        view.layoutParams = params
    }
}

/** The HTTP status of a failed call, or null when the failure is not an HTTP error. */
fun Throwable?.httpStatus(): Int? = (this as? HttpException)?.code()

fun Throwable?.hasStatusCode(code: Int): Boolean = httpStatus() == code

fun Throwable?.hasHttpStatus(code: Int): Boolean = httpStatus() == code

fun isHttpError(e: Throwable?, code: Int): Boolean = e.httpStatus() == code

@JvmName("isHttpErrorOf")
fun Throwable?.isHttpError(code: Int): Boolean = httpStatus() == code

@JvmName("hasStatusCodeOf")
fun hasStatusCode(e: Throwable?, code: Int): Boolean = e.httpStatus() == code

/** The search radius as the server takes it: in kilometres, as the app stores it. */
fun Double.toRequestRadius(): Double = this
