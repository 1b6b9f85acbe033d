/*
 * Fragment that lists users for reactions, split across at most two tabs. newInstance puts its
 * arguments in a bundle under "pg_args", and onCreateView reads them back. onViewCreated requests
 * the first tab's users and observes two LiveData lists through helper observers. It also wires up
 * tab, scroll, click and bottom-sheet callbacks, each of which receives the fragment itself. The
 * shared users list backs the adapter, so these helpers change it in place and then notify the
 * adapter.
 */
package app.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import adapters.UserListAdapter
import app.cards.ActionClickListener3
import app.ui.base.BaseFragment
import app.ui.binding.HomeFragmentBinding
import app.widgetview.DelegatingClickListener
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.UserListArgument
import com.android.zero.feed.presentation.viewmodel.ReactionInfoViewModel
import com.android.zero.profile.ProfileUpdateViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ReactionInfoFragment : BaseFragment() {
    var selectedTab = 0
    val viewModel by lazy { ViewModelProvider(this)[ReactionInfoViewModel::class.java] }
    /**
     * The adapter is built on this same list instance, and clearOnTabChange empties it in place,
     * so it must never be swapped for a new list.
     */
    val users = arrayListOf<User>()
    lateinit var binding: HomeFragmentBinding
    lateinit var userListArguments: UserListArgument

    var instructionText: String = ""
    var firstTabText: String = ""
    var secondTabText: String = ""
    var firstTabUrl: String = ""

    lateinit var adapter: UserListAdapter

    override fun getFragmentName(): String {
        return ReactionInfoFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        // Throws if the fragment was not created through newInstance, because the bundle or its
        // "pg_args" entry would then be null.
        userListArguments = arguments?.getParcelable<UserListArgument>("pg_args")!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts loading the first tab's users before the observers attach, and throws if
        // firstTabUrl is null.
        viewModel.getReactionUserList(userListArguments.firstTabUrl!!)

        viewModel.reactionUsers.observe(viewLifecycleOwner, PostSeenObserver(this))
        viewModel.likeUsers.observe(viewLifecycleOwner, SecondTabPostSeenObserver(this))

        binding.emptyText.setOnClickListener(
            ActionClickListener3(
                this,
                2
            )
        )

        ProfileUpdateViewModel.userName.value = null

        binding.tabs.addOnTabSelectedListener(UserListTabListener(this))
        adapter = UserListAdapter(users, UserClickListener(this))
        binding.feedList.adapter = this.adapter

        // The header keeps its layout text unless the first tab has users and a non-empty
        // instruction.
        if (userListArguments.firstTabCount > 0 && !userListArguments.firstTabInstruction.isNullOrEmpty()) {
            binding.headerText.text = userListArguments.firstTabInstruction
        }

        // With a single tab, hide the second tab's view.
        if (userListArguments.tabList.size < 2) {
            // In a TabLayout the first child is the strip that holds the tab views, so its child
            // at index 1 is the second tab's view.
            val tabView: ViewGroup = binding.tabs.getChildAt(0) as ViewGroup
            tabView.getChildAt(1).visibility = View.GONE
        }

        binding.tabs.getTabAt(0)?.text = userListArguments.firstTabString
        binding.tabs.getTabAt(1)?.text = userListArguments.secondTabString

        binding.feedList.addOnScrollListener(UserListScrollListener(this))
        binding.divider.setOnClickListener(DelegatingClickListener(1, this))

        val behavior = BottomSheetBehavior.from(binding.clParent)
        behavior.setBottomSheetCallback(BottomSheetSlideCallback(this))
    }

    companion object {
        @JvmStatic
        fun newInstance(
            userListArguments: UserListArgument,
        ): ReactionInfoFragment {
            val fragment = ReactionInfoFragment()
            val args = Bundle()
            args.putParcelable("pg_args", userListArguments)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun clearOnTabChange(fragment: ReactionInfoFragment, tab: Int) {
            if (fragment.binding.tabs.selectedTabPosition != tab) {
                fragment.users.clear()
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }
}
