/*
 * Dialog that lists string options, with a title shown in the footer and two header views that
 * close it. newInstance puts the title and list into arguments and keeps the callback as a field.
 * onViewCreated copies the list into items and hands it to ItemsAdapter with a
 * DialogItemClickListener, which compares the tapped label with resource strings. Because of that
 * comparison, the list must contain those exact localized labels for the share and location
 * actions to run.
 */
package app.cards

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.ListScreenBinding
import com.android.zero.R

class ListDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var binding: ListScreenBinding

    private fun getBinding() = binding
    /**
     * The adapter holds this same list, so any change here is what the rows show.
     */
    val items = ArrayList<String>()

    /**
     * Held by this instance only, so a closed or recreated screen is not kept by a shared field; a
     * dialog the system recreates has none.
     */
    var callback: DismissCallback? = null
    /**
     * Tapping subtitle or headerText dismisses; any other view, or a null one, does nothing.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id

        when (viewId) {
            getBinding().subtitle.id -> dismiss()
            getBinding().headerText.id -> dismiss()
            else -> {}
        }
    }

    companion object {
        fun newInstance(
            title: String?, list: ArrayList<String>, callback: DismissCallback
        ): ListDialogFragment {
            return ListDialogFragment().apply {
                this.callback = callback
                val args = Bundle()
                args.putString("TITLE_TEXT", title)
                args.putStringArrayList("DATA", list)
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.generic_list_dialog, container, false)
        // requestFeature must come before the dialog sets its content, which happens after
        // onCreateView returns, so it belongs here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full width and content height, so the list dialog spans the window horizontally.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        getBinding().root.layoutParams = params
        arguments?.let {
            // Clearing first keeps a recreated view from appending the same items twice.
            items.clear()
            if (it.containsKey("DATA")) {
                items.addAll(it.getStringArrayList("DATA") as Collection<String>)
            }
            if (it.containsKey("TITLE_TEXT")) {
                // The title is shown in footerText, not in the header.
                getBinding().footerText.text = it.getString("TITLE_TEXT")
            }
        }

        val adapter =
            ItemsAdapter(items, DialogItemClickListener(this@ListDialogFragment))
        getBinding().itemList.adapter = adapter
        // The adapter is new, so this call redraws the rows already filled from the arguments.
        adapter.notifyDataSetChanged()

        getBinding().subtitle.setOnClickListener(this)
        getBinding().headerText.setOnClickListener(this)
    }

    // Define an interface to handle callbacks
    interface DismissCallback {
        fun onSuccess(position: Int, option: View, item: String?)
    }
}
