/*
 * Empty fragment; Hilt injects it and RalberelFragment supplies everything else.
 */
package com.ralberel.sli.fragments

import com.ralberel.sli.wrappers.RalberelFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(RalberelFragment::class)
class WebViewFragment : Hilt_WebViewFragment()
