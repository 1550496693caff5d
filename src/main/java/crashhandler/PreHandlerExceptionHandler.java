/*
 * Forwards coroutine exceptions to the thread's uncaught-exception pre-handler, which it finds by
 * reflection on Thread. The reflective lookup runs lazily on first use. Its result, possibly null,
 * is cached in a volatile field that later calls read.
 */
package crashhandler;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * The exception handler which notifies old uncaught exception pre-handler.
 */
public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    // holds this until the pre-handler method has been looked up
    private volatile Object preHandler = this;

    public PreHandlerExceptionHandler() {
        // Registers under CoroutineExceptionHandler.Key so a coroutine context holding this
        // element uses it as the exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    /**
     * @return old uncaught exception pre-handler.
     */
    private Method getPreHandler() {
        // The field starts as this, so a cached null (no usable method) can be told apart from a
        // lookup that has not run yet.
        Object preHandler1 = this.preHandler;
        if (preHandler1 != this) return (Method)preHandler1;
        Method handler = null;
        try {
            Method handler1 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // Only a public static method is kept, because it is later invoked with a null
            // receiver.
            if (Modifier.isPublic(handler1.getModifiers()) && Modifier.isStatic(handler1.getModifiers())) handler = handler1;
        } catch (Throwable ignored) {
        }
        // Caches the outcome, null included, so later calls skip reflection; concurrent first
        // calls may each repeat the same lookup.
        this.preHandler = handler;
        return handler;
    }

    /**
     * On API 26 and 27, passes the exception to the thread's uncaught exception pre-handler.
     */
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Method method = getPreHandler();
            Thread.UncaughtExceptionHandler preHandler = null;
            Object o = null;
            try {
                // A missing method or a failed invocation leaves o null, so nothing is forwarded.
                o = method != null ? method.invoke(null) : null;
            } catch (IllegalAccessException | InvocationTargetException ignored) {
            }
            // Any other result, including null, is ignored rather than cast.
            if (o instanceof Thread.UncaughtExceptionHandler) preHandler = (Thread.UncaughtExceptionHandler)o;
            if (preHandler != null) preHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
