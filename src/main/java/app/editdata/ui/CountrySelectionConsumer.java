/*
 * Handles a tap on one country row. It stores that row's ISO code as the adapter's selection,
 * redraws the list, and shows the save button only if the code differs from the view model's
 * original country.
 */
package app.editdata.ui;

import android.view.View;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;

import databinding.EditDataBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Consumer;

public final class CountrySelectionConsumer implements Consumer {
	public final EditDataActivity.CountryAdapter adapter;
	public final int position;
	public final EditDataActivity activity;

	public CountrySelectionConsumer(EditDataActivity.CountryAdapter adapter, int i, EditDataActivity editDataActivity) {
		this.adapter = adapter;
		this.position = i;
		this.activity = editDataActivity;
	}

	@Override
	public final void accept(Object obj) {
		EditDataActivity.CountryAdapter adapter = this.adapter;
		int position = this.position;
		EditDataActivity this$0 = activity;
		View view = (View)obj;
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		Intrinsics.checkNotNullParameter(this$0, "this$1");
		// The row index is captured at creation, so it must still be valid in the adapter's
		// country list when the tap arrives.
		String adapterIso = adapter.countries.get(position).getIso();
		adapter.selectedIso = adapterIso;
		// Rebinds every row, not just the tapped one, so each can be redrawn against the new
		// selectedIso.
		adapter.notifyDataSetChanged();

		EditDataBinding binding = this$0.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding.saveButton.getRoot().setVisibility(Intrinsics.areEqual(adapterIso, this$0.getViewModel().originalCountryIso) ? 8 : 0);
	}
}
