/*
 * Adds nothing to its shared base activity except Hilt injection.
 */
package com.ralberel.sli.activities

import com.ralberel.sli.wrappers.RalberelActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(RalberelActivity::class)
class AutoSettingsActivity : Hilt_AutoSettingsActivity()
