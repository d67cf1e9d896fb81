package app.listeners

import androidx.lifecycle.f0_2

/**
 * Holds no state of its own; it only supplies the f0_2 base type.
 */
class AppViewModel : f0_2() {
}
