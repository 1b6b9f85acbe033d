/*
 * Hosts the full search screen: it inflates its layout, places a new SearchItemTabFragment in
 * fl_container and attaches it to the SearchView, which then drives searches as the user types. A
 * voice result from the speech recognizer is written into the search view, which runs it like
 * typed text. Clicks are dispatched by view id to go back, start voice input or clear the search,
 * and the keyboard is hidden whenever the fragment pauses.
 */
package com.android.zero.search

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.android.zero.R
import app.ui.binding.FragmentTestSearchBinding
import app.helpers.showToast
import app.share.CommonUtils
import app.ui.base.BaseFragment
import java.util.Locale

class TestSearchFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: FragmentTestSearchBinding
    private var searchItemTabFragment: SearchItemTabFragment? = null

    companion object {
        val VOICE_SEARCH_RC = 200
    }

    override fun getFragmentName() = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI needs binding, which onCreateView has already set by the time this runs.
        initUI()
        setOnClickListeners()
    }

    fun initUI() {
        searchItemTabFragment = SearchItemTabFragment.getInstance()
        childFragmentManager.beginTransaction().apply {
            searchItemTabFragment?.let {
                replace(R.id.fl_container, it)
            }
            commit()
        }
        // Must follow the fragment assignment above, since the SearchView keeps this instance to
        // receive queries.
        binding.searchView.initUI(searchItemTabFragment!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_search,
            container,
            false,
        )
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Only the first, best-ranked recognizer match is used; if no result list comes back, the
        // query is empty, which the search view treats as too short to search.
        if (resultCode == RESULT_OK) {

            val voiceSearchArray = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val voiceSearchString: String = voiceSearchArray?.get(0) ?: ""
            binding.searchView.startSearch(voiceSearchString)

        }

    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.back_button) {
            this.activity?.onBackPressed()
        } else if (v.id == R.id.voice_search) {
            // Asks for free-form speech in the device's default language with a spoken prompt; if
            // no app can handle speech recognition, a toast is shown instead.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            intent.putExtra(
                RecognizerIntent.EXTRA_PROMPT, this.getString(R.string.speak)
            )
            try {
                startActivityForResult(intent, 1)
            } catch (e: ActivityNotFoundException) {
                activity?.let { it.showToast("Error") }
            }
        }else if(v.id == R.id.clearSearch){
            binding.searchView.clearSearch()
        }
    }

    fun setOnClickListeners() {
        binding.backIcon.setOnClickListener(this)
        binding.clearIcon.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
        // Also hides the keyboard through the search field that SearchView.initUI opened it for.
        CommonUtils.hideKeyboard(
            binding.searchView.findViewById<EditText>(R.id.et_search_view), requireContext()
        )
    }
}
