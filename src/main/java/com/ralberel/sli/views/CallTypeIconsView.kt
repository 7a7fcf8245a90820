package com.ralberel.sli.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Row that holds the call-type icons of a call-history entry.
 */
class CallTypeIconsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
