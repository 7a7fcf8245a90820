/*
 * setValue raises a pending flag, and getContentIfNotHandled clears it. The value is therefore
 * handed out once in total, no matter how many callers or observers ask for it.
 */
package com.ralberel.sli.lifecycle.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** A LiveData whose value observeEvent hands out once. */
open class ConsumableEvent<T> : MutableLiveData<T>() {
    private var pending = false

    override fun setValue(value: T) {
        pending = true
        super.setValue(value)
    }

    fun getContentIfNotHandled(): T? {
        // Returns null once the value has been taken. A re-attached observer gets nothing until
        // setValue is called again.
        if (!pending) return null
        pending = false
        return value
    }

    fun observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
        observe(owner) { getContentIfNotHandled()?.let(onEvent) }
    }
}
