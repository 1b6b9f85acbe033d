/*
 * Handles the result of requesting review info from the Play review API. On success it launches
 * the review flow over the given activity and attaches the shared RateUs listeners to log the
 * outcome. On failure it only logs the exception message, or null when the task carries no
 * exception.
 */
package app.share;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {

    public final ReviewManager $manager;
    public final BaseActivity $context;

    public ReviewCompleteListener(ReviewManager zzd, BaseActivity baseActivity) {
        this.$manager = zzd;
        this.$context = baseActivity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ReviewManager $manager = this.$manager;
        BaseActivity $context = this.$context;
        Intrinsics.checkNotNullParameter($manager, "$manager");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(task, "task");
        // getResult is read only after the success check, since it throws on a failed task.
        if (task.isSuccessful()) {
            Task<Void> launchReviewFlow = $manager.launchReviewFlow($context, task.getResult());
            Intrinsics.checkNotNullExpressionValue(launchReviewFlow, "manager.launchReviewFlow(context, task.result)");
            launchReviewFlow.addOnCompleteListener(RateUsCompleteListener.INSTANCE);
            launchReviewFlow.addOnFailureListener(RateUsFailureListener.INSTANCE);
            // Returning here keeps the failure log below from running after a launch.
            return;
        }
        CommonUtils commonUtils = CommonUtils.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("rateUs: ");
        Exception exception = task.getException();
        // A failed task without an exception logs as rateUs: null.
        sb.append(exception != null ? exception.getLocalizedMessage() : null);
        commonUtils.logDebug("RateUs", sb.toString());
    }
}
