package com.android.zero.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseFragment
import com.android.zero.R
import com.android.zero.people.viewModel.PeopleTabViewModel
import app.ui.binding.SearchFriendsBinding
import kotlinx.coroutines.launch
import people.fetchUserList
import app.peoplelist.PeopleAdapter
import app.people.ui.NoOpAdapterListener
import app.people.ui.PeopleSearchTextWatcher
import app.people.ui.PeopleUsersObserver
import app.widgetview.NavigationClickListener

/**
 * Shows people either as a searchable list or, when the suggestions flag is set, as a suggestion
 * list with the search field hidden.
 */
class PeopleTabFragment : BaseFragment() {
    // ViewModel for People tab
    val viewModel: PeopleTabViewModel by lazy {
        // Scoped to this fragment, so the model and its users data live as long as the fragment,
        // not the hosting activity.
        ViewModelProvider(this).get(PeopleTabViewModel::class.java)
    }

    // Adapter for the friend list
    lateinit var adapter: PeopleAdapter
    // Flag for friend suggestions
    var suggFlag = false

    // Binding instance
    lateinit var binding: SearchFriendsBinding

    // Listener interface
    interface Listener {
        fun onDismiss()
        fun onAccept()
    }

    // Companion object and factory for new fragment instances
    companion object {
        fun newInstance(
            suggFlag: Boolean = false,
            listener: Listener? = null,
        ): PeopleTabFragment {
            val fragment = PeopleTabFragment()
            // The flag is kept in the arguments so it survives the system recreating the fragment;
            // onViewCreated reads it back under the same key.
            val args = Bundle().apply { putBoolean("suggFlag", suggFlag) }
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }

    // Listener; set by newInstance
    var listener: Listener? = null
    // Data lists for users
    val closeAppUsers = ArrayList<Any>()
    val nonCloseAppUsers = ArrayList<Any>()

    // Loads users in the view model's scope
    fun loadUsers(refresh: Boolean) {
        val model = viewModel
        // Runs in viewModelScope, so the fetch is cancelled when the view model is cleared, not
        // when the view is destroyed.
        model.viewModelScope.launch { fetchUserList(model, refresh) }
    }

    override fun getFragmentName(): String = "PeopleTabFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate layout with data binding
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_people_tab,
                container,
                false,
            )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to the plain search mode.
        suggFlag = arguments?.getBoolean("suggFlag") ?: false
        if (suggFlag) {
            // Suggestions mode: hide search and clear heading
            binding.searchInput.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.headingText.text = ""
            // Suggestions mode loads with refresh true, search mode with false.
            loadUsers(true)
        } else {
            loadUsers(false)
        }

        // Initialize adapter with data lists and listener
        adapter = PeopleAdapter(closeAppUsers, nonCloseAppUsers, NoOpAdapterListener())
        binding.friendList.adapter = adapter

        // Text watcher for search input
        binding.searchInput.addTextChangedListener(PeopleSearchTextWatcher(this))
        // Click listener on the back button
        binding.backButton.setOnClickListener(NavigationClickListener(this, 1))
        // Observe ViewModel data
        viewModel.users.observe(viewLifecycleOwner, PeopleUsersObserver(this))
    }
}
