/*
 * Checks that binding a view inflated from another layout as FragmentEmergencyCallBinding throws
 * IllegalArgumentException instead of returning a binding.
 */
package com.ralberel.sli

import android.view.LayoutInflater
import com.ralberel.sli.databinding.FragmentEmergencyCallBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's layout-to-binding mapper. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    @Test(expected = IllegalArgumentException::class)
    fun bindingAViewOfAnotherLayoutThrows() {
        // The inflated view comes from list_item_contact_header, which the emergency call binding
        // does not accept.
        FragmentEmergencyCallBinding.bind(LayoutInflater.from(app).inflate(R.layout.list_item_contact_header, null))
    }
}
