/*
 * Gives Java callers a static way to reach a view model's viewModelScope, the scope that is
 * cancelled when the model is cleared.
 */
package za

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** R8's name for lifecycle-viewmodel-ktx's ViewModelKt: n(model) is the model's viewModelScope. */
object c_2 {
    @JvmStatic
    fun n(model: ViewModel): CoroutineScope = model.viewModelScope
}
