/*
 * Drives the profile edit screen for one field. onCreate hides every input, then shows and fills
 * only the inputs of the field read from the view model; a missing field counts as the country. On
 * save, submit validates the input and writes it onto the user object held by the user manager. It
 * then hands save a rollback runnable built with the previous value. save sends the user through
 * the view model and either finishes with RESULT_OK, or runs the rollback and shows a toast.
 * Removing a phone number goes through showConfirmation before save.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.TextChangeListener
import app.auth.hideKeyboard
import app.auth.isInvalidEmail
import app.auth.isInvalidPhoneNumber
import app.auth.postErrorToast
import app.auth.setStatusBarColor
import app.biodata.AppSettingsManager
import app.editdata.ui.CountrySelectionConsumer
import app.editdata.ui.EditDataActionRunnable
import app.editdata.ui.EditDataActivityBase
import app.editdata.ui.EditDataPhoneRunnable
import app.editdata.ui.ProfileField
import app.locationpicker.googleplay.ActivityResultCallback
import app.morestuff.AnimationEndConsumer
import app.onboarding.TertiaryClickListener
import app.order.ui.OrderActionRunnable
import app.order.ui.OrderAnimationConsumer
import app.postpurchase.phoneprompt.DelegatingEditorActionListener
import app.rating.AlertDialogBuilder
import app.ui.actions.PairRunnable
import app.views.listeners.BrowseDismissListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import databinding.EditDataBinding
import kotlinx.coroutines.launch
import ui.debounce.DebouncedClickListener

/**
 * Edits one part of the profile (the [ProfileField] in the "DATA" extra): the name, the e-mail
 * address, the phone number (or removes it) or the country. The change is made on the stored user
 * and sent to the server; when the server refuses it, the value it had is put back.
 */
class EditDataActivity : EditDataActivityBase() {

    /**
     * Set in onCreate before any listener can reach it; reading it earlier throws.
     */
    lateinit var binding: EditDataBinding
    val viewModel: EditDataViewModel by viewModels()


    /** The countries to choose from; [selectedIso] is the one marked. */
    inner class CountryAdapter(@JvmField val countries: List<Country>, @JvmField var selectedIso: String?) :
        RecyclerView.Adapter<CountryAdapter.Row>() {

        // Each row is the bare TextView of the platform's simple_list_item_1 layout, so the holder
        // keeps that view as text.
        inner class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: Row, position: Int) {
            val country = countries[position]
            /**
             * Falls back to the ISO code when a country has no display name.
             */
            holder.text.text = country.displayName ?: country.iso
            val selected = country.iso == selectedIso
            holder.text.isSelected = selected
            /**
             * Only the row whose ISO equals selectedIso gets the highlight colour; 0 gives every
             * other row a transparent background, so a recycled row loses an earlier highlight.
             */
            holder.text.setBackgroundColor(if (selected) ContextCompat.getColor(this@EditDataActivity, R.color.edit_data_selected_country) else 0)
            /**
             * bindingAdapterPosition is read when the row is tapped, so the position is current
             * even if rows have moved since binding.
             */
            holder.text.setOnClickListener { CountrySelectionConsumer(this, holder.bindingAdapterPosition, this@EditDataActivity).accept(it) }
        }

        override fun getItemCount(): Int = countries.size
    }

    /**
     * Set only for the country field; submit returns without saving while this adapter or its
     * selection is null.
     */
    private var countryAdapter: CountryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(window, this, android.R.color.white)
        (binding.toolbar.backButton as ImageButton).setOnClickListener(TertiaryClickListener(this, 3))
        // Hidden until an edit is made; the phone fields' listener shows it again on any text
        // change.
        binding.saveButton.root.visibility = View.GONE
        binding.saveButton.btnSave.setOnClickListener(DebouncedClickListener(BrowseDismissListener(this, 6)))

        val field = viewModel.getProfileField()
        listOf(binding.nameInput, binding.surnameInput, binding.phonePrefix, binding.phoneNumber, binding.btnRemovePhone, binding.rvCountries)
            .forEach { it.visibility = View.GONE }
        when (field) {
            // Name and e-mail share the single nameInput field; only the title and the starting
            // text, taken from originalName, differ.
            ProfileField.NAME, ProfileField.EMAIL -> {
                (binding.toolbar.titleView as TextView).setText(if (field == ProfileField.NAME) R.string.edit_data_name_title else R.string.edit_data_email_title)
                binding.nameInput.visibility = View.VISIBLE
                binding.nameInput.setText(viewModel.originalName)
                binding.nameInput.addTextChangedListener(TextChangeListener(OrderAnimationConsumer(binding, this, 3)))
                binding.nameInput.setOnEditorActionListener(DelegatingEditorActionListener(this, 1))
            }
            ProfileField.PHONE -> {
                (binding.toolbar.titleView as TextView).setText(R.string.edit_data_phone_title)
                binding.phonePrefix.visibility = View.VISIBLE
                binding.phoneNumber.visibility = View.VISIBLE
                // Shows the stored code with a plus, e.g. 45 becomes +45, or a lone + when there
                // is no code.
                binding.phonePrefix.setText(viewModel.getPhoneCountryCode()?.let { "+$it" } ?: "+")
                binding.phoneNumber.setText(viewModel.getPhoneNumber().orEmpty())
                // Any edit of either phone field clears a shown error and brings back the save
                // button.
                val showSave = TextChangeListener { binding.errorView.visibility = View.GONE; binding.saveButton.root.visibility = View.VISIBLE }
                binding.phonePrefix.addTextChangedListener(showSave)
                binding.phoneNumber.addTextChangedListener(showSave)
                binding.phoneNumber.setOnEditorActionListener(DelegatingEditorActionListener(this, 1))
                // A stored number can be removed; the fields are then emptied.
                if (!viewModel.getPhoneNumber().isNullOrEmpty()) {
                    binding.btnRemovePhone.visibility = View.VISIBLE
                    binding.btnRemovePhone.setOnClickListener(DebouncedClickListener(ActivityResultCallback(this, 8)))
                }
            }
            // A null field lands here, so the screen edits the country when the extra is missing.
            ProfileField.COUNTRY, null -> {
                (binding.toolbar.titleView as TextView).setText(R.string.edit_data_country_title)
                binding.rvCountries.visibility = View.VISIBLE
                countryAdapter = CountryAdapter(AppSettingsManager.instance.settings.countries, viewModel.originalCountryIso)
                binding.rvCountries.layoutManager = LinearLayoutManager(this)
                binding.rvCountries.adapter = countryAdapter
            }
        }
        onContentReady()
    }

    /** The save button. */
    fun onButtonClicked() = submit()

    /** Puts the edited value on the stored user and saves it; an invalid value shows its error instead. */
    fun submit() {
        hideKeyboard(this)
        val user = viewModel.userManager.getUser()
        when (viewModel.getProfileField()) {
            ProfileField.NAME -> {
                val name = binding.nameInput.text.toString().trim()
                // Whitespace-only input trims to empty and is refused before the user is touched.
                if (name.isEmpty()) return showInputError(R.string.edit_data_error_empty_name)
                // The previous value is captured before the stored user is changed, because the
                // rollback passed to save needs it.
                val oldName = user.name
                user.name = name
                save(OrderActionRunnable(this, oldName, 1))
            }
            ProfileField.EMAIL -> {
                val email = binding.nameInput.text.toString().trim()
                if (email.isInvalidEmail()) return showInputError(R.string.edit_data_error_invalid_email)
                val oldEmail = user.email.orEmpty()
                user.email = email
                save(PairRunnable(this, oldEmail, 1))
            }
            ProfileField.PHONE -> {
                // One leading + is stripped after trimming: a prefix of " +45 " with the number
                // 12345678 is checked as +4512345678 and stored as code 45 and number 12345678.
                val prefix = binding.phonePrefix.text.toString().trim().removePrefix("+")
                val number = binding.phoneNumber.text.toString().trim()
                if ("+$prefix$number".isInvalidPhoneNumber()) return showInputError(R.string.edit_data_error_invalid_phone)
                val oldNumber = user.phoneNumber.orEmpty()
                val oldCode = user.phoneCountryCode.orEmpty()
                user.phoneNumber = number
                user.phoneCountryCode = prefix
                save(EditDataPhoneRunnable(this, oldNumber, oldCode))
            }
            ProfileField.COUNTRY, null -> {
                // Nothing happens when no country is marked, e.g. when the user had no country and
                // picked none.
                val iso = countryAdapter?.selectedIso ?: return
                val oldIso = user.countryIso.orEmpty()
                user.setCountry(iso)
                save(EditDataActionRunnable(this, oldIso, 0))
            }
        }
    }

    private fun showInputError(message: Int) {
        binding.errorView.setText(message)
        binding.errorView.visibility = View.VISIBLE
    }

    /**
     * Asks before the change already made on the stored user (removing the phone number) is
     * saved; declining puts the old value back through [rollback].
     */
    fun showConfirmation(rollback: Runnable) {
        val dialog = AlertDialogBuilder(this)
        dialog.setDescription(R.string.edit_data_remove_phone_confirmation)
        dialog.setPositiveText(R.string.edit_data_remove_phone)
        dialog.setNegativeText(R.string.edit_data_cancel)
        dialog.setPositiveAction {
            AnimationEndConsumer(binding, 4).accept(binding.btnRemovePhone)
            save(rollback)
        }
        // Declining runs the rollback directly; nothing is sent to the server.
        dialog.setNegativeAction { rollback.run() }
        dialog.show()
    }

    /** Sends the changed user to the server; on failure [rollback] puts the old value back. */
    private fun save(rollback: Runnable) {
        // Hidden first, so the button cannot start a second save while this one runs.
        binding.saveButton.root.visibility = View.GONE
        launch {
            try {
                // Suspends until the server answers; if it throws, the lines that follow are
                // skipped and the catch runs.
                viewModel.saveUser()
                setResult(RESULT_OK)
                finish()
                // Called right after finish, so the screen closes with the same slide animation as
                // back.
                overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            } catch (e: Throwable) {
                // The rollback runs before the toast; nothing here shows the save button again.
                rollback.run()
                postErrorToast(this@EditDataActivity, e)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 0
        const val INITIAL_VALUE = 0
        const val DEFAULT_FLAGS = 0
    }
}
