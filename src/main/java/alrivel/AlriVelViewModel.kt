/*
 * Holds the contact fields of a signup screen and runs a self-onboarding sequence against the API.
 * The init block seeds email, phone and country code from the stored user. submitSelectedCountry
 * calls completeOnboarding, which needs selectedCountry and locale to be set first, then posts the
 * result to onboarded. saveUserData and completeOnboarding check the token before each request,
 * refresh it and retry once on a 401, and cache each response through UserDataManager. They report
 * failures through errors and return null or false instead of throwing.
 */
package alrivel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.auth.TokenUtil
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import app.errors.ExceptionMapper
import network.ApiUtils
import events.Event as Resource
import app.biodata.AppSettings2
import app.biodata.UserDataManager

class AlriVelViewModel : ViewModel() {
  val navigationEvents = MutableLiveData<Resource<Int>>()
  val errors = MutableLiveData<Resource<Throwable>>()
  val loadingState = MutableLiveData<Resource<Boolean>>()
  private val defaultLiveData: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }

  val email = MutableLiveData<String>()
  val phoneNumber = MutableLiveData<String>()
  val phoneCountryCode = MutableLiveData<String>()

  // Handle default setup
  init {
    // postValue delivers the value on the main thread later, and a null stored field becomes an
    // empty string.
    email.postValue(UserDataManager.instance.getUser().email ?: "")
    phoneNumber.postValue(UserDataManager.instance.getUser().phoneNumber ?: "")
    phoneCountryCode.postValue(
        UserDataManager.instance.getUser().phoneCountryCode.let {
          // A null or blank stored code falls back to the settings suggestion, so "" is replaced
          // by the suggestion and "44" is kept.
          if (it.isNullOrBlank()) {
            UserDataManager.instance.getUserSettings().phoneCountryCodeSuggestion
          } else UserDataManager.instance.getUser().phoneCountryCode
        })
  }

  val settingsResult = MutableLiveData<Resource<Boolean>>()

  @JvmField var selectedCountry: Country? = null
  var locale: String? = null

  /** True once the business is signed up and its store page is ready. */
  val onboarded = MutableLiveData<Boolean>()

  /** Signs the business up in the selected country, then ends the loading state. */
  suspend fun submitSelectedCountry() {
    // completeOnboarding catches its own failures, so only true or false comes back. The loading
    // state is cleared in both cases, using setValue, which must run on the main thread.
    val storeReady = completeOnboarding()
    loadingState.value = Resource(false)
    onboarded.value = storeReady
  }

  suspend fun saveUserData(userData: UserData): UserData? {
    return try {
      TokenUtil.validateToken()

      // Try to save the data. If the response fails, then check if it was because of an auth error.
      // If it was, then try to refresh the token and try again.
      val responseUserData =
          try {
            ApiClient.getInstance().apiService.updateUser(userData)
          } catch (e: Exception) {
            // The single retry happens only on a 401 followed by a successful refresh. Any other
            // failure goes to the outer catch.
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.refreshToken()) {
              ApiClient.getInstance().apiService.updateUser(userData)
            } else {
              throw e
            }
          }

      // The server's response replaces the cached user before it is returned.
      UserDataManager.instance.setUser(responseUserData)

      responseUserData
    } catch (t: Throwable) {
      // If the mapper returns null, the original throwable is reported.
      val mapped = ExceptionMapper.fromThrowable(t) ?: t

      loadingState.value = Resource(false)
      errors.value = Resource(mapped)
      null
    }
  }

  suspend fun completeOnboarding(): Boolean {
    // If either value is missing, the method returns false with no request and no error posted.
    if (selectedCountry?.iso == null || locale == null) return false
    return try {
      TokenUtil.validateToken()

      // Each request is retried once after a token refresh when it fails with 401
      try {
        ApiClient.getInstance().apiService.selfOnboard(SelfOnboardRequest(selectedCountry!!.iso!!, locale!!))
      } catch (e: Exception) {
        if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.refreshToken()) {
          ApiClient.getInstance().apiService.selfOnboard(SelfOnboardRequest(selectedCountry!!.iso!!, locale!!))
        } else {
          throw e
        }
      }

      // The order is onboard, then re-read the user, then fetch settings, with the token validated
      // before each call.
      TokenUtil.validateToken()
      val response =
          try {
            ApiClient.getInstance().apiService.getUser()
          } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.refreshToken()) {
              ApiClient.getInstance().apiService.getUser()
            } else {
              throw e
            }
          }

      UserDataManager.instance.setUser(response)

      val data = UserDataManager.instance.getUser()
      // Locally stored consent choices overwrite the values in the freshly fetched user, which is
      // then cached again.
      data.allowBasicDataCollection = AppSettings2.instance.dataCollectionConsent().basicDataCollection
      data.allowMarketingDataCollection = AppSettings2.instance.dataCollectionConsent().marketingDataCollection
      UserDataManager.instance.setUser(data)

      TokenUtil.validateToken()

      val userSettings =
          try {
            ApiClient.getInstance().apiService.fetchUserSettings()
          } catch (e: Exception) {
            if (ApiUtils.hasStatusCode(e, 401) && TokenUtil.refreshToken()) {
              ApiClient.getInstance().apiService.fetchUserSettings()
            } else {
              throw e
            }
          }
      UserDataManager.instance.setUserSettings(userSettings)

      // Returns true only for a non-blank store URL, so null or "  " gives false.
      !userSettings.myStoreUrl.isNullOrBlank()
    } catch (t: Throwable) {
      // The throwable is posted unmapped, and loadingState is left for the caller to clear.
      errors.value = Resource(t)

      return false
    }
  }
}
