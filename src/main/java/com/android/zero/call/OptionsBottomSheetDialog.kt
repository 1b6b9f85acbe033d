/*
 * Shows a list of strings in a bottom sheet and reports the user's choice to an OnDataListUpdate
 * listener. getInstance places the list in the arguments and sets the listener, and onViewCreated
 * then gets the activity-scoped CallStatusViewModel and copies the list into the adapter's backing
 * list. Tapping a row hands the list and the row position to the listener and closes the sheet.
 * Submitting typed text longer than the minimum appends it, reports the new last index, posts it
 * to the view model as the "currentReason" field and dismisses the sheet.
 */
package com.android.zero.call

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.R
import app.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.SearchScreenBinding
import app.ui.binding.TextOnlyBaseBinding
import app.share.pxToDp
import app.share.createGradientDrawable

class OptionsBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var mViewModel: CallStatusViewModel
    /**
     * Backing store for ListAdapter, filled from the arguments and grown by submit; the listener
     * receives this same list object.
     */
    val list = ArrayList<String>()

    /**
     * Held by this instance only, so a closed or recreated screen is not kept by a shared field; a
     * sheet the system recreates has none. Read on item tap and submit.
     */
    var listener: OnDataListUpdate? = null

    companion object {
        /**
         * Bundle key under which getInstance stores the list and initUI reads it back.
         */
        const val LIST = "data_list"

        /**
         * The list travels in the arguments, so it survives recreation, but the listener does not.
         */
        fun getInstance(list: ArrayList<String>,listener : OnDataListUpdate): OptionsBottomSheetDialog {
            val openDialogFragment = OptionsBottomSheetDialog()
            openDialogFragment.listener=listener
            val bundle = Bundle()
            bundle.putStringArrayList(LIST, list)
            openDialogFragment.arguments = bundle
            return openDialogFragment
        }

        interface OnDataListUpdate{
            /**
             * updatedPosition is the tapped row's index, or the index of a newly submitted entry.
             */
            fun onUpdate(list: List<String>, updatedPosition: Int)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    lateinit var binding: SearchScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sheet's view is inflated from options_bottom_sheet_dialog into a
        // SearchScreenBinding, not into a layout of the same name.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.options_bottom_sheet_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be set before any click can reach mViewModel on submit.
        setUpViewModel()
        setUpObserver()
        initUI()

    }

    private fun initUI() {
        arguments?.getStringArrayList(LIST)?.let {
            // Clearing first stops the entries from doubling when the view is created again for
            // the same instance.
            list.clear()
            list.addAll(it)
        }
        binding.resultList.adapter = ListAdapter()
        binding.emptyText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        // If there is no context, the plain rounded drawable is used instead of the gradient.
        binding.titleText.background = context?.let {
            createGradientDrawable(
                R.color.orange_text_color,
                pxToDp(40f), 0, 0,
                it
            )
        } ?: resources.getDrawable(R.drawable.bg_rounded_square)
        binding.etInsertData.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The button enables at six or more trimmed characters, so "hello " trims to five
                // and stays disabled while "hello!" enables it; a null sequence throws on the !!.
                binding.titleText.isEnabled = p0?.trim()?.length!! > 5
                if (binding.titleText.isEnabled) {
                    binding.titleText.background = createGradientDrawable(
                        R.color.green_switch,
                        pxToDp(60f), 0, 0,
                        requireContext()
                    )
                } else {
                    binding.titleText.background = createGradientDrawable(
                        R.color.green_light,
                        pxToDp(60f), 0, 0,
                        requireContext()
                    )
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
    }

    private fun setUpViewModel() {
        // The view model is scoped to the host activity, so it is shared with that activity's
        // other screens; a host that is not a BaseActivity throws ClassCastException.
        mViewModel = ViewModelProviders.of(context as BaseActivity).get(
            CallStatusViewModel::class.java
        )
    }

    inner class ListAdapter() : RecyclerView.Adapter<ListAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(context)
            val binding = DataBindingUtil.inflate<TextOnlyBaseBinding>(
                inflater,
                R.layout.options_item,
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }


        inner class ViewHolder(val binding: TextOnlyBaseBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: String) {
                binding.titleText.text = data
                // adapterPosition is read at tap time, so it matches the row's current place in
                // the list.
                binding.titleText.setOnClickListener { it: View? ->
                    listener?.onUpdate(this@OptionsBottomSheetDialog.list,adapterPosition)
                    this@OptionsBottomSheetDialog.dialog?.dismiss()
                }

            }
        }


    }

    private fun setUpObserver() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvMakeYourOwn -> {
                binding.etInsertData.visibility = View.VISIBLE
                binding.etInsertData.requestFocus()
            }
            R.id.btnSubmit -> {
                // Trimmed text of four characters or fewer, for example "abcd", returns without
                // touching the list, while "abcde" is accepted.
                if (binding.etInsertData.text.toString().trim().length < 5) {
                    return
                }
                list.add(binding.etInsertData.text.toString().trim())
                // The new entry is always the last one, so only that index is announced and
                // scrolled to.
                binding.resultList.adapter?.notifyItemInserted(list.size - 1)
                binding.resultList.smoothScrollToPosition(list.size - 1)
                listener?.onUpdate(list,list.size-1)
                // The view model receives a field name and value pair instead of the raw string.
                val map = HashMap<String, String>()
                map.put("fieldName", "currentReason")
                map.put("fieldValue", binding.etInsertData.text.toString().trim())
                mViewModel.postUserOnlineReason(map);
                dismiss()
            }

        }
    }
}
