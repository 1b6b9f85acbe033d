/*
 * Completes a TaskCompletionSource from another outcome. As a continuation, it copies a task's
 * result or exception; as a Kotlin function, it fails the source with a given throwable.
 */
package app.crash;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TaskCompletionBridge implements Continuation, Function1 {
    public final TaskCompletionSource taskSource;

    public TaskCompletionBridge(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final Object invoke(Object throwable) {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        Throwable th = (Throwable) throwable;
        // setException takes only an Exception, so Errors and other throwables are wrapped in a
        // RuntimeException.
        if (th instanceof Exception) {
            taskCompletionSource.setException((Exception) th);
        } else {
            taskCompletionSource.setException(new RuntimeException(th));
        }
        return Unit.INSTANCE;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }
}
