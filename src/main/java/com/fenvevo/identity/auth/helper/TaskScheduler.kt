/*
 * Runs a Kotlin lambda once, after a delay in milliseconds, on the given executor; the returned
 * future can cancel it.
 */
package com.fenvevo.identity.auth.helper

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class TaskScheduler(private val executor: ScheduledExecutorService) {
    fun schedule(delay: Long, block: () -> Unit): ScheduledFuture<*> {
        return executor.schedule(Runnable(block), delay, TimeUnit.MILLISECONDS)
    }
}
