/*
 * A compound input view that inflates a label, a text field inside a TextInputLayout and an edit
 * TextView into itself, then configures them once from ABEditText XML attributes. Errors go to the
 * TextInputLayout, and text and label are changed through small setters. text reads the field's
 * current contents.
 */
package com.android.zero.common.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.android.zero.R
import com.google.android.material.textfield.TextInputLayout
import app.helpers.hideView
import app.helpers.showView

class ABEditText (context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {
    /**
     * Inflating with this as the root attaches the layout to this LinearLayout, so the lookups
     * below search the inflated children.
     */
    private val root: View = LayoutInflater.from(context).inflate(R.layout.ab_edit_text, this)
    val editText: EditText = root.findViewById(R.id.edit_text)
    private val inputLayout: TextInputLayout = root.findViewById(R.id.input_layout)
    private val label: TextView = root.findViewById(R.id.label)
    val edit: TextView = root.findViewById(R.id.edit)
    val text: String
        get() = editText.text.toString()

    init {
        // All attributes are read before anything is applied, and the array is recycled only at
        // the end, after every read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ABEditText)
        val topLabel = typedArray.getString(R.styleable.ABEditText_label)
        val leftIcon = typedArray.getDrawable(R.styleable.ABEditText_leftIcon)
        val text = typedArray.getString(R.styleable.ABEditText_hint)
        val readOnly = typedArray.getBoolean(R.styleable.ABEditText_readOnly, false)
        val editAvailable = typedArray.getBoolean(R.styleable.ABEditText_editAvailable, false)
        val defaultInput = typedArray.getBoolean(R.styleable.ABEditText_defaultInput, true)
        val enabled = typedArray.getBoolean(R.styleable.ABEditText_enabled, true)
        val maxLength = typedArray.getInt(R.styleable.ABEditText_maxLength, 0)
        val editText = typedArray.getString(R.styleable.ABEditText_editText)
        val labelTextColor = typedArray.getColor(R.styleable.ABEditText_labelTextColor, -1)
        val numeric = typedArray.getBoolean(R.styleable.ABEditText_numeric, false)
        label.text = topLabel
        label.setTextColor(labelTextColor)
        if (defaultInput)
            // The locals editText and text shadow the properties, so the field is reached through
            // this@ABEditText. The non-default branch also adds multi-line input.
            this@ABEditText.editText.setInputType(
                InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        else
            this@ABEditText.editText.setInputType(InputType.TYPE_CLASS_TEXT
                    or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            )
        // This runs after the choice above and replaces the whole input type, so numeric wins over
        // both text variants and drops their flags.
        if (numeric) this@ABEditText.editText.setInputType(InputType.TYPE_CLASS_PHONE)
        // Read-only keeps the field enabled but stops it from taking focus or showing a cursor.
        if (readOnly) {
            this@ABEditText.editText.isFocusable = false
            this@ABEditText.editText.isCursorVisible = false
            this@ABEditText.editText.isFocusableInTouchMode = false
        }
        if (editAvailable) {
            edit.showView()
            // Shows the editText attribute as the edit view's text, or an empty string when the
            // attribute is absent.
            edit.text =editText.orEmpty()
        } else edit.hideView()
        this@ABEditText.editText.isEnabled = enabled
        if (text != null) {
            this@ABEditText.editText.hint = text
        }
        if (leftIcon != null) {
            label.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null)
            label.compoundDrawablePadding = 10
        }
        // Zero, the default, means no limit. A positive value such as 10 installs a single
        // LengthFilter, which replaces any existing filters.
        if (maxLength != 0) {
            this@ABEditText.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        typedArray.recycle()
    }

    fun setError(errorMessage: String?) {
        inputLayout.error = errorMessage
    }
    fun setText(text: String?) {
        editText.setText(text)
    }
    fun setTopLabel(text: String) {
        label.text = text
    }
    fun setTopLabelColor(@ColorInt color: Int) {
        label.setTextColor(color)
    }
}
