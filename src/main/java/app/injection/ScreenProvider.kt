package app.injection

import app.auth.MainTab

/**
 * Provides access to navigation screen state
 */
interface ScreenProvider {

    /**
     * Returns the current tab state
     */
    fun getScreen(): MainTab
}
