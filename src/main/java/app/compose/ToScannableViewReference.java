package app.compose;

import rh.k_2;
import qh.l_2;
import rh.m_2;

// Function reference: ComposeLayoutInfo -> ScannableView
public final class ToScannableViewReference extends k_2 implements l_2 {
    public static final ToScannableViewReference instance = new ToScannableViewReference();

    public ToScannableViewReference() {
        super(1, ScannableViewKt.class, "toScannableView", "toScannableView(Lcom/uxcam/screenaction/compose/ComposeLayoutInfo;)Lcom/uxcam/screenaction/compose/ScannableView;", 1);
    }

    /**
     * invoke delegates straight to ScannableViewKt.toScannableView. The argument must be non-null.
     */
    @Override
    public final Object invoke(Object obj) {
        ComposeLayoutInfo it = (ComposeLayoutInfo) obj;
        m_2.i(it, "p0");
        return ScannableViewKt.toScannableView(it);
    }
}
