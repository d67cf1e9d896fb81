/*
 * Hosts the landing screen: it inflates the layout, adds the landing fragment once, and passes
 * sign-in results from other activities to an AccessViewModel. The ViewModel is built lazily in
 * this activity's store by a factory that reads location availability, so locationManager must be
 * injected before viewModel is first read, onActivityResult included, or the lateinit read throws.
 */
package com.app.tgtg.activities.access.landing

import app.access.signup.AccessViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.app.tgtg.activities.deeplink.DeepLinkPayload
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelLazy
import com.app.tgtg.R
import app.injection2.BaseInjectActivity
import app.injection2.LandingFragment
import app.biodata.LocationManager2 as LocationManager

class LandingActivity : BaseInjectActivity() {
    lateinit var locationManager: LocationManager

    /**
     * Built on first access and then kept in the activity's ViewModelStore, so the location check
     * in the factory runs only when the ViewModel is created, not on later reads.
     */
    val viewModel: AccessViewModel by ViewModelLazy(
        AccessViewModel::class,
        ViewModelStoreProvider(this),
        { AccessViewModel.AccessViewModelFactory(locationManager.isLocationAvailable()) }
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onSignInResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.landing_activity)
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.frame_layout_view, LandingFragment())
        }
    }

    companion object {
        /** Opens landing as the splash screen does: not a first run, maybe from a link. */
        fun show(context: Context, fromDeepLink: Boolean, payload: DeepLinkPayload?) {
            context.startActivity(Intent(context, LandingActivity::class.java).putExtra("FIRST_RUN", false).putExtra("FROM_DEEP_LINK", fromDeepLink).putExtra("DeepLinkPayload", payload))
        }
    }
}
