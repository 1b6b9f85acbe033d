/*
 * Completion handler that reports a value update to a PermissionCallback. Success calls onSuccess,
 * and failure calls onFailure with a message built from the task's exception.
 */
package app.share;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateResultListener implements OnCompleteListener {
    public final PermissionCallback $listener;

    public UpdateResultListener(PermissionCallback listener) {
        this.$listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        PermissionCallback $listener = this.$listener;
        Intrinsics.checkNotNullParameter($listener, "$listener");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            $listener.onSuccess();
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Failed to update value: ");
        Exception exception = task.getException();
        // Uses getMessage rather than the localized message, and a failure with no exception
        // yields Failed to update value: null.
        sb.append(exception != null ? exception.getMessage() : null);
        $listener.onFailure(sb.toString());
    }
}
