/*
 * Hilt-injectable ViewModel for the emergency call screen; it holds no state.
 */
package com.ralberel.sli.viewmodels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EmergencyCallViewModel @Inject constructor() : ViewModel()
