/*
 * TopHeader inflates top_header_view into itself and checks that the appBrandingLL and share_text
 * children exist. It throws when either is missing. Its click handler does nothing.
 */
package com.android.zero.feed.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.android.zero.R

class TopHeader(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), View.OnClickListener {

  init {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.top_header_view, this, false)
    addView(view)

    // The inflated layout must contain these child views
    val missingId = when {
      ViewBindings.findChildViewById<LinearLayout>(view, R.id.appBrandingLL) == null -> R.id.appBrandingLL
      ViewBindings.findChildViewById<TextView>(view, R.id.share_text) == null -> R.id.share_text
      else -> null
    }
    if (missingId != null) {
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }

  override fun onClick(view: View?) {
  }
}
