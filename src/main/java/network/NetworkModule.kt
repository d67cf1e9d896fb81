package network

import app.biodata.UserDataManager

/**
 * Application-wide module for the network layer: it supplies the signed-in user's data that the
 * repositories send with their calls.
 */
class NetworkModule {
    fun provideUserDataManager(): UserDataManager = UserDataManager.instance
}
