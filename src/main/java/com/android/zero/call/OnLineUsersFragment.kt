/*
 * Full-screen list of online users, loaded from a URL passed in through `getInstance`.
 * `getInstance` stores the URL and an optional header in a Bundle nested under "args", and
 * `initUI` reads them back from there. `onCreateView` must set up `binding` before `onViewCreated`
 * wires the back button and fills the list. The list is set to its empty state first and then
 * asked to load the URL with "grid=true" appended.
 */
package com.android.zero.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.links.appendQuery
import app.ui.base.BaseFragment
import app.ui.binding.ToolbarListBinding
import com.android.zero.R

class OnLineUsersFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: ToolbarListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_online_users, container, false
        )
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
        initUI()
    }

    fun setOnClickListeners() {
        binding.ivBackButton.setOnClickListener(this)
    }

    fun initUI() {
        val recyclerView = binding.tvOnlineUsers.recyclerView
        val manager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // The list uses a vertical linear layout manager, which is passed in both first and last
        // positions.
        RecyclerConfigurator.configureRecycler(manager, true, 4, recyclerView, manager)
        binding.tvOnlineUsers.setEmpty()
        // With no arguments or no URL, an empty string is loaded.
        binding.tvOnlineUsers.loadUrl(
            arguments?.getBundle(ARGS)
                ?.getString(URL)?.appendQuery("grid=true") ?: ""
        )
        // The header keeps its layout text when none was passed.
        arguments?.getBundle(ARGS)
            ?.getString(HEADER)
            ?.let { binding.header.setText(it) }

        eventTracker.logEvent("call_see_all_user")
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.ivBackButton -> requireActivity().onBackPressed()
        }
    }

    companion object {
        private const val URL = "url"
        private const val HEADER = "header"
        private const val ARGS = "args"

        /**
         * The values go into an inner Bundle under ARGS. This nesting is why `initUI` calls
         * `getBundle(ARGS)` before reading URL or HEADER.
         */
        fun getInstance(url: String, header: String?): OnLineUsersFragment {
            val fragment = OnLineUsersFragment()
            val b = Bundle()
            val b1 = Bundle()
            b1.putString(URL, url)
            b1.putString(HEADER, header)
            b.putParcelable(ARGS, b1)
            fragment.setArguments(b)
            return fragment
        }
    }

    override fun getFragmentName(): String {
        return "OnlineUsers"
    }
}
