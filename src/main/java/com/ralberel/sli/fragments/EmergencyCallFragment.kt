/*
 * Shows the emergency call screen. onCreateView inflates its binding and hands it the fragment's
 * view model and a click listener for the learn-more text. The call button dials the emergency
 * number through the activity's commService. Nothing else happens in this fragment after that.
 */
package com.ralberel.sli.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.ralberel.sli.R
import com.ralberel.sli.databinding.FragmentEmergencyCallBinding
import com.ralberel.sli.viewmodels.EmergencyCallViewModel
import com.ralberel.sli.wrappers.RalberelActivity
import com.ralberel.sli.wrappers.RalberelFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(RalberelFragment::class)
class EmergencyCallFragment : Hilt_EmergencyCallFragment() {

    /**
     * Scoped to this fragment and kept across configuration changes.
     */
    private val viewModel: EmergencyCallViewModel by viewModels()

    private lateinit var binding: FragmentEmergencyCallBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentEmergencyCallBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.learnMoreOnClickListener = View.OnClickListener {
            // A plain message dialog. Its OK button has a null listener, so it only dismisses the
            // dialog.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.emergency_learn_more_text)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        // The number comes from a string resource. The cast fails if the hosting activity is not a
        // RalberelActivity.
        binding.callFab.setOnClickListener {
            // The engine's OnOutgoingCall opens the in-call screen.
            (requireActivity() as RalberelActivity).commService.dial(getString(R.string.emergency_number))
        }
        return binding.root
    }
}
