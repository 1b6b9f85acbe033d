package app.share;

import android.view.View;

import qh.a_2;

import rh.e0_2;
import rh.m_2;

public final class DebounceClickListener implements View.OnClickListener {
    public final e0_2 $lastClickTime;
    public final long $intervalMillis;
    public final a_2 $onClick;

    public DebounceClickListener(e0_2 lastClickTime, long intervalMillis, a_2 function0) {
        this.$lastClickTime = lastClickTime;
        this.$intervalMillis = intervalMillis;
        this.$onClick = function0;
    }

    @Override
    public final void onClick(View view) {
        e0_2 $lastClickTime = this.$lastClickTime;
        long $intervalMillis = this.$intervalMillis;
        a_2 $onClick = this.$onClick;
        m_2.i($lastClickTime, "$lastClickTime");
        m_2.i($onClick, "$onClick");
        long now = System.currentTimeMillis();
        // The comparison is strict: with a 500 ms interval, a click exactly 500 ms later is
        // dropped. Only accepted clicks move the stored time.
        if (now - $lastClickTime.b > $intervalMillis) {
            $lastClickTime.b = now;
            $onClick.invoke();
        }
    }
}
