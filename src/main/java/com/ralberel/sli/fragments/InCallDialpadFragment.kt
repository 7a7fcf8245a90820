package com.ralberel.sli.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import androidx.fragment.app.Fragment
import com.ralberel.sli.R
import com.ralberel.sli.activities.VideoConferenceActivity

/**
 * Dialpad shown during a call: each key is sent as shared text, which also sends DTMF when the
 * call supports it.
 */
class InCallDialpadFragment : Fragment(R.layout.fragment_in_call_dialpad) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        "123456789*0#".forEach { key ->
            (view as GridLayout).addView(Button(context).apply {
                text = key.toString()
                setOnClickListener { (activity as VideoConferenceActivity).shareFullTextString(key.toString()) }
            }, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)))
        }
    }
}
