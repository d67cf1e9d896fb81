package app.checkout.listeners

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Index 0 supplies the activity's ViewModelStore, any other index its default ViewModel factory
class ActivityViewModelLambda(val fragment: Fragment, val lambdaIndex: Int) : Lambda<Any>(0), () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * only run after attachment.
     */
    override fun invoke(): Any {
        return if (lambdaIndex == 0) {
            fragment.requireActivity().viewModelStore
        } else {
            fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
