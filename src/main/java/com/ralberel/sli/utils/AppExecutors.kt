package com.ralberel.sli.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppExecutors @Inject constructor() {
    // One thread: database work runs in queued order.
    val diskIO: Executor = Executors.newSingleThreadExecutor()
}
