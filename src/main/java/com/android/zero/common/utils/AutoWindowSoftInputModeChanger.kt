package com.android.zero.common.utils

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoWindowSoftInputModeChanger : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        val view = (owner as Fragment).requireView()
        // Whenever focus moves onto a TextView, that TextView requests focus again.
        view.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            if (newFocus is TextView) {
                newFocus.requestFocus()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
