// Stand-in for an internal of a third-party library (not identified; obfuscated in it, named here as the project's
// decompiled dispatcher names it) whose click/dialog branch was merged into ProductPickerClickListener (the
// picker's "done" job). The app opens this picker nowhere, so no instance exists and the job never runs.
package mediapicker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectMediaTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final NavigationFragment picker;

    public SelectMediaTask(NavigationFragment picker, Continuation<? super Unit> completion) {
        this.picker = picker;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
