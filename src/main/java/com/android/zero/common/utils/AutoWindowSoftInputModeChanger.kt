/*
 * While the owning fragment is started, a global focus listener on its view calls requestFocus on
 * any TextView that gains focus, and onStop detaches it. The owner must be a Fragment that already
 * has a view, since onStart casts it and calls requireView.
 */
package com.android.zero.common.utils

import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoWindowSoftInputModeChanger : DefaultLifecycleObserver {

    private var focusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    override fun onStart(owner: LifecycleOwner) {
        val view = (owner as Fragment).requireView()
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            if (newFocus is TextView) {
                newFocus.requestFocus()
            }
        }
        focusListener = listener
        view.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
    }

    override fun onStop(owner: LifecycleOwner) {
        focusListener?.let { (owner as Fragment).view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(it) }
        focusListener = null
    }
}
