/*
 * Handles completion of a Play services Task in one of two modes, picked by the type code given at
 * construction. Type 0 treats the result as a messaging token string. On success it compares the
 * token with the one saved under FIREBASE_TOKEN_V2 in USER_PREF, and only when they differ sends
 * it with the guest id to the activity's device sync. Any other type treats the result as a
 * Firestore document snapshot and reports either its field map or a failure message to a
 * DataCallback. A target of the wrong class for its code fails with a ClassCastException when the
 * task completes.
 */
package app.home2;

public final class CompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    /**
     * Selects the branch in onComplete: 0 runs the token flow, and any other value runs the
     * document fetch.
     */
    public final int type;
    /**
     * HomeActivity for type 0 and DataCallback otherwise; it is cast on each completion, not at
     * construction.
     */
    public final java.lang.Object target;

    public CompleteListener(java.lang.Object target, int type) {
        this.type   = type;
        this.target = target;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        switch (this.type) {
            case 0: {
                com.android.zero.HomeActivity activity = (com.android.zero.HomeActivity)
                        this.target;
                // The Kotlin null checks throw a NullPointerException before any work if the
                // activity or task is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        task, "task");
                // A failed token task is dropped here, with no log line and no request.
                if (task.isSuccessful()) {
                    app.share.CommonUtils commonUtils = app.share.CommonUtils.INSTANCE;
                    commonUtils.logDebug("fcmToken", java.lang.String.valueOf(
                            task.isSuccessful()));
                    commonUtils.logDebug("fcmToken",
                            ((java.lang.String)task.getResult()).toString());

                    java.lang.String token = (java.lang.String)task.getResult();
                    if (token != null) {
                        java.lang.String logTag = activity.getLogTag();
                        commonUtils.logDebug(logTag,
                                "fetchFCMToken: " + activity.getSharedPreferences(
                                        "USER_PREF", android.content.Context.MODE_PRIVATE).getString("FIREBASE_TOKEN_V2", null)
                                + "  Token : " + token);

                        android.content.SharedPreferences prefs =
                                activity.getSharedPreferences("USER_PREF", android.content.Context.MODE_PRIVATE);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs,
                                "context.getSharedPrefere\u2026EF, Context.MODE_PRIVATE)");
                        // The token is already non-null here, so a missing stored value counts as
                        // a change and leads to a send.
                        boolean tokenChanged = !kotlin.jvm.internal.Intrinsics
                                .areEqual(token, prefs.getString("FIREBASE_TOKEN_V2",
                                        null));
                        if (tokenChanged) {
                            // The guest id cached in UserPrefs is used first; only when it is null
                            // is it read from PERSIST_PREF and cached back for later calls.
                            java.lang.String guestId = app.share.UserPrefs.guestId;
                            if (guestId == null) {
                                android.content.SharedPreferences persistPrefs =
                                        activity.getSharedPreferences("PERSIST_PREF", android.content.Context.MODE_PRIVATE);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                                        persistPrefs,
                                        "context.getSharedPrefere\u2026EF, Context.MODE_PRIVATE)");
                                guestId = persistPrefs.getString("GUEST_ID", null);
                                app.share.UserPrefs.guestId = guestId;
                            }
                            // If neither the cache nor PERSIST_PREF holds a GUEST_ID, this throws
                            // and the token is not sent.
                            kotlin.jvm.internal.Intrinsics.checkNotNull(guestId);

                            // The request carries the new token and the guest id, with the middle
                            // field left null.
                            com.android.zero.onboard.models.OnBoardGuestRequest body =
                                    new com.android.zero.onboard.models.OnBoardGuestRequest(
                                            token,
                                            null,
                                            guestId);
                            activity.getUserDeviceSync().updateDeviceToken(body);
                        }
                    }
                }
                return;
            }
            default: {
                app.share.DataCallback callback = (app.share.DataCallback)this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        callback, "$listener");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        task, "task");
                if (task.isSuccessful()) {
                    com.google.firebase.firestore.DocumentSnapshot snapshot =
                            (com.google.firebase.firestore.DocumentSnapshot)task.getResult();
                    // A successful task whose document is null or does not exist is reported as a
                    // failure, not as an empty map.
                    if (snapshot == null || !snapshot.exists()) {
                        callback.onFailure("Document not found");
                        return;
                    }
                    callback.onResult((java.util.Map)snapshot.getData());
                    return;
                }
                // With no exception, append receives a null String and writes the text "null",
                // e.g. "Failed to fetch data: null".
                java.lang.StringBuilder sb = new java.lang.StringBuilder();
                sb.append("Failed to fetch data: ");
                java.lang.Exception exception = task.getException();
                sb.append(
                        exception != null ? exception.getMessage() : null);
                callback.onFailure(sb.toString());
                return;
            }
        }
    }
}
