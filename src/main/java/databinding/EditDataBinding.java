/*
 * Binds the edit_data screen. inflate builds the tree without a parent, then bind resolves nine
 * child views in a fixed order. The included save button and toolbar roots are handed to their own
 * bind methods, and bind returns a binding that exposes all nine. The first id that cannot be
 * found stops the walk and is reported in a NullPointerException, so bind never returns a partly
 * built binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import widgets.ScrollStateHelper;

/**
 * View binding of the edit-profile-data screen (edit_data): toolbar, name, surname and phone inputs,
 * the button removing the phone number, the country list, error text and save button.
 */
public final class EditDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText surnameInput;
    @NonNull
    public final EditText phonePrefix;
    @NonNull
    public final EditText phoneNumber;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final SaveButtonBinding saveButton;
    @NonNull
    public final ScrollStateHelper toolbar;
    @NonNull
    public final Button btnRemovePhone;
    @NonNull
    public final RecyclerView rvCountries;

    /**
     * Fields are assigned in a different order than the parameters. This has no effect, because
     * each field is written exactly once from its own parameter.
     */
    private EditDataBinding(@NonNull LinearLayout rootView, @NonNull EditText nameInput, @NonNull EditText surnameInput, @NonNull EditText phonePrefix, @NonNull EditText phoneNumber, @NonNull TextView errorView, @NonNull SaveButtonBinding saveButton, @NonNull ScrollStateHelper toolbar, @NonNull Button btnRemovePhone, @NonNull RecyclerView rvCountries) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnRemovePhone = btnRemovePhone;
        this.rvCountries = rvCountries;
        this.nameInput = nameInput;
        this.surnameInput = surnameInput;
        this.phonePrefix = phonePrefix;
        this.phoneNumber = phoneNumber;
        this.errorView = errorView;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's root gets no parent-derived layout params and is not
        // attached, so the caller must add getRoot() to a container itself.
        return bind(inflater.inflate(R.layout.edit_data, null, false));
    }

    @NonNull
    public static EditDataBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported when several are missing. Only the first
        // missing one in this sequence, starting with nameInput, ends up in the message.
        missingId: {
            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.surnameInput;
            EditText surnameInput = ViewBindings.findChildViewById(rootView, id);
            if (surnameInput == null) {
                break missingId;
            }
            id = R.id.phonePrefix;
            EditText phonePrefix = ViewBindings.findChildViewById(rootView, id);
            if (phonePrefix == null) {
                break missingId;
            }
            id = R.id.phoneNumber;
            EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }
            id = R.id.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.saveButton;
            View saveButtonView = ViewBindings.findChildViewById(rootView, id);
            if (saveButtonView == null) {
                break missingId;
            }
            // The included save button is found as a plain View and then passed to
            // SaveButtonBinding.bind, so any failure inside that call surfaces here before the
            // remaining lookups run.
            SaveButtonBinding saveButton = SaveButtonBinding.bind(saveButtonView);
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Same two-step pattern as the save button: toolbarView is found by id, then converted
            // by ScrollStateHelper.bind before the button and country list lookups.
            ScrollStateHelper toolbar = ScrollStateHelper.bind(toolbarView);
            id = R.id.btnRemovePhone;
            Button btnRemovePhone = ViewBindings.findChildViewById(rootView, id);
            if (btnRemovePhone == null) {
                break missingId;
            }
            id = R.id.rvCountries;
            RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
            if (rvCountries == null) {
                break missingId;
            }
            // All nine lookups succeeded at this point. The root is cast to LinearLayout, so bind
            // expects edit_data's outer view to be one.
            return new EditDataBinding((LinearLayout) rootView, nameInput, surnameInput, phonePrefix, phoneNumber, errorView, saveButton, toolbar, btnRemovePhone, rvCountries);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
