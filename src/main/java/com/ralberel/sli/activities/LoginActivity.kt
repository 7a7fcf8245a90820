/*
 * Collects a user name and password, saves them as the app's login, starts a new login through the
 * user manager and closes. The back button's visibility comes from the intent that opened the
 * screen.
 */
package com.ralberel.sli.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.ralberel.sli.R
import com.ralberel.sli.databinding.LoginActivityBinding
import com.ralberel.sli.utils.UserCredentials
import com.ralberel.sli.viewmodels.LoginViewModel
import com.ralberel.sli.wrappers.RalberelActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(RalberelActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    private val viewModel: LoginViewModel by viewModels()

    private lateinit var binding: LoginActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.login_activity)
        // The back button is shown unless the caller passes false. The value is set before the
        // view model is handed to the binding.
        viewModel.showBack = intent.getBooleanExtra(EXTRA_SHOW_BACK, true)
        binding.viewModel = viewModel
        binding.loginClickListener = View.OnClickListener {
            val credentials = UserCredentials().apply {
                userName = binding.usernameInput.text.toString()
                password = binding.passwordInput.text.toString()
                // Filled in from the config that login() requests.
                sipUsername = ""
            }
            // Saved before login() is started. Empty fields are stored as empty strings rather
            // than left out, so they do not fall back to the anonymous defaults.
            appDelegate.saveLoginInfo(credentials)
            appDelegate.userManager.login()
            // Closes without waiting for the login result.
            finish()
        }
        binding.backClickListener = View.OnClickListener { finish() }
    }

    companion object {
        const val EXTRA_SHOW_BACK = "show_back"
    }
}
