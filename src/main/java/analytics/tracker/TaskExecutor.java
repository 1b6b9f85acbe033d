package analytics.tracker;

import app.share.o3_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jk.f0_2;

import kotlinx.coroutines.internal.UndeliveredElementException;

import qh.l_2;

public class TaskExecutor
{
    public static ExecutorService executor;
    public static int poolSize = 2;

    public static final void callUndeliveredElement(l_2 onUndeliveredElement, Object element, ih.f_2 frame) {
        UndeliveredElementException undeliveredElementException = invokeUndeliveredHandler(onUndeliveredElement, element, null);

        if (undeliveredElementException != null) {
            f0_2.a(frame, undeliveredElementException);
        }
    }

    /**
     * Returns null if the handler succeeds and no exception was passed in. A throwing handler is
     * wrapped in a new exception when none was given or when the given one already has that cause;
     * otherwise the given one is passed to o3_2.b and returned.
     */
    public static final UndeliveredElementException invokeUndeliveredHandler(l_2 handler, Object element, UndeliveredElementException undeliveredElementException) {
        try {
            handler.invoke(element);
        } catch (Throwable throwable) {
            if (undeliveredElementException == null || undeliveredElementException.getCause() == throwable) {
                return new UndeliveredElementException(androidx.databinding.a_2.a("Exception in undelivered element handler for ", element), throwable);
            }
            o3_2.b(undeliveredElementException, throwable);
        }
        return undeliveredElementException;
    }

    /**
     * mask and the passed exception are ignored; the call always starts from null.
     */
    public static UndeliveredElementException callUndeliveredElementSafe(l_2 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException, int mask) {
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
