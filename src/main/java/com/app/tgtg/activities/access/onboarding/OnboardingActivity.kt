/*
 * Shows onboarding: sets the layout, passes the platform white colour to the status bar helper,
 * runs window setup, then adds the onboarding fragment.
 */
package com.app.tgtg.activities.access.onboarding

import android.os.Bundle
import androidx.fragment.app.commit
import com.app.tgtg.R
import app.onboarding.InjectableActivity
import app.onboarding.OnboardingFragment
import app.auth.setStatusBarColor

class OnboardingActivity : InjectableActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_activity)
        setStatusBarColor(window, this, android.R.color.white)
        setupWindow()

        // Skipped on recreation, where the fragment manager already restores the fragment, so no
        // duplicate is added.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.frameLayout, OnboardingFragment())
        }
    }
}
