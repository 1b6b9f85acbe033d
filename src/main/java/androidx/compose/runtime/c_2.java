package androidx.compose.runtime;

import android.content.Context;

import app.helpers.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 {
    /**
     * The string comes from context, but the toast is shown on target; name goes with the text to
     * m_2.h.
     */
    public static void showStringToast(Context context, int resId, String name, Context target) {
        String text = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(text, name);
        AppHelpers.showToast(target, text);
    }

    public static void checkNotNullParameters(Applier applier, String applierName, SlotWriter writer, String writerName, RememberManager manager, String managerName) {
        Intrinsics.checkNotNullParameter(applier, applierName);
        Intrinsics.checkNotNullParameter(writer, writerName);
        Intrinsics.checkNotNullParameter(manager, managerName);
    }
}
