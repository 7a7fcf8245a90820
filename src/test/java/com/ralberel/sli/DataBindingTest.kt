package com.ralberel.sli

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.ralberel.sli.databinding.FragmentEmergencyCallBinding
import com.ralberel.sli.databinding.MenuOptionMicrophoneSwitchBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the data binding runtime stand-in that the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    @Test
    fun changesRebindOnlyWhileOwnerIsStarted() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.CREATED
        val binding: MenuOptionMicrophoneSwitchBinding =
            DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.menu_option_microphone_switch, null, false)
        binding.lifecycleOwner = owner
        binding.isMuted = MutableLiveData(false)
        idle()
        val muted = MutableLiveData(true)
        binding.isMuted = muted
        idle()
        assertFalse(binding.toggle.isChecked)
        owner.registry.currentState = Lifecycle.State.STARTED
        idle()
        assertTrue(binding.toggle.isChecked)
        owner.registry.currentState = Lifecycle.State.CREATED
        muted.value = false
        idle()
        assertTrue(binding.toggle.isChecked)
    }

    @Test(expected = IllegalArgumentException::class)
    fun bindingAViewOfAnotherLayoutThrows() {
        FragmentEmergencyCallBinding.bind(LayoutInflater.from(app).inflate(R.layout.list_item_contact_header, null))
    }
}
