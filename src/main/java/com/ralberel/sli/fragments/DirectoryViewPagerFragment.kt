/*
 * Empty fragment with Hilt injection, relying entirely on RalberelFragment for its behavior.
 */
package com.ralberel.sli.fragments

import com.ralberel.sli.wrappers.RalberelFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(RalberelFragment::class)
class DirectoryViewPagerFragment : Hilt_DirectoryViewPagerFragment()
