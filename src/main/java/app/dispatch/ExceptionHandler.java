/*
 * Coroutine exception handler that, only on Android API levels 26 and 27, forwards each exception
 * to the thread's uncaught-exception pre-handler. On other levels it does nothing with the
 * exception. The pre-handler getter on Thread is looked up by reflection once and cached in
 * _preHandler. Later calls reuse the cached result, including a cached null when the lookup
 * failed. Each call then invokes the getter and passes the exception, with the current thread, to
 * the handler it returns, if there is one.
 */
package app.dispatch;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the pre-handler lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        boolean usable;
        Object value;
        Method method;
        int sdk = Build.VERSION.SDK_INT;
        if (26 <= sdk && sdk < 28) {
            Object cached = this._preHandler;
            // Any value other than this instance means the lookup already ran, so the cached
            // Method or null is used as is.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static getter is accepted, because invokeStatic calls it with
                    // a null receiver.
                    if (!(Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers()))) {
                        usable = false;
                    } else {
                        usable = true;
                    }
                    if (!usable) {
                        method = null;
                    }
                } catch (Throwable th) {
                    method = null;
                }
                // A failed lookup is cached as null, so it is not retried on later exceptions.
                this._preHandler = method;
            }
            if (method != null) {
                value = invokeStatic(method);
            } else {
                value = null;
            }
            // A null result, or one that is not an UncaughtExceptionHandler, is dropped silently.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = value instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) value : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    public ExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    // Method.invoke declares checked exceptions that handleException may not; they propagate
    // unchanged, as in the Kotlin original.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> Object invokeStatic(Method method) throws E {
        try {
            return method.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw (E) e;
        }
    }
}
