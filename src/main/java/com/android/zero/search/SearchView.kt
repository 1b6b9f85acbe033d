/*
 * Wraps a search EditText and its container and works either as a tap target or as a live,
 * debounced search box. When XML attributes are given and searchViewMode is 0, taps on the field
 * or the container open TestSearchFragment in home_root_view. For live search, initUI must run
 * first to attach a SearchItemTabFragment and a TextWatcher. Each edit then restarts a 500 ms
 * Timer for text of three or more characters, or cancels it and clears results for shorter text.
 * When the timer fires, search() passes the lowercased, trimmed text to the attached fragment.
 */
package com.android.zero.search

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.shuru.nearme.R.id as NearmeViewIds
import app.ui.binding.SearchViewLayoutBinding
import app.player.EventCallback
import app.share.CommonUtils
import app.share.EventTracker
import app.share.openFragment
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, which throws if either required child is missing, so it is set on every
     * constructed instance.
     */
    private lateinit var binding: SearchViewLayoutBinding

    /**
     * Public so callers can reset it; while it is true, further searches are not reported to
     * EventTracker.
     */
    var uniquerSearchLogged: Boolean = false

    val minimumLengthToSearch = 3
    var debounceTime: Long = 2000 // 2 seconds
    private var lastKeyStrokeTime: Long = 0
    private var searchText: String = ""
    private var timer: Timer? = null
    private var searchItemTabFragment: SearchItemTabFragment? = null


    var timerCallback: EventCallback? = null
    var searchViewModeType = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.search_view_layout, this)
        val viewInvalidate =
            ViewBindings.findChildViewById<EditText>(this, NearmeViewIds.et_search_view)
        val llSearchInvalidate =
            ViewBindings.findChildViewById<LinearLayout>(this, R.id.ln_search_container)

        if (viewInvalidate != null && llSearchInvalidate != null) {
            binding = SearchViewLayoutBinding(this, viewInvalidate, llSearchInvalidate)
            // With no attributes, as in views built in code, this block is skipped: the mode stays
            // 0 but no click listeners are set and the field keeps its default focus behaviour.
            attrs?.let {
                val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                    it,
                    R.styleable.SearchView, 0, 0
                )
                // the mode attribute within R.styleable.SearchView
                searchViewModeType = typedArray.getInt(R.styleable.SearchView_searchViewMode, 0)
                // Mode 0 turns the view into a launcher: the field cannot take focus by touch, so
                // a tap reaches the click listener instead of opening the keyboard.
                if (searchViewModeType == 0) {
                    binding.etSearchView.isFocusableInTouchMode = false
                    binding.etSearchView.setOnClickListener {
                        val activity: BaseActivity =
                            (ApplicationContext.activityContext as BaseActivity)
                        activity.supportFragmentManager.run {
                            openFragment(
                                TestSearchFragment(),
                                R.id.home_root_view,
                                true,
                                true
                            )
                        }
                    }
                    binding.container.setOnClickListener {
                        val activity: BaseActivity =
                            (ApplicationContext.activityContext as BaseActivity)
                        activity.supportFragmentManager.run {
                            openFragment(
                                TestSearchFragment(),
                                R.id.home_root_view,
                                true,
                                true
                            )
                        }
                    }
                }
            }
        } else {
            val missingId = if (viewInvalidate == null) NearmeViewIds.et_search_view else R.id.ln_search_container
            throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(missingId)}"
            )
        }
    }

    private fun search() {

        if (searchText.length < 2) {
            // performing search queries only on 2 or more character inputs
            return
        }

        // Tracks "searched" once per instance; for example, typing "shoes" and then "shirts" sends
        // one event.
        if (!uniquerSearchLogged) {
            EventTracker.trackEvent("searched", false)
            uniquerSearchLogged = true
        }
        searchItemTabFragment?.search(searchText.lowercase(Locale.getDefault()).trim())
    }

    private fun startTimer() {

        // Cancelling first leaves only the newest keystroke's task pending: typing "cat" and then
        // "cats" within 500 ms drops the "cat" search and runs only "cats".
        stopTimer()

        if (searchText.length < minimumLengthToSearch) return

        // A cancelled Timer cannot take new tasks, so a fresh one is built each time; its task
        // runs on the Timer's own background thread.
        timer = Timer()
        val delay: Long = 500

        timer?.schedule(object : TimerTask() {
            override fun run() {
                search()
            }
        }, delay)
    }

    private fun stopTimer() {
        // cancel drops pending tasks and ends the timer thread; purge removes the cancelled tasks
        // from its queue.
        if (timer != null) {
            timer?.cancel()
            timer?.purge()
        }
    }

    fun clearSearch() {
        // Once initUI has run, setting empty text also fires the TextWatcher, which stops the
        // timer and clears results.
        binding.etSearchView.setText("")
        searchItemTabFragment?.clearData()
    }

    fun initUI(fragment: SearchItemTabFragment) {

        // Posted so the keyboard request runs after the field is attached and laid out.
        binding.etSearchView.post {
            CommonUtils.showKeyboard(binding.etSearchView, context)
        }

        searchItemTabFragment = fragment

        binding.etSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing here
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing here
            }

            override fun afterTextChanged(editable: Editable?) {
                searchText = editable.toString()
                if (searchText.length >= minimumLengthToSearch) {
                    startTimer()
                } else {
                    stopTimer()
                    searchItemTabFragment?.clearData()
                }
            }
        })

        // Returning false leaves editor actions, such as the keyboard's search key, to default
        // handling.
        binding.etSearchView.setOnEditorActionListener { _, _, _ -> false }
    }

    fun startSearch(searchQuery: String) {
        // Routed through the text field so the TextWatcher applies the same length check and
        // debounce as typed input.
        binding.etSearchView.setText(searchQuery)
    }

}
