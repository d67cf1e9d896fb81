/*
 * Takes the user data manager from the network module and fails fast with IllegalArgumentException
 * if the module returns null.
 */
package app.repository

import app.biodata.UserDataManager
import network.NetworkModule

/** Provision of the user data the repositories and view models take. */
object RepositoryFactory {
    @JvmStatic
    fun create(module: NetworkModule): UserDataManager =
        requireNotNull(module.provideUserDataManager()) { "Cannot return null from a non-@Nullable @Provides method" }
}
