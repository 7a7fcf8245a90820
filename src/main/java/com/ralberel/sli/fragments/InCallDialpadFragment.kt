package com.ralberel.sli.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import com.ralberel.sli.R
import com.ralberel.sli.activities.VideoConferenceActivity

/**
 * Dialpad shown during a call: each key's label is sent as shared text, which also sends DTMF
 * when the call supports it.
 */
class InCallDialpadFragment : Fragment(R.layout.fragment_in_call_dialpad) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ViewGroup).forEach { key ->
            key.setOnClickListener {
                (activity as VideoConferenceActivity).shareFullTextString((key as Button).text.toString())
            }
        }
    }
}
