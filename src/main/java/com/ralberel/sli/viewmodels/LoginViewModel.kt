package com.ralberel.sli.viewmodels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor() : ViewModel() {
    // Set by LoginActivity from its "show_back" extra.
    var showBack = true

    fun isBackButtonVisible() = showBack
}
