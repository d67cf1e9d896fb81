/*
 * Abstract fragment base that adds a MainView delegate field and declares ScreenProvider. Its two
 * lifecycle overrides only call the Fragment versions.
 */
package app.morestuff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.injection.MainView;
import app.injection.ScreenProvider;

public abstract class BaseFragment extends Fragment implements ScreenProvider {

    /**
     * Never assigned in this class, so it stays null until something else sets it.
     */
    public MainView fragmentDelegate;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
