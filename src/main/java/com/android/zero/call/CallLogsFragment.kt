package com.android.zero.call

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.share.ApiConfig
import app.share.UserPrefs
import app.ui.base.BaseFragment
import app.ui.binding.FragmentCallLogsBindingImpl
import com.android.zero.R
import com.android.zero.viewmodels.CommonViewModel

/**
 * The signed-in user's call log screen, opened from the profile card and the call-logs deep link:
 * the user's call link (with a copy button) over the list of their calls, as call_log cards. A
 * refresh_logs push (CommonViewModel.refresh) loads the list again.
 */
class CallLogsFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentCallLogsBindingImpl

    override fun getFragmentName(): String {
        return "CallLogsFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_call_logs, container, false)
        binding.root.findViewById<TextView>(R.id.tvMeetingLinkInfo).text = UserPrefs.getUser()?.callLink
        binding.root.findViewById<View>(R.id.ivCopyButton).setOnClickListener(this)
        binding.root.findViewById<View>(R.id.ivBackButton).setOnClickListener(this)
        // The calls stand one under another, as on the other call screens (GlobalRecyclerView's own list runs sideways).
        val list = binding.searchRv.recyclerView
        val manager = LinearLayoutManager(list.context, LinearLayoutManager.VERTICAL, false)
        RecyclerConfigurator.configureRecycler(manager, true, 4, list, manager)
        val logs = ApiConfig.apiBaseUrl + "/v1/meeting/logs"
        // The observer also gets a value an earlier push left, once the screen starts: that first load is then its own.
        CommonViewModel.refresh.observe(viewLifecycleOwner) { binding.searchRv.loadUrl(logs) }
        if (CommonViewModel.refresh.value == null) binding.searchRv.loadUrl(logs)
        return binding.root
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.ivCopyButton) {
            val link = UserPrefs.getUser()?.callLink ?: return
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("Call Link", link))
            Toast.makeText(requireContext(), R.string.link_copied, Toast.LENGTH_SHORT).show()
        } else if (view?.id == R.id.ivBackButton) {
            requireActivity().onBackPressed()
        }
    }
}
