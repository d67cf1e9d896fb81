/*
 * Returns the view model store of the activity hosting a fragment, so view models taken from it
 * are shared with that activity and its other fragments; str only labels the null-check message.
 */
package app.access.signup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelStore {
    public static ViewModelStore getFragmentViewModelStore(Fragment fragment, String str) {
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, str);
        return viewModelStore;
    }
}
