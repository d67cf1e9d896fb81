package locationpicker

/**
 * Navigation actions the location picker needs; LocationPickerTracker implements them for an
 * Activity.
 */
interface LocationSettingsNavigator {
    fun openLocationSettings()
    fun openAppSettings()
    fun navigateToMain()
    fun finishWithRefresh()
}
