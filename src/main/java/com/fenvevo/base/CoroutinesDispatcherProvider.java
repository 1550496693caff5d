/*
 * Holds the coroutine dispatchers for I/O work and for the main thread. Both are read once at
 * construction, so an instance always returns the same two objects.
 */
package com.fenvevo.base;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class CoroutinesDispatcherProvider {

    private final CoroutineDispatcher io = Dispatchers.getIO();

    /**
     * Uses the immediate variant, so code already on the main thread runs without being
     * re-dispatched.
     */
    private final CoroutineDispatcher main = Dispatchers.getMain().getImmediate();

    @Inject
    public CoroutinesDispatcherProvider() {
        // required to create a factory
    }

    public CoroutineDispatcher getIo() {
        return this.io;
    }

    public CoroutineDispatcher getMain() {
        return this.main;
    }
}
