package app.listeners

import androidx.lifecycle.ViewModel

/**
 * Holds no state of its own; it only supplies the ViewModel base type.
 */
class AppViewModel : ViewModel() {
}
