/*
 * Hands a fragment its host activity's ViewModelStore, letting sibling fragments share ViewModels
 * scoped to that activity.
 */
package com.app.tgtg.activities.checkout.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
