/*
 * Shows a vertical list of the user's meetings loaded from a server path, with a back button that
 * returns to the previous screen. onCreateView inflates the data-binding layout and stores
 * binding, and onViewCreated then calls initUI. Because binding is lateinit, initUI and
 * setOnClickListeners must run only after onCreateView.
 */
package com.android.zero.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.base.BaseFragment

import com.android.zero.R


import app.ui.binding.ManageMeetingFragmentBinding

class ManageMeetingFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: ManageMeetingFragmentBinding
    override fun getFragmentName(): String =
        "ManageMeetingFragment"

    fun initUI() {
        val recyclerView = binding.peopleList.recyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        layoutManager.isItemPrefetchEnabled = true
        // Prefetches six rows at a time when this list is nested inside another scrolling
        // RecyclerView.
        layoutManager.initialPrefetchItemCount = 6
        recyclerView.layoutManager = layoutManager
        binding.peopleList.setEmpty()

        // Query asks for all meeting types, seven per request.
        binding.peopleList.loadUrl("/v1/meeting/myMeetings?type=all&count=7")
        eventTracker.logEvent("manage_meeting")
        setOnClickListeners()
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view; only the back button id is handled and any other id is
        // ignored.
        when (v!!.id) {
            R.id.ivBackButton -> {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.manage_meeting_fragment,
            container,
            false
        )
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }
    fun setOnClickListeners() {
        binding.ivBackButton.setOnClickListener(this)
    }
}
