package com.ralberel.sli.viewmodels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EmergencyCallViewModel @Inject constructor() : ViewModel() {
    // Same number as the string resource emergency_number that the call button shows.
    val emergencyNumber = EMERGENCY_NUMBER

    companion object {
        const val EMERGENCY_NUMBER = "911"
    }
}
