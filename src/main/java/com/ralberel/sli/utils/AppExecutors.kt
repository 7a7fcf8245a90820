package com.ralberel.sli.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppExecutors @Inject constructor() {
    // One thread, so database work runs in the order it was queued.
    val diskIO: Executor = Executors.newSingleThreadExecutor()
}
