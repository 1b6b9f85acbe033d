/*
 * A ConstraintLayout card lets the signed-in user switch between online and offline and pick a
 * reason, sending each change through an activity-scoped CallStatusViewModel. updateView creates
 * the view model and its observer once, then updateUI fills the layout from the config and stores
 * it with the listener. The switch handler and the reason sheet both post field updates, and both
 * read and rewrite the shared offlineReason list. The hosting context must be a BaseActivity.
 * Responses come back through the observer, which toasts the message or, on a null response,
 * redraws the card from the last stored config.
 */
package com.android.zero.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WordUtils
import com.android.zero.feed.data.models.GeneRicPostCallResponse

import app.ui.binding.StoryUserItemBinding
import app.helpers.reportException
import app.feed.listeners.WidgetListener
import app.base.BaseActivity
import app.share.CommonUtils
import app.share.hideView
import app.share.makeVisible
import app.feed.actions.WidgetView

@StabilityInferred(parameters = 0)
class UserCallStatusCard @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context!!, attrs, defStyleAttr), View.OnClickListener,
    WidgetView<UserStatusViewConfig, WidgetListener>, CompoundButton.OnCheckedChangeListener {
    private lateinit var binding: StoryUserItemBinding
    private lateinit var data: UserStatusViewConfig
    private lateinit var offlineClickListener: OfflineClickListener
    private lateinit var mViewModel: CallStatusViewModel
    /**
     * Reasons offered in the sheet; updateUI rebuilds this list from the config and the sheet
     * callback replaces it with the list it returns.
     */
    private val offlineReason = ArrayList<String>()
    private val offlineDuration = ArrayList<String>()
    init {
        initUI()
    }

    /**
     * On a pick, the chosen reason is captioned and prepended to the config's reasons if it is
     * missing, so a later updateUI still lists it. It is then posted as currentReason. When
     * reasons is null, contains yields null, so nothing is added.
     */
    private fun openBottomDialog(){
        val bottomSheetFragment = OptionsBottomSheetDialog.getInstance(offlineReason, object : OptionsBottomSheetDialog.Companion.OnDataListUpdate{
            override fun onUpdate(list: List<String>, position: Int) {
                offlineReason.clear()
                offlineReason.addAll(list)
                binding.captionText.text = list[position]
                if(data.userStatusSetterDataConfig.reasons?.contains(list[position]) == false) {
                    data.userStatusSetterDataConfig.reasons?.add(0, list[position])
                }
                updateOnlineStatus(hashMapOf("fieldName" to "currentReason", "fieldValue" to list[position]))
            }
        } )
        (context as BaseActivity).supportFragmentManager.let { bottomSheetFragment.show(it, "Bottom Sheet Dialog") }
    }

    private fun setUpObserver() {
        // The observer is bound to the activity's lifecycle. A null response calls updateUI with
        // the stored data, so updateUI must have run first.
        mViewModel.response.observe(context as BaseActivity, object : Observer<GeneRicPostCallResponse?> {
            override fun onChanged(response : GeneRicPostCallResponse?) {
                if (response != null) {
                    if (response.message == null) {
                        return
                    }
                    Toast.makeText(
                        context, response.message,
                        Toast.LENGTH_LONG
                    ).show()
                    // The message is cleared after the toast, so a redelivered response returns
                    // early at the null-message check instead of toasting again.
                    response.message = null
                    binding.followSwitch.isChecked.let {
                    }
                } else {
                    updateUI(data, offlineClickListener)
                    Toast.makeText(
                        context,
                        R.string.unable_to_process_request,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        })
    }

    private fun setUpViewModel() {
        // Scoped to the activity, so every card in the same activity shares one view model.
        mViewModel = ViewModelProviders.of((context as BaseActivity)).get(CallStatusViewModel::class.java)
    }

    private fun updateOnlineStatus(params: HashMap<String, String>) {
        mViewModel.postUserOnlineStatus(params)
    }

    /**
     * Takes the capitalised first letter of the first two space-separated words. For example, "ada
     * lovelace" splits into ["ada", "", "lovelace"]: index 0 gives "A", index 1 is empty and the
     * loop breaks, so the result is "A".
     */
    fun getInitials(name: String?): String {
        if (TextUtils.isEmpty(name)) return ""
        val words = name?.split(" ")?.toTypedArray()
        var initials = ""
        for (i in words!!.indices) {
            if (words[i].isNotEmpty()) {
                initials += WordUtils.capitalize(words[i][0].toString())
            }
            if (i == 1) break // Only consider the first two words
        }
        return initials
    }

    fun initUI() {
        // Inflated without attaching and then added by hand, so the binding is bound to that
        // inflated root.
        val rootView = LayoutInflater.from(context).inflate(R.layout.user_call_status_layout, this, false)
        addView(rootView)
        binding = StoryUserItemBinding.bind(rootView)
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked : Boolean) {
        val sharedPref = context.getSharedPreferences(
            "USER_PREF", Context.MODE_PRIVATE
        )
        val loggedIn = sharedPref.getBoolean("PREF_IS_USER_LOGIN", false)
        // Logged out: the login sheet is posted after 100 ms on the main looper, then updateUI
        // resets the switch to the config status, which undoes the user's toggle.
        if (!loggedIn) {
            try {
                // The cast or the activity lookup can throw; the exception is reported and the UI
                // is still reset below.
                val currentActivity = ApplicationContext.activityContext as BaseActivity
                if (!currentActivity.isFinishing() &&
                    !currentActivity.isDestroyed()
                ) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { currentActivity.showLoginBottomSheet(null, context) }, 100
                    )
                }
            } catch (e: Exception) {
                e.reportException()
            }
            // data is set before this can run, because the switch listener is attached only by
            // updateUI.
            updateUI(data, offlineClickListener)
            return
        }
        if (isChecked) {
            binding.contentLayout.makeVisible()
            binding.nameText.makeVisible()
            binding.timeText.text = context.getString(R.string.online)
            openBottomDialog()
        } else {
            binding.contentLayout.hideView()
            binding.nameText.hideView()
            binding.timeText.text = context.getString(R.string.offline)
        }
        // Posted in both branches, as the string "true" or "false".
        updateOnlineStatus(hashMapOf("fieldName" to "online", "fieldValue" to isChecked.toString()))
    }

    override fun onClick(view: View?) {
        if (view!!.id == binding.captionText.id) {
            if (this::offlineClickListener.isInitialized) {
                offlineClickListener.offlineReasonClick()
            }
        }
    }

    fun setOnClickListeners() {
        binding.followSwitch.setOnCheckedChangeListener(this)
        binding.captionText.setOnClickListener(this)
    }


    /**
     * With reasons ["Busy","Away"] and currentReason "Lunch", the list becomes
     * ["Lunch","Busy","Away"] and the caption reads "Lunch". An empty currentReason shows "Busy",
     * and a null one shows the config's first reason.
     */
    fun updateUI(widgetConfig: UserStatusViewConfig, offlineClickListener: OfflineClickListener) {
        this.data = widgetConfig
        this.offlineClickListener = offlineClickListener
        val status: Boolean = widgetConfig.userStatusSetterDataConfig.status
        val reasons = widgetConfig.userStatusSetterDataConfig.reasons
        val user = CommonUtils.getCurrentUser(context)
        binding.storyImage.bindUser(user, 36)
        binding.timeText.text = context.getString(if (status) R.string.online else R.string.offline)
        reasons?.let {
            binding.divider.visibility = View.VISIBLE
            offlineReason.clear()
            offlineReason.addAll(it)

        val currentReason = widgetConfig.userStatusSetterDataConfig.currentReason
        binding.captionText.text = if (currentReason != null) {
            // A custom reason not in the list is shown first
            if (!offlineReason.contains(currentReason) && currentReason.isNotEmpty()) {
                offlineReason.add(0, currentReason)
            }
            if (currentReason.isEmpty()) {
                if (offlineReason.size > 0) offlineReason[0] else ""
            } else currentReason
        } else {
            if (it.isNotEmpty()) it[0] else ""
        }
        }?: run {
            binding.contentLayout.visibility = GONE
            binding.divider.visibility = GONE
        }
        // The listener is detached while isChecked is set, so this programmatic change does not
        // fire onCheckedChanged and post a status; setOnClickListeners then reattaches it.
        binding.followSwitch.setOnCheckedChangeListener(null)
        binding.followSwitch.isChecked = status
        setOnClickListeners()
        binding.contentLayout.visibility = if(status) View.VISIBLE else View.GONE
    }

    override fun updateView(widgetConfig: UserStatusViewConfig) {
        Log.d("TAG", "updateView: $widgetConfig")
        // The view model and observer are set up only on the first call.
        if (!this::mViewModel.isInitialized) {
            setUpViewModel()
            setUpObserver()
        }
        // Clicking the caption opens the reason sheet; a duration click does nothing.
        updateUI(widgetConfig, object : OfflineClickListener {
            override fun offlineReasonClick() {
                openBottomDialog()
            }

            override fun offlineDurationClick() {
            }
        })
    }

    override fun updateViewWithPayload(widgetConfig: UserStatusViewConfig, payload: Any?) {
    }

    override fun updateListener(listener: WidgetListener) {
    }

    interface OfflineClickListener {
        fun offlineReasonClick()
        fun offlineDurationClick()
    }
}
