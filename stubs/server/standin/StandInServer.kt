// Stand-in for the app's server (the Retrofit interface app.api.TgtgApiService): an in-memory HTTP server on 127.0.0.1.
package standin

import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.ModelJson
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.Locations
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.RecurringInfo
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsReponse
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.Impact
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.app.tgtg.model.remote.user.response.ListOrders
import com.app.tgtg.model.remote.user.response.ListUserVoucher
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.util.Base64
import java.util.UUID
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Every endpoint of the app's API with real behaviour on in-memory state: signing up or in by
 * email (a PIN is "mailed", i.e. kept for [lastPin]; polling and link tokens work too) creates a
 * user with access and refresh tokens; items are found near a point with their stock; reserving
 * lowers the stock and creates an order; the payment gateway declines unless [gatewayPays] is
 * set; redeem, cancel, abort, rate, vouchers, hidden stores, support requests with uploads,
 * tracking events and the environment list all keep what they are sent. Stores and items, and
 * the voucher and hidden-store codes, come from stores.json beside this file (or [addItem]).
 *
 * Start: `StandInServer().start()`; it listens on 127.0.0.1 at the port of the system property
 * Server.PORT_PROPERTY (default Server.DEFAULT_PORT), or at `StandInServer(port)`; port 0 picks
 * a free one and sets the property, so the app's default Server points at it.
 */
class StandInServer(private val requestedPort: Int = System.getProperty(Server.PORT_PROPERTY)?.toIntOrNull() ?: Server.DEFAULT_PORT) {
    private lateinit var http: HttpServer
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** The payment gateway's key pair: its SDK encrypts card data with the public half. */
    private val gatewayKey = java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /** The payment gateway's answer: declined unless a test's own call sets it to pay. */
    @Volatile var gatewayPays = false

    /** When a test's own call sets it, the payment gateway answers a payment with a redirect action instead of settling it. */
    @Volatile var gatewayRedirects = false

    /** Lifetime of the access tokens handed out from now on; past it a token is refused (401). */
    @Volatile var accessTokenTtlSeconds = 3600L

    private class Auth(val email: String, val pin: String, val token: String, val signUp: SignUpByEmailRequest?, var confirmed: Boolean = false)
    private class Payment(val orderId: String, val userId: String, var response: PaymentResponse)

    private val json = ModelJson.json
    private val users = LinkedHashMap<String, UserData>()
    private val settings = HashMap<String, UserSettings>()
    private val accessTokens = HashMap<String, String>()
    private val accessExpiry = HashMap<String, Long>()
    private val refreshTokens = HashMap<String, String>()
    private val pending = HashMap<String, Auth>()
    private val mailedPins = HashMap<String, String>()
    private val mailedLinks = HashMap<String, String>()
    /** The e-mail verification token mailed to each user (user id to token). */
    private val verifyTokens = HashMap<String, String>()
    /** Store partners' e-mails (they sign in on the partner web page) and the app-login tokens that page issued (token to user id). */
    private val partners = HashSet<String>()
    private val partnerTokens = HashMap<String, String>()
    /** Tokens that the Google and Facebook sign-ins handed out: token to provider and account e-mail. */
    private val providerTokens = HashMap<String, Pair<String, String>>()
    private val items = LinkedHashMap<String, Item>()
    private val favourites = HashMap<String, MutableSet<String>>()
    /** stores.json: the stores' "items", the "voucher_codes" and "hidden_store_codes" the server takes, and the "app_settings" it sends (the countries and the rating reminder's daily window). */
    private val data = File("stubs/server/standin/stores.json").takeIf { it.exists() }?.let { json.parseToJsonElement(it.readText()).jsonObject } ?: JsonObject(emptyMap())
    private val hiddenCodes = json.decodeFromJsonElement<Map<String, String>>(data["hidden_store_codes"] ?: JsonObject(emptyMap()))
    private val unlocked = HashMap<String, MutableSet<String>>()
    private val orders = LinkedHashMap<String, Pair<String, Order>>()
    private val payments = HashMap<String, Payment>()
    private val savedCards = HashMap<String, MutableList<PaymentMethods>>()
    private val voucherCodes = json.decodeFromJsonElement<Map<String, VoucherDetails>>(data["voucher_codes"] ?: JsonObject(emptyMap()))
    private val vouchers = HashMap<String, MutableList<VoucherDetails>>()
    private val preferences = HashMap<String, UserItemPreferences>()
    private val impact = HashMap<String, Impact>()
    private val pushTokens = HashMap<String, String>()
    private val refunds = HashMap<String, String>()
    /** Everything sent that the server only keeps: support requests, uploads, tracking, e-mails. */
    val received = mutableListOf<Pair<String, String>>()

    init {
        data["items"]?.let { json.decodeFromJsonElement<List<Item>>(it).forEach { addItem(it) } }
    }

    fun addItem(item: Item) {
        synchronized(this) { items[item.information.itemId] = item }
    }

    fun stock(itemId: String): Int = synchronized(this) { items[itemId]?.itemsAvailable ?: -1 }
    fun lastPin(email: String): String? = synchronized(this) { mailedPins[email.lowercase()] }
    /** The token of the login link last mailed to [email] (the link's deeplinkId). */
    fun lastLoginLink(email: String): String? = synchronized(this) { mailedLinks[email.lowercase()] }
    /** The e-mail verification token last mailed to [email]'s user. */
    fun verifyToken(email: String): String? = synchronized(this) { userByEmail(email)?.let { verifyTokens[it.userId] } }

    /** Registers a store partner's account [email], as the partner's own sign-up (outside the app) does. */
    fun addPartner(email: String) = synchronized(this) {
        partners += email.lowercase()
        if (userByEmail(email) == null) createUser(email, "", null, false)
    }

    /**
     * What a provider's sign-in (provider "GOOGLE" or "FACEBOOK") hands the app for the account
     * [email]: a token the server later accepts from that provider only, as it accepts its own.
     */
    fun issueProviderToken(provider: String, email: String): String = synchronized(this) {
        ("pt-" + UUID.randomUUID()).also { providerTokens[it] = provider to email }
    }
    fun pushToken(userId: String): String? = synchronized(this) { pushTokens[userId] }
    fun orderState(orderId: String): OrderState? = synchronized(this) { orders[orderId]?.second?.state }

    /** Moves an order's cancel deadline into the past, as if the time to cancel had run out. */
    fun passCancelDeadline(orderId: String) = synchronized(this) {
        orders[orderId]?.second?.cancelUntil = Instant.now().minusSeconds(1).toString()
    }

    fun start(): StandInServer {
        // Started again after stop(), it takes the port it had, where the app's client still points.
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), if (::http.isInitialized) port else requestedPort), 0)
        http.createContext("/") { ex -> handle(ex) }
        http.start()
        if (requestedPort == 0) System.setProperty(Server.PORT_PROPERTY, port.toString())
        return this
    }

    fun stop() = http.stop(0)

    // ---- plumbing
    private class Reply(val status: Int, val body: String?, val type: String = "application/json")
    private class Call(val ex: HttpExchange, val text: String, var userId: String? = null)

    private val ok = Reply(200, "{}")
    private inline fun <reified T> reply(value: T) = Reply(200, json.encodeToString(value))
    private fun error(status: Int, code: String) = Reply(status, """{"errors":[{"code":"$code"}]}""")
    private inline fun <reified T> Call.body(): T = json.decodeFromString(text.ifEmpty { "{}" })
    private fun Call.user() = users.getValue(userId!!)
    private fun now() = Instant.now().toString()
    private fun newId() = UUID.randomUUID().toString().substring(0, 8)

    private class Route(val method: String, val path: Regex, val open: Boolean, val run: (Call, List<String>) -> Reply)
    private val routes = mutableListOf<Route>()
    private fun post(path: String, open: Boolean = false, run: (Call, List<String>) -> Reply) {
        routes += Route("POST", Regex(path.replace("{}", "([^/]+)")), open, run)
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val path = ex.requestURI.path.trimStart('/')
            val call = Call(ex, text)
            synchronized(this) {
                val route = routes.firstOrNull { it.method == ex.requestMethod && it.path.matches(path) }
                val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                call.userId = token?.takeIf { (accessExpiry[it] ?: 0) > System.currentTimeMillis() }?.let { accessTokens[it] }
                when {
                    route == null -> error(404, "NOT_FOUND")
                    !route.open && call.userId == null -> error(401, "UNAUTHORIZED")
                    else -> route.run(call, route.path.matchEntire(path)!!.groupValues.drop(1))
                }
            }
        } catch (e: Exception) {
            error(400, "BAD_REQUEST")
        }
        val bytes = reply.body?.toByteArray() ?: ByteArray(0)
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    // ---- users and sign-in
    private fun login(userId: String): LoginResponse {
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = userId
        accessExpiry[access] = System.currentTimeMillis() + accessTokenTtlSeconds * 1000
        refreshTokens[refresh] = userId
        return LoginResponse(access, refresh, startup(userId), users.size, accessTokenTtlSeconds)
    }

    private fun startup(userId: String) = StartupResponse(
        appSettings(), ListOrders(now(), false, ArrayList(ordersOf(userId, true))), users[userId],
        settingsOf(userId), ListUserVoucher(ArrayList(vouchersOf(userId)))
    )

    /** The user's settings; the phone prefix suggested is the calling code of the user's country. */
    private fun settingsOf(userId: String) = settings.getOrPut(userId) { UserSettings() }.apply {
        phoneCountryCodeSuggestion = PhoneNumberUtil.getInstance().getCountryCodeForRegion(users[userId]?.countryIso).takeIf { it > 0 }?.toString()
    }

    private fun appSettings() = json.decodeFromJsonElement<AppSettings>(data["app_settings"] ?: JsonObject(emptyMap()))
        .copy(termsUrl = baseUrl + "pages/terms")

    /** The web pages the app opens (terms, blog, privacy policy), by name, with their titles. */
    private val pages = mapOf("terms" to "Terms and conditions", "blog" to "Blog", "privacy" to "Privacy policy")

    private fun createUser(email: String?, name: String, country: String?, newsletter: Boolean): String {
        val id = (users.size + 1000).toString()
        users[id] = UserData(userId = id, name = name, email = email, newsletterOptIn = newsletter, countryIso = country)
        settings[id] = UserSettings(isUserEmailVerified = false, privacyUrl = baseUrl + "pages/privacy", blogUrl = baseUrl + "pages/blog")
        verifyTokens[id] = "vt-" + newId()
        return id
    }

    private fun userByEmail(email: String?) = users.values.firstOrNull { it.email.equals(email, true) }

    /** Starts an e-mail sign-in: a PIN is mailed and a polling id handed back. */
    private fun startEmailAuth(email: String, signUp: SignUpByEmailRequest?): String {
        val pollingId = newId()
        val pin = (100000 + (0..899999).random()).toString()
        val auth = Auth(email, pin, "rq-" + newId(), signUp)
        pending[pollingId] = auth
        mailedPins[email.lowercase()] = pin
        mailedLinks[email.lowercase()] = auth.token
        return pollingId
    }

    private fun finishEmailAuth(pollingId: String?): LoginResponse? {
        val auth = pending.remove(pollingId) ?: return null
        val id = userByEmail(auth.email)?.userId ?: auth.signUp!!.let { createUser(auth.email, it.name ?: "", it.countryId, it.newsletterOptIn) }
        return login(id)
    }

    /** The account e-mail behind a provider token, or null when that provider never issued it. */
    private fun providerAccount(provider: String?, token: String?) = providerTokens[token]?.takeIf { it.first == provider }?.second

    init {
        post("api/auth/v3/signUpByEmail", true) { c, _ ->
            val r = c.body<SignUpByEmailRequest>()
            when {
                r.email.isNullOrBlank() || !r.email!!.contains("@") -> error(400, "EMAIL_NOT_VALID")
                userByEmail(r.email) != null -> error(409, "EMAIL_ALREADY_REGISTERED")
                else -> reply(EmailSignupResponse("WAIT", startEmailAuth(r.email!!, r)))
            }
        }
        post("api/auth/v3/authByEmail", true) { c, _ ->
            val email = c.body<EmailAuthenticateRequest>().email
            if (userByEmail(email) == null) reply(EmailAuthenticateResponse("TERMS"))
            else if (email!!.lowercase() in partners) reply(EmailAuthenticateResponse("PARTNER", partnerUrl = baseUrl + "partner/login"))
            else reply(EmailAuthenticateResponse("WAIT", startEmailAuth(email!!, null)))
        }
        post("api/auth/v3/authByRequestPin", true) { c, _ ->
            val r = c.body<AuthByRequestPinRequest>()
            val auth = pending[r.session]
            if (auth == null || auth.pin != r.pin || !auth.email.equals(r.email, true)) error(400, "INVALID_PIN")
            else reply(finishEmailAuth(r.session)!!)
        }
        post("api/auth/v3/authByRequestPollingId", true) { c, _ ->
            val r = c.body<AuthByRequestPollingIdRequest>()
            val auth = pending[r.pollingId] ?: return@post error(404, "UNKNOWN_POLLING_ID")
            if (!auth.confirmed) Reply(202, null) else reply(finishEmailAuth(r.pollingId)!!)
        }
        post("api/auth/v3/authByRequestToken", true) { c, _ ->
            val token = c.body<AuthByRequestTokenRequest>().token
            val entry = pending.entries.firstOrNull { it.value.token == token } ?: return@post error(400, "INVALID_TOKEN")
            reply(finishEmailAuth(entry.key)!!)
        }
        post("api/auth/v3/loginByThirdParty", true) { c, _ ->
            val r = c.body<LoginByThirdPartyRequest>()
            val email = providerAccount(r.provider, r.accessToken) ?: return@post error(401, "INVALID_TOKEN")
            userByEmail(email)?.let { reply(login(it.userId!!)) } ?: error(404, "FAILED_LOGIN")
        }
        post("api/auth/v3/signUpByThirdParty", true) { c, _ ->
            val r = c.body<SignUpByThirdPartyRequest>()
            val email = providerAccount(r.provider, r.accessToken) ?: return@post error(401, "INVALID_TOKEN")
            if (userByEmail(email) != null) error(409, "USER_ALREADY_EXISTS")
            else reply(login(createUser(email, "", r.countryId, r.newsletterOptIn)))
        }
        post("api/auth/v3/loginByDirectWebToAppLoginToken", true) { c, _ ->
            val r = c.body<DirectWebToAppLoginRequest>()
            if (partnerTokens[r.directWebToAppLoginToken] != r.userId || r.userId == null) error(401, "INVALID_TOKEN")
            else reply(login(partnerTokens.remove(r.directWebToAppLoginToken)!!))
        }
        post("api/auth/v3/token/refresh", true) { c, _ ->
            val userId = refreshTokens.remove(c.body<RefreshToken>().token) ?: return@post error(401, "UNAUTHORIZED")
            val l = login(userId)
            reply(RefreshTokenResult(l.accessToken, l.refreshToken, l.accessTokenTtlSeconds))
        }
        post("api/auth/v3/logout") { c, _ ->
            accessTokens.values.removeAll { it == c.userId }
            refreshTokens.values.removeAll { it == c.userId }
            ok
        }
        post("api/user/v1/") { c, _ -> reply(c.user()) }
        post("api/user/v1/update") { c, _ ->
            val u = c.body<UserData>().copy(userId = c.userId, accessToken = null, refreshToken = null)
            users[c.userId!!] = u
            reply(u)
        }
        post("api/user/v1/confirmEmail/{}") { c, a ->
            received += "confirmEmail" to a[0]
            if (verifyTokens[c.userId] != a[0]) return@post error(400, "INVALID_TOKEN")
            settings.getOrPut(c.userId!!) { UserSettings() }.isUserEmailVerified = true
            ok
        }
        post("api/user/v1/resendWelcomeEmail") { c, _ -> received += "welcomeEmail" to c.user().email.orEmpty(); ok }
        post("api/app/v1/user_settings") { c, _ -> reply(settingsOf(c.userId!!)) }
        post("api/app/v1/app_settings", true) { _, _ -> reply(appSettings()) }
        post("api/app/v1/savePushToken") { c, _ -> pushTokens[c.userId!!] = c.body<PushToken>().token; ok }
        post("api/impact/v1/{}/updateHasClickedOnImpactPrompt") { c, a ->
            impact[a[0]] = (impact[a[0]] ?: Impact()).copy(hasClickedOnImpactPrompt = true)
            ok
        }
        post("api/impact/v1/{}") { c, a ->
            val bags = ordersOf(a[0], false).count { it.state == OrderState.REDEEMED } + ordersOf(a[0], true).size
            reply((impact[a[0]] ?: Impact()).copy(magicBagCount = bags))
        }
        post("api/itempreferences/v1/{}/update") { c, a -> reply(c.body<UserItemPreferences>().also { preferences[a[0]] = it }) }
        post("api/itempreferences/v1/{}/") { _, a -> reply(preferences[a[0]] ?: UserItemPreferences()) }
        post("api/gdpr/v1/{}/exportUserData") { c, a -> received += "export" to a[0]; ok }
        post("api/gdpr/v1/{}/deleteUser") { c, a ->
            if (a[0] != c.userId) return@post error(403, "FORBIDDEN")
            users.remove(a[0]); accessTokens.values.removeAll { it == a[0] }; refreshTokens.values.removeAll { it == a[0] }
            ok
        }
        post("api/selfonboarding/v1/selfonboard") { c, _ ->
            received += "selfOnboard" to c.text
            settings.getOrPut(c.userId!!) { UserSettings() }.apply { isBusiness = true; myStoreUrl = baseUrl + "mystore/" + c.userId }
            c.user().isBusiness = true
            ok
        }
        // The store's page at the URL self-onboarding gives (the My Store tab shows it).
        routes += Route("GET", Regex("mystore/([^/]+)"), true) { _, a ->
            users[a[0]]?.takeIf { settings[a[0]]?.isBusiness == true }?.let { Reply(200, "<html><body><h1>My store</h1><p>${it.name}</p></body></html>", "text/html") } ?: error(404, "NOT_FOUND")
        }
    }

    // ---- items, stores, discover, map
    private fun distanceKm(a: LatLngInfo?, b: LatLngInfo?): Double {
        if (a == null || b == null) return 0.0
        val dy = (a.latitude - b.latitude) * 111.2
        val dx = (a.longitude - b.longitude) * 111.2 * cos(Math.toRadians((a.latitude + b.latitude) / 2))
        return sqrt(dx * dx + dy * dy)
    }

    private fun visible(userId: String?, item: Item) =
        item.store.store_id !in hiddenCodes.values || unlocked[userId]?.contains(item.store.store_id) == true

    /** The item as this user sees it: favourite flag, distance from origin and its current state. */
    private fun view(userId: String?, item: Item, origin: LatLngInfo? = null) = item.copy(
        favorite = favourites[userId]?.contains(item.information.itemId) == true,
        distance = distanceKm(origin, item.store.storeLocation?.latLngInfo),
        pickupLocation = item.store.storeLocation ?: item.pickupLocation,
        itemState = when {
            item.itemState == ItemState.INACTIVE_TODAY || item.itemState == ItemState.SALES_ENDED -> item.itemState
            item.itemsAvailable == 0 -> ItemState.SOLD_OUT
            item.itemsAvailable < 3 -> ItemState.FEW_LEFT
            else -> ItemState.AVAILABLE
        }
    )

    private fun near(userId: String?, origin: LatLngInfo?, radius: Double) = items.values
        .filter { visible(userId, it) && (origin == null || radius <= 0 || distanceKm(origin, it.store.storeLocation?.latLngInfo) <= radius) }
        .map { view(userId, it, origin) }
        .sortedBy { it.distance }

    // ---- discover buckets near a point; list filters (diet, collection time)
    /** The feed's item buckets that hold items, or the "nothing nearby" header when none does. */
    private fun nonEmptyOrNothingNearby(buckets: List<DiscoverBucket>) =
        ArrayList(buckets.filter { !it.items.isNullOrEmpty() }.ifEmpty {
            listOf(DiscoverBucket(bucketType = "HEADER", displayType = "NOTHING_NEARBY", title = "Nothing nearby"))
        })

    /** Addresses the location search knows besides the stores' own: a place with no store near it. */
    private val places = listOf(Locations("Town Hall Square", "Town Hall Square, Odense", LatLngInfo(55.3959, 10.3883), "ADDRESS"))
    private fun placesMatching(q: String) = places.filter { q.isNotBlank() && it.address.orEmpty().contains(q, true) }

    /** The item entries of stores.json, with the fields that Item does not hold. */
    private val entries by lazy { data["items"]?.jsonArray.orEmpty().map { it.jsonObject } }
    private fun JsonObject.itemId() = getValue("item").jsonObject.getValue("item_id").jsonPrimitive.content

    /** Each item's diet categories: the "diet_categories" of its entry in stores.json. */
    private val diets: Map<String, List<String>> by lazy {
        entries.associate { e ->
            e.itemId() to (e.getValue("item").jsonObject["diet_categories"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList())
        }
    }

    /** The items given to others (donations): the entries of stores.json marked "donation". */
    private val donations: Set<String> by lazy {
        entries.filter { it["donation"]?.jsonPrimitive?.content == "true" }.map { it.itemId() }.toSet()
    }

    /** Whether the item has one of the asked diets and a pickup window within the asked collection time. */
    private fun passesFilters(r: ListItemRequest, item: Item): Boolean {
        val start = item.pickupInterval.intervalStart?.let { Instant.parse(it) }
        val end = item.pickupInterval.intervalEnd?.let { Instant.parse(it) }
        return (r.dietCategories.isEmpty() || diets[item.information.itemId].orEmpty().any { it in r.dietCategories }) &&
            (r.pickupEarliest == null || (start != null && start >= Instant.parse(r.pickupEarliest))) &&
            (r.pickupLatest == null || (end != null && end <= Instant.parse(r.pickupLatest)))
    }

    init {
        post("api/item/v7/") { c, _ ->
            val r = c.body<ListItemRequest>()
            val found = near(c.userId, r.origin, r.radius).filter {
                (!r.withStockOnly || it.itemsAvailable > 0) && (!r.favoritesOnly || it.favorite) && passesFilters(r, it) &&
                    (!r.hiddenOnly || it.store.store_id in hiddenCodes.values)
            }
            val size = r.pageSize.coerceAtLeast(1)
            reply(ListItemResponse(found.drop((r.page.coerceAtLeast(1) - 1) * size).take(size)))
        }
        post("api/item/v7/{}/setFavorite") { c, a ->
            if (a[0] !in items) return@post error(404, "ITEM_NOT_FOUND")
            val set = favourites.getOrPut(c.userId!!) { mutableSetOf() }
            if (c.body<SetFavoriteRequest>().isFavorite) set += a[0] else set -= a[0]
            ok
        }
        post("api/item/v7/{}/getPriceCalculations") { _, a ->
            val item = items[a[0]] ?: return@post error(404, "ITEM_NOT_FOUND")
            val price = item.information.displayPrice
            reply((1..maxOf(1, minOf(item.itemsAvailable, item.userPurchaseLimit ?: 10))).map { n ->
                val total = price?.copy(minorUnits = price.minorUnits * n)
                PriceCalculation(n, total, total, emptyList())
            })
        }
        post("api/item/v7/{}") { c, a -> items[a[0]]?.let { reply(view(c.userId, it)) } ?: error(404, "ITEM_NOT_FOUND") }
        post("api/store/v4/{}") { c, a ->
            val storeItems = items.values.filter { it.store.store_id == a[0] && visible(c.userId, it) }
            if (storeItems.isEmpty()) error(404, "STORE_NOT_FOUND")
            else reply(storeItems[0].store.copy(items = storeItems.map { view(c.userId, it) }))
        }
        post("api/discover/v1/") { c, _ ->
            val all = c.body<DiscoverAllBucketsRequest>().let { near(c.userId, it.origin, it.radius) }
            val buckets = arrayListOf(
                DiscoverBucket(bucketType = "ITEM", displayType = "FAVORITES", title = "Favourites", items = all.filter { it.favorite }),
                DiscoverBucket(bucketType = "ITEM", displayType = "RECOMMENDATIONS", title = "Nearby", items = all.filter { it.itemsAvailable > 0 }),
                DiscoverBucket(bucketType = "ITEM", displayType = "SOLD_OUT", title = "Sold out", items = all.filter { it.itemsAvailable == 0 })
            ).onEach { it.bucketTitle = it.title } // the row shows its title, its "See all" page the bucket title
            val shown = nonEmptyOrNothingNearby(buckets)
            // The nearest donation is offered in a row of its own.
            all.firstOrNull { it.information.itemId in donations }?.let {
                shown += DiscoverBucket(bucketType = "ACTION", displayType = "DONATION", title = "Donate to ${it.store.storeName}", button = "Donate", donation = it)
            }
            // The newest collected order not yet rated is offered for rating at the top.
            c.userId?.let { ordersOf(it, false) }?.lastOrNull { it.state == OrderState.REDEEMED && !it.isRated }?.let {
                shown.add(0, DiscoverBucket(bucketType = "ACTION", displayType = "RATE_ORDER", title = "Rate your ${it.itemName}", button = "Submit",
                    ratingQuestion = "How was your ${it.itemName}?", ratingCollectedOn = "Collected on ${it.pickupInterval?.intervalStart?.take(10)}", ratingOrder = it))
            }
            reply(DiscoverAllBucketsResponse("AVAILABLE", shown))
        }
        post("api/discover/v1/bucket") { c, _ ->
            val r = c.body<DiscoverSingleBucketRequest>()
            val all = near(c.userId, r.origin, r.radius ?: 0.0)
            val shown = when (r.bucketType?.displayType?.name) {
                "FAVORITES" -> all.filter { it.favorite }
                "SOLD_OUT" -> all.filter { it.itemsAvailable == 0 }
                else -> all
            }
            // Pages count from 0.
            val page = r.paging?.let { shown.drop(it.page * it.size).take(it.size) } ?: shown
            reply(DiscoverSingleBucketResponse(DiscoverBucket(bucketType = r.bucketType?.type, displayType = r.bucketType?.displayType?.name, items = page)))
        }
        post("api/hiddenstore/v2/unlock") { c, _ ->
            val storeId = hiddenCodes[c.body<UnlockHiddenStoreRequest>().code] ?: return@post reply(UnlockHiddenStoreResponse("INVALID_CODE"))
            unlocked.getOrPut(c.userId!!) { mutableSetOf() } += storeId
            reply(UnlockHiddenStoreResponse("SUCCESS"))
        }
        post("api/hiddenstore/v2/remove") { c, _ ->
            val removed = unlocked[c.userId]?.remove(c.body<RemoveHiddenStoreRequest>().storeId) == true
            reply(RemoveHiddenStoreResponse(if (removed) "SUCCESS" else "NOT_FOUND"))
        }
        post("api/map/v1/listAllBusinessLocationPicker") { c, _ ->
            reply(StoreLocationListResult(items.values.filter { visible(c.userId, it) }.mapNotNull { it.store.storeLocation }.distinct()))
        }
        post("api/location/v1/search") { c, _ ->
            val q = c.body<LocationRequest>().query.orEmpty()
            val found = items.values.mapNotNull { it.store.storeLocation }.distinct().filter {
                q.isNotBlank() && listOfNotNull(it.address?.streetAddress, it.address?.city).any { s -> s.contains(q, true) }
            }.map { Locations(it.address?.streetAddress, "${it.address?.streetAddress}, ${it.address?.city}", it.latLngInfo, "ADDRESS") }
            reply(SearchLocationResponse(found + placesMatching(q)))
        }
        post("api/location/v1/lookup") { c, _ ->
            val g = c.body<GeoLocation>()
            val p = LatLngInfo(g.latitude, g.longitude)
            val nearest = items.values.mapNotNull { it.store.storeLocation }.minByOrNull { distanceKm(p, it.latLngInfo) }
            reply(ReverseLookupResponse(nearest?.address?.city))
        }
    }

    // ---- orders and payment
    private fun ordersOf(userId: String, active: Boolean) = orders.values.filter { it.first == userId }.map { it.second }
        .filter { (it.state == OrderState.ACTIVE) == active && it.state != OrderState.CREATED }

    private fun Call.order(id: String): Order? = orders[id]?.takeIf { it.first == userId }?.second

    private fun info(o: Order) = OrderInfo(
        when (o.state) {
            OrderState.ACTIVE -> OrderInfo.OrderInfoState.PAID
            OrderState.REDEEMED -> OrderInfo.OrderInfoState.REDEEMED
            OrderState.REFUNDED_OR_CANCELLED -> OrderInfo.OrderInfoState.CANCELLED
            OrderState.ABORTED -> OrderInfo.OrderInfoState.ABORTED
            else -> OrderInfo.OrderInfoState.RESERVED
        }, o.orderId
    )

    private fun release(o: Order) {
        items[o.itemId]?.let { it.itemsAvailable += o.quantity ?: 0 }
    }

    /** A card form field as the gateway's SDK encrypts it ("adyenan0_1_1$" RSA-wrapped AES key "$" 12-byte IV and AES/CCM data): the JSON it holds. */
    private fun decrypt(value: String?): JsonObject? = runCatching {
        val (_, key, data) = value!!.split("$")
        val rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(javax.crypto.Cipher.DECRYPT_MODE, gatewayKey.private) }
        val aesKey = javax.crypto.spec.SecretKeySpec(rsa.doFinal(Base64.getDecoder().decode(key)), "AES")
        val bytes = Base64.getDecoder().decode(data)
        val aes = javax.crypto.Cipher.getInstance("AES/CCM/NoPadding").apply { init(javax.crypto.Cipher.DECRYPT_MODE, aesKey, javax.crypto.spec.IvParameterSpec(bytes, 0, 12)) }
        json.parseToJsonElement(String(aes.doFinal(bytes, 12, bytes.size - 12))).jsonObject
    }.getOrNull()

    /** The card scheme of a card number or its first digits, by the schemes' number ranges. */
    private fun brandOf(number: String) = when {
        number.startsWith("4") -> "visa"
        number.take(2).toIntOrNull() in 51..55 || number.take(4).toIntOrNull() in 2221..2720 -> "mc"
        number.take(2) == "34" || number.take(2) == "37" -> "amex"
        else -> null
    }

    /** A redirect action to a URL under this server, which serves nothing there; the payment waits until additionalAuthorization settles it. */
    private fun redirect(p: Payment): PaymentResponse {
        p.response = p.response.copy(state = OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED,
            payload = """{"type":"redirect","paymentMethodType":"scheme","method":"GET","url":"${baseUrl}checkoutshopper/issuer/${p.response.paymentId}"}""")
        return p.response
    }

    private fun settle(p: Payment, payload: String?): PaymentResponse {
        val order = orders.getValue(p.orderId).second
        p.response = if (gatewayPays) {
            order.state = OrderState.ACTIVE
            p.response.copy(state = OrderState.CAPTURED, payload = payload, failureReason = null)
        } else {
            p.response.copy(state = OrderState.FAILED, failureReason = "DECLINED")
        }
        return p.response
    }

    init {
        post("api/order/v6/create/{}") { c, a ->
            val item = items[a[0]]?.takeIf { visible(c.userId, it) } ?: return@post error(404, "ITEM_NOT_FOUND")
            val count = c.body<CreateOrderRequest>().itemCount
            when {
                item.itemsAvailable == 0 -> reply(CreateOrderResponse(CreateOrderResponse.CreateOrderState.SOLD_OUT))
                count < 1 || count > item.itemsAvailable -> reply(CreateOrderResponse(CreateOrderResponse.CreateOrderState.INSUFFICIENT_STOCK))
                else -> {
                    item.itemsAvailable -= count
                    val price = item.information.displayPrice
                    val order = Order(
                        orderId = newId(), itemId = item.information.itemId, itemName = item.information.name, quantity = count,
                        storeId = item.store.store_id, storeName = item.store.storeName, storeBranch = item.store.branch,
                        pickupInterval = item.pickupInterval, redeemInterval = item.pickupInterval, pickupLocation = item.store.storeLocation, timeOfPurchase = now(),
                        price = price, priceIncludingTaxes = price?.copy(minorUnits = price.minorUnits * count),
                        priceExcludingTaxes = price?.copy(minorUnits = price.minorUnits * count), state = OrderState.CREATED,
                        cancelUntil = Instant.now().plusSeconds(3600).toString(), confirmationEmail = c.user().email
                    )
                    orders[order.orderId] = c.userId!! to order
                    reply(CreateOrderResponse(CreateOrderResponse.CreateOrderState.SUCCESS, order))
                }
            }
        }
        post("api/order/v6/active") { c, _ -> reply(ListOrders(now(), false, ArrayList(ordersOf(c.userId!!, true)))) }
        post("api/order/v6/inactive") { c, _ ->
            val paging = c.body<ListOrdersRequest>().paging
            val all = ordersOf(c.userId!!, false)
            reply(ListOrders(now(), all.size > paging.offset + paging.limit, ArrayList(all.drop(paging.offset).take(paging.limit))))
        }
        post("api/order/v6/{}/status") { c, a -> c.order(a[0])?.let { reply(info(it)) } ?: error(404, "ORDER_NOT_FOUND") }
        post("api/order/v6/{}/pay") { c, a ->
            val order = c.order(a[0]) ?: return@post error(404, "ORDER_NOT_FOUND")
            if (order.state != OrderState.CREATED) return@post error(409, "ORDER_NOT_PAYABLE")
            val auth = c.body<CreatePaymentRequest>().authorization
            val p = Payment(order.orderId, c.userId!!, PaymentResponse(paymentId = newId(), paymentProvider = auth.paymentProvider, state = OrderState.AUTHORIZATION_INITIATED, userId = c.userId, orderId = order.orderId))
            payments[p.response.paymentId!!] = p
            // The reply is the payment as created; its status (getPayment) tells how it ended.
            val created = p.response
            val result = if (gatewayRedirects) redirect(p) else settle(p, auth.authorizationPayload.payload)
            // A payment with a saved card (its id in the payload) keeps that card; a new card is saved when asked.
            if (result.state == OrderState.CAPTURED && auth.authorizationPayload.savePaymentMethod && auth.authorizationPayload.payload?.contains("storedPaymentMethodId") != true) {
                val cardId = "card-" + newId()
                // The card form's fields, each encrypted with the gateway key the server handed out.
                val card = json.parseToJsonElement(auth.authorizationPayload.payload!!).jsonObject
                fun field(name: String, key: String) = decrypt(card[name]?.jsonPrimitive?.content)?.get(key)?.jsonPrimitive?.content.orEmpty()
                val number = field("encryptedCardNumber", "number")
                savedCards.getOrPut(c.userId!!) { mutableListOf() } += PaymentMethods(PaymentType.CREDITCARD, auth.paymentProvider, "adyenSavedPaymentMethod", cardIdentifier = cardId, cardStatus = CardStatus.ACTIVE, lastFourDigits = number.takeLast(4),
                    adyenPayload = """{"id":"$cardId","type":"scheme","brand":"${brandOf(number)}","lastFour":"${number.takeLast(4)}","expiryMonth":"${field("encryptedExpiryMonth", "expiryMonth")}","expiryYear":"${field("encryptedExpiryYear", "expiryYear")}","supportedShopperInteractions":["Ecommerce"]}""")
            }
            reply(created)
        }
        post("api/order/v6/{}/redeem") { c, a ->
            val o = c.order(a[0]) ?: return@post error(404, "ORDER_NOT_FOUND")
            reply(RedeemResponse(when (o.state) {
                OrderState.ACTIVE -> RedeemState.SUCCESS.also { o.state = OrderState.REDEEMED }
                OrderState.REDEEMED -> RedeemState.ALREADY_REDEEMED
                else -> RedeemState.NOT_REDEEMABLE
            }))
        }
        post("api/order/v6/{}/cancel") { c, a ->
            val o = c.order(a[0]) ?: return@post error(404, "ORDER_NOT_FOUND")
            reply(CancelOrderResponse(when {
                o.state == OrderState.REFUNDED_OR_CANCELLED -> CancelOrderState.ALREADY_CANCELLED
                o.state != OrderState.ACTIVE && o.state != OrderState.CREATED -> CancelOrderState.FAILED
                !o.canCancel() && o.state == OrderState.ACTIVE -> CancelOrderState.CANCEL_DEADLINE_EXCEEDED
                else -> CancelOrderState.SUCCESS.also { release(o); o.state = OrderState.REFUNDED_OR_CANCELLED }
            }))
        }
        post("api/order/v6/{}/abort") { c, a ->
            val o = c.order(a[0]) ?: return@post error(404, "ORDER_NOT_FOUND")
            reply(AbortOrderResponse(when (o.state) {
                OrderState.CREATED -> AbortState.SUCCESS.also { release(o); o.state = OrderState.ABORTED }
                OrderState.ABORTED -> AbortState.ALREADY_ABORTED
                else -> AbortState.NOT_ABORTABLE
            }))
        }
        post("api/order/v6/{}/markNotCollected") { c, a ->
            val o = c.order(a[0]) ?: return@post error(404, "ORDER_NOT_FOUND")
            if (o.state != OrderState.ACTIVE && o.state != OrderState.REDEEMED) return@post error(409, "ORDER_NOT_ACTIVE")
            o.state = OrderState.NOT_COLLECTED
            ok
        }
        post("api/order/v6/{}/rate") { c, a ->
            val o = c.order(a[0]) ?: return@post error(404, "ORDER_NOT_FOUND")
            val rating = c.body<OrderRatingItem>()
            if (rating.overall.score !in 1..5) return@post error(400, "INVALID_RATING")
            o.isRated = true; o.overallRating = rating.overall.score
            ok
        }
        post("api/order/v6/{}/wouldBuyAgain") { c, a ->
            val o = c.order(a[0]) ?: return@post error(404, "ORDER_NOT_FOUND")
            o.wouldBuyAgain = c.body<WouldBuyAgainRequest>().wouldBuyAgain
            ok
        }
        post("api/order/v6/{}/sendOrderConfirmedEmail") { c, a ->
            c.order(a[0])?.let { received += "orderConfirmedEmail" to a[0]; ok } ?: error(404, "ORDER_NOT_FOUND")
        }
        post("api/order/v6/{}") { c, a -> c.order(a[0])?.let { reply(OrderResult(it)) } ?: error(404, "ORDER_NOT_FOUND") }
        post("api/payment/v3/{}/biometrics") { c, a ->
            val p = payments[a[0]]?.takeIf { it.userId == c.userId } ?: return@post error(404, "PAYMENT_NOT_FOUND")
            reply(BiometricsResponse(savedCards[c.userId]?.lastOrNull()?.cardIdentifier, p.response.paymentId))
        }
        post("api/payment/v3/{}/additionalAuthorization") { c, a ->
            val p = payments[a[0]]?.takeIf { it.userId == c.userId } ?: return@post error(404, "PAYMENT_NOT_FOUND")
            reply(settle(p, json.parseToJsonElement(c.text).jsonObject["payload"]?.jsonPrimitive?.content))
        }
        post("api/payment/v3/{}") { c, a -> payments[a[0]]?.takeIf { it.userId == c.userId }?.let { reply(it.response) } ?: error(404, "PAYMENT_NOT_FOUND") }
        // Saved cards come first: the checkout offers the first method for paying in one tap.
        val methods = { userId: String? ->
            PaymentMethodsReponse(savedCards[userId].orEmpty() + PaymentMethods(PaymentType.CREDITCARD, "ADYEN", "adyenPaymentMethod", cardStatus = CardStatus.ACTIVE,
                adyenPayload = """{"type":"scheme","name":"Credit Card","brands":["visa","mc","amex"]}"""))
        }
        // Google Pay through the gateway, when the caller lists it among the gateway's types it takes.
        val wallet = { c: Call ->
            listOfNotNull(PaymentMethods(PaymentType.GOOGLEPAY, "ADYEN", "adyenPaymentMethod", cardStatus = CardStatus.ACTIVE,
                adyenPayload = """{"type":"paywithgoogle","name":"Google Pay","brands":["visa","mc","amex"],"configuration":{"gatewayMerchantId":"StandInServer"}}""")
                .takeIf { runCatching { c.body<PaymentMethodsRequest>().supportedTypes.any { it.provider == "ADYEN" && PaymentType.GOOGLEPAY.name in it.payment_types } }.getOrDefault(false) })
        }
        post("api/paymentMethod/v1/") { c, _ -> reply(methods(c.userId).run { copy(paymentMethods = paymentMethods + wallet(c) + voucherMethods(c.userId)) }) }
        post("api/paymentMethod/v1/item/{}") { c, a -> if (a[0] in items) reply(methods(c.userId).run { copy(paymentMethods = paymentMethods + wallet(c)) }) else error(404, "ITEM_NOT_FOUND") }
        post("api/paymentMethod/v1/savedpaymentmethod/delete") { c, _ ->
            val id = json.parseToJsonElement(c.text).jsonObject.values.mapNotNull { runCatching { it.jsonPrimitive.content }.getOrNull() }
            val removed = savedCards[c.userId]?.removeAll { it.cardIdentifier in id } == true
            reply(DeleteCardResponse(if (removed) "SUCCESS" else "NOT_FOUND"))
        }
    }

    // ---- vouchers, support, tracking, environment
    private fun vouchersOf(userId: String) = vouchers[userId].orEmpty().map { Voucher(it.id, it.name, it.state) }
    /** The user's active vouchers, as the payment methods they are. */
    private fun voucherMethods(userId: String?) = vouchers[userId].orEmpty().filter { it.state == VoucherState.ACTIVE }
        .map { PaymentMethods(PaymentType.VOUCHER, "VOUCHER", recurringInfo = RecurringInfo(it.name)) }

    init {
        post("api/voucher/v3/") { c, _ -> reply(ListUserVoucher(ArrayList(vouchersOf(c.userId!!)))) }
        post("api/voucher/v3/add") { c, _ ->
            val details = voucherCodes[c.body<AddVoucherRequest>().code] ?: return@post reply(AddVoucherResponse(AddVoucherState.NOT_VALID))
            val mine = vouchers.getOrPut(c.userId!!) { mutableListOf() }
            if (mine.any { it.id == details.id }) return@post reply(AddVoucherResponse(AddVoucherState.ALREADY_ADDED, details))
            mine += details
            settings.getOrPut(c.userId!!) { UserSettings() }.hasAnyVouchers = true
            reply(AddVoucherResponse(AddVoucherState.OK, details))
        }
        post("api/voucher/v3/{}/storeFilterList") { c, a ->
            val v = vouchers[c.userId].orEmpty().firstOrNull { it.id == a[0] } ?: return@post error(404, "VOUCHER_NOT_FOUND")
            val stores = if (v.filterType == FilterType.NONE) emptyList() else items.values.map { FilteredStore(it.store.store_id, it.store.storeName, it.store.branch) }.distinct()
            reply(VoucherFilterResponse(stores))
        }
        post("api/voucher/v3/{}") { c, a -> vouchers[c.userId].orEmpty().firstOrNull { it.id == a[0] }?.let { reply(it) } ?: error(404, "VOUCHER_NOT_FOUND") }
        post("api/support/v2/consumer/") { c, _ ->
            received += "consumerSupport" to c.text
            val body = json.parseToJsonElement(c.text).jsonObject
            val orderId = body["order_id"]?.jsonPrimitive?.content
            val order = orderId?.let { c.order(it) }
            if (order != null && order.state in setOf(OrderState.ACTIVE, OrderState.REDEEMED, OrderState.NOT_COLLECTED) && body["reason"]?.jsonPrimitive?.content == "BAD_ORDER_EXPERIENCE") {
                val uuid = UUID.randomUUID().toString()
                refunds[uuid] = order.orderId
                reply(ConsumerSupportResponse(uuid, listOf(RefundType.VOUCHER.name, RefundType.ORIGINAL_PAYMENT.name)))
            } else reply(ConsumerSupportResponse())
        }
        post("api/support/v2/consumer/refund/choice") { c, _ ->
            val r = c.body<ConsumerRefundChoiceRequest>()
            val orderId = refunds.remove(r.refundingUuid) ?: return@post error(404, "REFUND_NOT_FOUND")
            val order = orders.getValue(orderId).second
            when (r.refundType) {
                RefundType.ORIGINAL_PAYMENT -> order.state = OrderState.REFUNDED_OR_CANCELLED
                RefundType.VOUCHER -> vouchers.getOrPut(c.userId!!) { mutableListOf() } += VoucherDetails(id = "refund-$orderId", name = "Refund for ${order.itemName}", itemsLeft = 1)
                RefundType.REFUSE_REFUND -> Unit
            }
            ok
        }
        post("api/support/v1/business/") { c, _ -> received += "businessSupport" to c.text; ok }
        post("api/support/v1/uploading/files") { c, _ ->
            val names = Regex("filename=\"([^\"]*)\"").findAll(c.text).map { it.groupValues[1] }.toList()
            names.forEach { received += "upload" to it }
            reply(SupportPictureUploadResponse(names.map { "${baseUrl}files/${newId()}-$it" }.toTypedArray()))
        }
        post("api/tracking/v1/events") { c, _ -> received += "tracking" to c.text; ok }
        post("api/tracking/v1/anonymousEvents", true) { c, _ -> received += "anonymousTracking" to c.text; ok }
        // The payment gateway's checkout endpoints its SDK calls: the key card data is encrypted
        // with, and the card brands of a card number.
        routes += Route("GET", Regex("checkoutshopper/v1/clientKeys/([^/]+)"), true) { _, _ ->
            val key = gatewayKey.public as java.security.interfaces.RSAPublicKey
            Reply(200, """{"publicKey":"${key.publicExponent.toString(16).uppercase()}|${key.modulus.toString(16).uppercase()}"}""")
        }
        routes += Route("POST", Regex("checkoutshopper/v2/bin/binLookup"), true) { c, _ ->
            val request = json.parseToJsonElement(c.text).jsonObject
            val brand = brandOf(decrypt(request["encryptedBin"]?.jsonPrimitive?.content)?.get("binValue")?.jsonPrimitive?.content.orEmpty())
            val supported = request["supportedBrands"]?.jsonArray?.any { it.jsonPrimitive.content == brand } == true
            Reply(200, """{"brands":[${if (brand == null) "" else """{"brand":"$brand","enableLuhnCheck":true,"supported":$supported,"cvcPolicy":"required","expiryDatePolicy":"required"}"""}],"requestId":"${request["requestId"]?.jsonPrimitive?.content ?: newId()}"}""")
        }
        // The partner web page: a partner's sign-in there sends the browser back to the app's redirect link with a one-time login token.
        routes += Route("GET", Regex("partner/login"), true) { c, _ ->
            val query = c.ex.requestURI.query.orEmpty().split("&").associate { java.net.URLDecoder.decode(it.substringBefore("="), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val partner = query["email"]?.takeIf { it.lowercase() in partners }?.let { userByEmail(it) } ?: return@Route error(404, "NOT_A_PARTNER")
            val token = "pl-" + UUID.randomUUID()
            partnerTokens[token] = partner.userId!!
            c.ex.responseHeaders.add("Location", "${query["redirect"]}?value=$token&user_id=${partner.userId}")
            Reply(302, null)
        }
        routes += Route("GET", Regex("pages/([^/]+)"), true) { _, a ->
            pages[a[0]]?.let { Reply(200, "<html><head><title>$it</title></head><body><h1>$it</h1></body></html>", "text/html") } ?: error(404, "NOT_FOUND")
        }
        routes += Route("GET", Regex("env/v1/list.json"), true) { _, _ ->
            reply(EnvironmentListResult(listOf(Server("Stand-in", baseUrl, false))))
        }
    }

    /** The sign-in link last mailed to [email], as the mail's button opens the app with it. */
    fun loginLinkUri(email: String): String? = lastLoginLink(email)?.let { "exampleapp://login?path=login/accept&deeplink_id=$it" }

    /** Accepts the sign-in link mailed for a polling id, as a click in the e-mail would. */
    fun acceptLoginLink(pollingId: String) = synchronized(this) { pending[pollingId]?.confirmed = true }
}
