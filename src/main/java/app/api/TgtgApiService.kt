/*
 * Declares the remote HTTP API as a Retrofit interface. Each method maps one endpoint to a request
 * body, path values and a typed result, and Retrofit generates the code that serialises arguments
 * and parses replies. Every call is a POST, even reads, except the one GET; that GET is also the
 * only one not relative to the client's base URL. A suspend method returning a plain model throws
 * HttpException on a non-2xx status, while one returning Response hands back any HTTP status for
 * the caller to inspect. Five methods return an Rx Maybe instead of suspending, so nothing is sent
 * until something subscribes.
 */
package app.api

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsReponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList

import io.reactivex.Maybe
import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface TgtgApiService {

    /**
     * Shares OrderListResult with getActiveOrders, but the two lists come from separate endpoints,
     * so a screen showing both needs two calls. An HTTP error status throws rather than returning
     * an empty list.
     */
    @POST("api/order/v6/inactive")
    suspend fun getInactiveOrders(
        @Body request: ListOrdersRequest
    ): OrderListResult

    /**
     * This call, signUpByThirdParty, authByRequestToken, authByRequestPin and
     * loginByDirectWebToAppLoginToken all parse into LoginResponse, so one handler can process the
     * result of any of these sign-in routes.
     */
    @POST("api/auth/v3/loginByThirdParty")
    suspend fun loginByThirdParty(
        @Body data: LoginByThirdPartyRequest
    ): LoginResponse

    /**
     * The trailing slash is part of the path sent, so api/voucher/v3 and api/voucher/v3/ are
     * different URLs to the server.
     */
    @POST("api/voucher/v3/")
    suspend fun listVouchers(@Body request: VoucherListRequest):  VoucherList

    @POST("api/selfonboarding/v1/selfonboard")
    suspend fun selfOnboard(
        @Body selfOnboardRequest: SelfOnboardRequest
    ): ResponseBody

    /**
     * With encoded = true Retrofit inserts the value into the path without escaping, so an id
     * containing '/' or '?' would change the URL; every encoded path value in this interface needs
     * an id with nothing to escape.
     */
    @POST("api/order/v6/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path("receiptId", encoded = true) receiptId: String,
        @Body data: OrderConfirmedEmailRequest
    ): ResponseBody

    @POST("api/map/v1/listAllBusinessLocationPicker")
    suspend fun listAllBusinessLocations(): StoreLocationListResult

    @POST("api/order/v6/{orderId}/wouldBuyAgain")
    suspend fun wouldBuyAgain(
        @Path("orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest
    ): ResponseBody

    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
        @Path("userId", encoded = true) userId: String?,
        @Body data: ExportUserRequest
    ): ResponseBody


    /**
     * Sends an empty POST body and declares no result, so the reply body is discarded; a non-2xx
     * status still throws HttpException.
     */
    @POST("api/auth/v3/logout")
    suspend fun logout()

    /**
     * Wrapped in Response so a rejected refresh, such as a 401, comes back as a value with body()
     * null instead of an exception; callers must check isSuccessful before reading the result.
     */
    @POST("api/auth/v3/token/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshToken):
            Response<RefreshTokenResult>

    /**
     * Wrapped in Response: the caller reads the status code directly, and only network or
     * conversion failures throw, not HTTP error statuses.
     */
    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(
        @Body pushToken: PushToken
    ): Response<ResponseBody>

    /**
     * A read sent as a POST with no body; it returns OrderInfo, a different type from the
     * OrderResult that getOrder fetches from the parent path.
     */
    @POST("api/order/v6/{orderId}/status")
    suspend fun getOrderStatus(@Path("orderId", encoded = true) orderId: String): OrderInfo

    @POST("api/tracking/v1/anonymousEvents")
    suspend fun sendAnonymousEvents(
        @Body request: ConsentScreenEventRequest
    ): ResponseBody

    @POST("api/order/v6/active")
    suspend fun getActiveOrders(
        @Body request: ListActiveOrdersRequest
    ): OrderListResult

    /**
     * Ordering and paying are separate calls: this one is keyed by itemId, while createPayment,
     * redeemOrder, cancelOrder and abortOrder all take an orderId.
     */
    @POST("api/order/v6/create/{itemId}")
    suspend fun createOrder(
        @Path("itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequest
    ):
            CreateOrderResponse

    /**
     * fetchUserSettings posts to this same path and returns the same type, so the two calls are
     * interchangeable.
     */
    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): UserSettings

    /**
     * Returns EmailSignupResponse rather than the LoginResponse of the third-party sign-up route.
     */
    @POST("api/auth/v3/signUpByEmail")
    suspend fun signUpByEmail(
        @Body data: SignUpByEmailRequest
    ): EmailSignupResponse

    /**
     * The placeholder mobile_user_id differs from the parameter name; Retrofit matches by the
     * annotation value, so the annotation string must match the URL template while the Kotlin name
     * is free.
     */
    @POST("api/impact/v1/{mobile_user_id}")
    suspend fun getImpact(
        @Path("mobile_user_id", encoded = true) userId: String?,
    ): Impact

    @POST("api/order/v6/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(@Path("orderId", encoded = true) orderId: String): ResponseBody

    @POST("api/auth/v3/signUpByThirdParty")
    suspend fun signUpByThirdParty(
        @Body date: SignUpByThirdPartyRequest
    ): LoginResponse

    /**
     * Fetches one item by id under the same v7 prefix that listItems posts to with a trailing
     * slash and no id.
     */
    @POST("api/item/v7/{itemId}")
    suspend fun getItem(
        @Path("itemId", encoded = true) itemId: String,
        @Body request: ItemRequest
    ): Item

    @POST("api/user/v1/update")
    suspend fun updateUser(@Body data: UserData): UserData

    /**
     * Same endpoint as refreshToken, but non-suspending and wrapped in an Rx Maybe for callers that are
     * not coroutines.
     */
    @POST("api/auth/v3/token/refresh")
    fun refreshTokenAsync(@Body refreshToken: RefreshToken):
            Maybe<Response<RefreshTokenResult>>

    /**
     * Business and consumer support use different API versions, v1 here and v2 for consumers, and
     * this one returns only a raw body instead of ConsumerSupportResponse.
     */
    @POST("api/support/v1/business/")
    suspend fun sendBusinessSupportRequest(
        @Body request: BusinessSupportRequest
    ): ResponseBody

    @POST("api/user/v1/")
    suspend fun getUser(): UserData

    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): AppSettings

    @POST("api/app/v1/user_settings")
    suspend fun fetchUserSettings(): UserSettings

    /**
     * Returns UserItemPreferences, the same type getItemPreferences reads from the same userId
     * prefix without the update suffix.
     */
    @POST("api/itempreferences/v1/{userId}/update")
    suspend fun updateItemPreferences(
        @Path("userId", encoded = true) userId: String,
        @Body data: UserItemPreferences
    ): UserItemPreferences

    /**
     * The token is spliced into the path unescaped. The Response wrapper means a rejected token
     * shows up as a status code, not an exception.
     */
    @POST("api/user/v1/confirmEmail/{token}")
    suspend fun confirmEmail(@Path("token", encoded = true) token: String)
            : Response<ResponseBody>

    @POST("api/support/v2/consumer/")
    suspend fun sendConsumerSupportRequest(
        @Body request: ConsumerSupportRequest
    ): ConsumerSupportResponse

    @POST("api/store/v4/{storeId}")
    suspend fun getStore(
        @Path("storeId", encoded = true) storeId: String,
        @Body request: StoreRequest
    ): StoreInformation

    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): ResponseBody

    @POST("api/auth/v3/authByRequestToken")
    suspend fun authByRequestToken(@Body data: AuthByRequestTokenRequest): LoginResponse

    @POST("api/voucher/v3/{voucherId}")
    suspend fun getVoucherDetails(
        @Path("voucherId", encoded = true) voucherId: String,
        @Body request: VoucherDetailRequest
    ): VoucherDetails

    @POST("api/auth/v3/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToAppLoginToken(
        @Body data: DirectWebToAppLoginRequest
    ): LoginResponse

    /**
     * getItemPaymentMethods sends the same PaymentMethodsRequest to a per-item path and returns
     * the same PaymentMethodsReponse type.
     */
    @POST("api/paymentMethod/v1/")
    suspend fun getPaymentMethods(
        @Body data: PaymentMethodsRequest
    ): PaymentMethodsReponse

    @POST("api/support/v2/consumer/refund/choice")
    suspend fun chooseConsumerRefund(
        @Body request: ConsumerRefundChoiceRequest
    ): ResponseBody

    /**
     * getPayment, createPayment and addAdditionalAuthorization all return PaymentResponse, so one
     * parser handles each payment stage.
     */
    @POST("api/payment/v3/{paymentId}")
    suspend fun getPayment(
        @Path("paymentId", encoded = true) paymentId: String
    ): PaymentResponse

    @POST("api/order/v6/{orderId}")
    suspend fun getOrder(@Path("orderId", encoded = true) orderId: String): OrderResult

    /**
     * Returns every bucket in one response; discoverSingleBucket fetches a single one from the
     * bucket sub-path.
     */
    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(
        @Body data: DiscoverAllBucketsRequest
    ): DiscoverAllBucketsResponse

    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(
        @Body data: DiscoverSingleBucketRequest
    ): DiscoverSingleBucketResponse

    /**
     * cancelOrder and abortOrder send the same CancelOrderRequest body but hit different paths and
     * return different response types.
     */
    @POST("api/order/v6/{orderId}/cancel")
    suspend fun cancelOrder(@Path("orderId", encoded = true) orderId: String,
                            @Body cancelOrderRequest: CancelOrderRequest): CancelOrderResponse

    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getPaymentBiometrics(@Path("paymentId", encoded = true) paymentId: String): BiometricsResponse

    /**
     * An absolute URL, so Retrofit ignores the client's base URL here and the request goes to this
     * host whatever base URL the client was built with.
     */
    @GET("https://meta.service.example/env/v1/list.json")
    suspend fun getEnvironmentList(): EnvironmentListResult

    @POST("api/item/v7/")
    suspend fun listItems(@Body request: ListItemRequest): ListItemResponse

    /**
     * Suspends, while the matching unlockHiddenStore returns an Rx Maybe, so the two hidden-store
     * calls are consumed differently.
     */
    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): RemoveHiddenStoreResponse

    /**
     * Non-suspending and wrapped in an Rx Maybe like refreshTokenAsync. This also holds for
     * unlockHiddenStore, reverseLookupLocation and searchLocation.
     */
    @POST("api/voucher/v3/add")
    fun addVoucher(@Body request: AddVoucherRequest): Maybe<AddVoucherResponse>

    @POST("api/auth/v3/authByRequestPin")
    suspend fun authByRequestPin(@Body data: AuthByRequestPinRequest): LoginResponse

    @POST("api/user/v1/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(@Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest): ResponseBody

    /**
     * Maybe with a plain body type: an HTTP error reaches onError as HttpException, unlike
     * refreshTokenAsync, whose Response wrapper delivers every status through onSuccess.
     */
    @POST("api/hiddenstore/v2/unlock")
    fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): Maybe<UnlockHiddenStoreResponse>

    @POST("api/location/v1/lookup")
    fun reverseLookupLocation(@Body location: GeoLocation): Maybe<ReverseLookupResponse>

    /**
     * Sends a whole Impact object as the body, the same type getImpact returns, so a fetched
     * Impact can be changed and posted back.
     */
    @POST("api/impact/v1/{mobile_user_id}/updateHasClickedOnImpactPrompt")
    suspend fun updateImpactPromptClicked(
        @Path("mobile_user_id", encoded = true) userId: String,
        @Body data: Impact
    ): ResponseBody

    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path("userId", encoded = true) userId: String?,
        @Body data: DeleteUserRequest
    ): ResponseBody


    @POST("api/item/v7/{itemId}/setFavorite")
    suspend fun setItemFavorite(
        @Path("itemId", encoded = true) itemId: String,
        @Body data: SetFavoriteRequest
    ): ResponseBody

    @POST("api/order/v6/{orderId}/pay")
    suspend fun createPayment(@Path("orderId", encoded = true) orderId: String,
                              @Body createPayment: CreatePaymentRequest): PaymentResponse

    /**
     * Response wrapping a List: an empty JSON array parses to an empty list, while an HTTP error
     * gives body() null, so callers tell these apart with isSuccessful.
     */
    @POST("api/item/v7/{itemId}/getPriceCalculations")
    suspend fun getPriceCalculations(
        @Path("itemId", encoded = true) itemId: String?,
        @Body request: GetPriceCalculationsRequest
    ): Response<List<PriceCalculation>>

    @POST("api/voucher/v3/{voucherId}/storeFilterList")
    suspend fun getVoucherFilterList(
        @Path("voucherId", encoded = true) voucherId: String,
        @Body request: VoucherFilterRequest
    ): VoucherFilterResponse

    @POST("api/order/v6/{orderId}/redeem")
    suspend fun redeemOrder(@Path("orderId", encoded = true) orderId: String): RedeemResponse

    @POST("api/order/v6/{orderId}/abort")
    suspend fun abortOrder(@Path("orderId", encoded = true) orderId: String,
                           @Body cancelOrderRequest: CancelOrderRequest): AbortOrderResponse

    @POST("api/paymentMethod/v1/savedpaymentmethod/delete")
    suspend fun deleteSavedPaymentMethod(@Body deleteCardRequest: DeleteCardRequest): DeleteCardResponse

    /**
     * Wrapped in Response so the caller can read each status code without catching exceptions;
     * only a successful reply carries a LoginResponse in body().
     */
    @POST("api/auth/v3/authByRequestPollingId")
    suspend fun authByRequestPollingId(@Body data: AuthByRequestPollingIdRequest):
            Response<LoginResponse>

    @Multipart
    @POST("api/support/v1/uploading/files")
    suspend fun uploadSupportFiles(@Part imageFile: List<MultipartBody.Part>):
            SupportPictureUploadResponse

    @POST("api/location/v1/search")
    fun searchLocation(@Body locationRequest: LocationRequest): Maybe<SearchLocationResponse>

    /**
     * The trailing slash after userId is part of the path; updateItemPreferences has /update in
     * that place.
     */
    @POST("api/itempreferences/v1/{userId}/")
    suspend fun getItemPreferences(
        @Path("userId", encoded = true) userId: String,
    ): UserItemPreferences

    /**
     * Response wrapper: a rejected rating comes back as a status code rather than an exception.
     */
    @POST("api/order/v6/{orderId}/rate")
    suspend fun rateOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem
    ): Response<ResponseBody>

    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun getItemPaymentMethods(
        @Path("itemId", encoded = true) itemId: String?,
        @Body request: PaymentMethodsRequest
    ): PaymentMethodsReponse

    @POST("api/auth/v3/authByEmail")
    suspend fun authByEmail(@Body data: EmailAuthenticateRequest): EmailAuthenticateResponse

    /**
     * Keyed by paymentId like getPayment and getPaymentBiometrics, so it applies to a payment
     * already created via createPayment.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun addAdditionalAuthorization(
        @Path("paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest): PaymentResponse

}
