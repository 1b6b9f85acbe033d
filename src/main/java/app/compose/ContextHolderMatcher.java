package app.compose;

import qh.l_2;
import rh.m_2;
import rh.o_2;

// Matches Group.getData() entries that are CompositionContextHolder instances
public final class ContextHolderMatcher extends o_2 implements l_2 {
    public final CompositionReflection holderClass;

    public ContextHolderMatcher(CompositionReflection holderClass) {
        super(1);
        this.holderClass = holderClass;
    }

    @Override
    public final Object invoke(Object obj) {
        // Requires an exact class match, not instanceof. Null data entries are rejected before
        // getClass.
        return obj != null && m_2.d(obj.getClass(), this.holderClass.holderClass);
    }
}
