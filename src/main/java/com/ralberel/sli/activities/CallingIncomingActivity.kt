package com.ralberel.sli.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ralberel.sli.R
import com.ralberel.sli.wrappers.RalberelActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows who is calling. While another call is up it also offers to hold or hang up that call
 * before answering.
 */
@AndroidEntryPoint(RalberelActivity::class)
class CallingIncomingActivity : Hilt_CallingIncomingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calling_incoming)
        findViewById<TextView>(R.id.caller_name).text = intent.getStringExtra("incoming_call")
        onClick(R.id.answer) { it.setAction("com.ralberel.sli.intent.action.ANSWER_CALL") }
        findViewById<Button>(R.id.decline).setOnClickListener {
            commService.reject()
            finish()
        }
        val otherCallVisibility = if (commService.isInCall) View.VISIBLE else View.GONE
        onClick(R.id.hold_and_answer) { it.putExtra("hold_and_answer", true) }.visibility = otherCallVisibility
        onClick(R.id.hang_up_and_answer) { it.putExtra("hang_up_and_answer", true) }.visibility = otherCallVisibility
    }

    /**
     * The button opens the call screen with the intent [request] makes; a call screen already up
     * takes it in onNewIntent.
     */
    private fun onClick(id: Int, request: (Intent) -> Intent): Button = findViewById<Button>(id).apply {
        setOnClickListener {
            startActivity(request(Intent(this@CallingIncomingActivity, VideoConferenceActivity::class.java))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            finish()
        }
    }
}
