package analytics.tracker;

import kotlin.ExceptionsKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import kotlinx.coroutines.internal.UndeliveredElementException;

import kotlin.jvm.functions.Function1;

public class TaskExecutor
{
    public static ExecutorService executor;
    public static int poolSize = 2;

    public static final void callUndeliveredElement(Function1 onUndeliveredElement, Object element, CoroutineContext frame) {
        UndeliveredElementException undeliveredElementException = invokeUndeliveredHandler(onUndeliveredElement, element, null);

        if (undeliveredElementException != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(frame, undeliveredElementException);
        }
    }

    /**
     * Returns null if the handler succeeds and no exception was passed in. A throwing handler is
     * wrapped in a new exception when none was given or when the given one already has that cause;
     * otherwise the throwable is added to the given one as suppressed and it is returned.
     */
    public static final UndeliveredElementException invokeUndeliveredHandler(Function1 handler, Object element, UndeliveredElementException undeliveredElementException) {
        try {
            handler.invoke(element);
        } catch (Throwable throwable) {
            if (undeliveredElementException == null || undeliveredElementException.getCause() == throwable) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, throwable);
            }
            ExceptionsKt.addSuppressed(undeliveredElementException, throwable);
        }
        return undeliveredElementException;
    }

    /**
     * mask and the passed exception are ignored; the call always starts from null.
     */
    public static UndeliveredElementException callUndeliveredElementSafe(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException, int mask) {
        return invokeUndeliveredHandler(onUndeliveredElement, element, null);
    }

    public static void execute2(Runnable runnable)
    {
        getExecutor().execute(runnable);
    }

    /**
     * Creates the shared pool on the first call only; synchronized so that only one pool is ever
     * built. Changing poolSize after that has no effect.
     */
    public static synchronized ExecutorService getExecutor()
    {
        if (executor == null)
        {
            executor = Executors.newScheduledThreadPool(poolSize);
        }

        return executor;
    }
}
