/*
 * Declares an empty fragment, Hilt-injected, whose behavior is all inherited from
 * RalberelFragment.
 */
package com.ralberel.sli.fragments.contacts

import com.ralberel.sli.wrappers.RalberelFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(RalberelFragment::class)
class ContactsFragment : Hilt_ContactsFragment()
