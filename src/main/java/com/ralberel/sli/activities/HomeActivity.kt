/*
 * Hosts the emergency-call fragment and opens the login screen from a button. It also logs the
 * user out when the user manager signals a forced logout.
 */
package com.ralberel.sli.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralberel.sli.R
import com.ralberel.sli.fragments.EmergencyCallFragment
import com.ralberel.sli.wrappers.RalberelActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(RalberelActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and replacing it would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.home_container, EmergencyCallFragment())
                .commit()
        }
        findViewById<View>(R.id.home_login).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }

        // The service refused the logged-in user's credentials.
        appDelegate.userManager.forceLogout.observeEvent(this) { forceLogout ->
            if (forceLogout) {
                // A false event is ignored.
                appDelegate.userManager.logout()
            }
        }
    }
}
