/*
 * Base of the app's Hilt-injected fragments; it adds nothing beyond the generated Hilt parent.
 */
package com.ralberel.sli.wrappers

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
abstract class RalberelFragment : Hilt_RalberelFragment()
