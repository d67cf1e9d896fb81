package mk;

<<<<<<< HEAD
=======
import androidx.activity.ComponentActivity;
>>>>>>> main
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

<<<<<<< HEAD
/** Hilt's view model factory of an injected fragment (minified name). */
=======
/** Hilt's DefaultViewModelFactories under its minified name. */
>>>>>>> main
public final class a {
    private a() {
    }

<<<<<<< HEAD
=======
    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

>>>>>>> main
    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
