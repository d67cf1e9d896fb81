/*
 * Yields the host activity's default ViewModel factory, and requireActivity throws if the fragment
 * is not attached when this is invoked.
 */
package com.app.tgtg.activities.checkout.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
