/*
 * Holds no state; the companion's one static lookup defers to Navigation.findNavController, which
 * throws IllegalStateException when no view up the tree has a controller.
 */
package repository

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Application-wide module for the repositories; the component builds them itself.
 */
class RepositoryModule {
    companion object {
        /** The navigation controller set on view or on the nearest parent that has one. */
        @JvmStatic
        fun findController(view: View): NavController = Navigation.findNavController(view)
    }
}
