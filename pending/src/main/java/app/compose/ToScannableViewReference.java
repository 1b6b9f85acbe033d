/*
 * Wraps the top-level toScannableView conversion as a one-argument function object, so a
 * ComposeLayoutInfo can be mapped to a ScannableView wherever a Function1 is expected.
 */
package app.compose;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Function reference: ComposeLayoutInfo -> ScannableView
public final class ToScannableViewReference extends FunctionReferenceImpl implements Function1 {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final ToScannableViewReference instance = new ToScannableViewReference();

    public ToScannableViewReference() {
        super(1, ScannableViewKt.class, "toScannableView", "toScannableView(Lcom/uxcam/screenaction/compose/ComposeLayoutInfo;)Lcom/uxcam/screenaction/compose/ScannableView;", 1);
    }

    /**
     * invoke delegates straight to ScannableViewKt.toScannableView. The argument must be non-null.
     */
    @Override
    public final Object invoke(Object obj) {
        // A non-ComposeLayoutInfo argument fails here with ClassCastException; null passes the
        // cast but is rejected by the next check.
        ComposeLayoutInfo it = (ComposeLayoutInfo) obj;
        Intrinsics.checkNotNullParameter(it, "p0");
        return ScannableViewKt.toScannableView(it);
    }
}
