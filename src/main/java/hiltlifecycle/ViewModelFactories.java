/*
 * Static entry points that wrap a delegate view model factory for an injected activity or fragment
 * by handing both to Hilt's DefaultViewModelFactories, plus two marker interfaces the components
 * implement so those lookups can reach them. Each kind has two method names for the same call, and
 * every method returns the Hilt result unchanged.
 */
package hiltlifecycle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The view model factories of injected activities and fragments: Hilt's factory for the view
 * models the component knows, the given default factory for all others.
 */
public final class ViewModelFactories {
    /**
     * Private so that no instance can be made; the class holds only static members.
     */
    private ViewModelFactories() {
    }

    /** Implemented by the activity component. */
    public interface ActivityFactoryEntry extends DefaultViewModelFactories.ActivityEntryPoint {
    }

    /** Implemented by the fragment component. */
    public interface FragmentFactoryEntry extends DefaultViewModelFactories.FragmentEntryPoint {
    }

    /**
     * Identical to forActivity below; both names reach the same Hilt call.
     */
    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

    public static ViewModelProvider.Factory forActivity(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

    /**
     * Identical to forFragment below.
     */
    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    public static ViewModelProvider.Factory forFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
