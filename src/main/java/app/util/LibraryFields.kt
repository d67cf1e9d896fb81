package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.braintreepayments.api.PostalAddress

// Library members under the minified names ProviderUtils reads and writes, handed on to the
// served classes' public API.

/** The host's navigation controller. */
internal val NavHostFragment.a: NavController
    get() = navController

/** The fragment manager's primary navigation fragment. */
internal val FragmentManager.s: Fragment?
    get() = primaryNavigationFragment

// Braintree's PostalAddress fields (a to i), as parsePostalAddress fills them.

/** The recipient's name. */
internal var PostalAddress.a: String?
    get() = recipientName
    set(value) { recipientName = value }

/** The phone number. */
internal var PostalAddress.b: String?
    get() = phoneNumber
    set(value) { phoneNumber = value }

/** The first street line. */
internal var PostalAddress.c: String?
    get() = streetAddress
    set(value) { streetAddress = value }

/** The further street lines. */
internal var PostalAddress.d: String?
    get() = extendedAddress
    set(value) { extendedAddress = value }

/** The city. */
internal var PostalAddress.e: String?
    get() = locality
    set(value) { locality = value }

/** The state or region. */
internal var PostalAddress.f: String?
    get() = region
    set(value) { region = value }

/** The postal code. */
internal var PostalAddress.g: String?
    get() = postalCode
    set(value) { postalCode = value }

/** The sorting code. */
internal var PostalAddress.h: String?
    get() = sortingCode
    set(value) { sortingCode = value }

/** The two-letter country code. */
internal var PostalAddress.i: String?
    get() = countryCodeAlpha2
    set(value) { countryCodeAlpha2 = value }
