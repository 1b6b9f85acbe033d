/*
 * Shows a dialog that asks for the user's name, prefilled from the USER_PREF preferences, and
 * reports the outcome through callbacks. newInstance puts the texts and flags in the argument
 * Bundle, and onViewCreated reads them to fill the layout; the callbacks are held only as fields
 * of the instance. On submit, the trimmed name is saved under USER_NAME and passed to
 * positiveCallback. The dialog then either closes at once or, when EDIT_ON_PROFILE is set, sends
 * the name to EditProfileViewModel and leaves NameUpdateObserver to finish the flow.
 */
package app.profile

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.share.CommonUtils
import androidx.core.widget.addTextChangedListener
import app.ui.binding.ScreenConfig
import com.android.zero.R
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.profile.EditProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectNameDialog : DialogFragment(), View.OnClickListener {

    lateinit var binding: ScreenConfig
    var crossIconCallback: (() -> Unit)? = null
    var positiveCallback: ((String) -> Unit)? = null
    var nameUpdateSuccessCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(
            title: String?,
            subTitle: String?,
            positiveButtonText: String?,
            showCross: Boolean,
            cancelable: Boolean,
            editOnProfile: Boolean,
            positiveButtonCallback: (String) -> Unit,
            nameUpdateSuccessCallBack: () -> Unit,
            crossButtonCallback: () -> Unit
        ): CollectNameDialog {
            // The cancelable flag is not stored in the Bundle; it is set directly through
            // isCancelable below.
            val args = Bundle().apply {
                putString("TITLE", title)
                putString("SUB_TITLE", subTitle)
                putBoolean("SHOW_CROSS", showCross)
                putString("POSITIVE_BUTTON_TEXT", positiveButtonText)
                putBoolean("EDIT_ON_PROFILE", editOnProfile)
            }
            return CollectNameDialog().also {
                it.crossIconCallback = crossButtonCallback
                it.positiveCallback = positiveButtonCallback
                it.nameUpdateSuccessCallback = nameUpdateSuccessCallBack
                it.arguments = args
                it.isCancelable = cancelable
            }
        }
    }

    /**
     * Koin resolves this lazily, on first access, which happens only in updateProfileData.
     */
    private val viewModel: EditProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_collect_name, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_dialog)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subTitle = arguments?.getString("SUB_TITLE")
        val title = arguments?.getString("TITLE")
        val positiveButtonText = arguments?.getString("POSITIVE_BUTTON_TEXT")
        // A missing argument or key falls back to true, so the cross is shown by default.
        val showCross = arguments?.getBoolean("SHOW_CROSS",true)?:true
        binding.subTitle.text = subTitle
        binding.title.text = title
        // A null or empty title hides the title view. The same rule hides the submit button when
        // its text is null or empty.
        binding.title.isVisible = !title.isNullOrEmpty()
        binding.btnSubmit.text = positiveButtonText
        binding.btnSubmit.isVisible = !positiveButtonText.isNullOrEmpty()
        binding.btnSubmit.setOnClickListener(this)
        // The submit button starts with a disabled-looking tint. SearchFieldWatcher is given the
        // binding and this dialog and runs after every text change.
        binding.btnSubmit.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.orange_disable_light))
        binding.userNameEt.addTextChangedListener(
            afterTextChanged = SearchFieldWatcher(
                binding,
                this
            )
        )
        binding.crossIcon.isVisible = showCross
        binding.crossIcon.setOnClickListener(this)

        context?.let {
            val sharedPreferences =
                it.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)

            // getString returns the stored name, or the empty default when the key is absent.
            val userName = sharedPreferences.getString("USER_NAME", "")!!
            if (!userName.isNullOrEmpty()) {
                binding.userNameEt.setText(userName)
                // Moves the cursor to the end of the prefilled name.
                binding.userNameEt.setSelection(userName.length)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnSubmit -> {
                // The id matched, so view is non-null here.
                CommonUtils.hideKeyboard(view!!, view.context)
                val name = binding.userNameEt.text.toString().trim()
                val sharedPreferences =
                    view.context?.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                // androidx edit applies the change asynchronously, because commit defaults to
                // false.
                sharedPreferences?.edit {
                    putString("USER_NAME", name)
                }
                positiveCallback?.invoke(name)
                // EDIT_ON_PROFILE defaults to true when absent. In that case the dialog stays open
                // until NameUpdateObserver dismisses it; otherwise it closes right after the
                // callback.
                if (arguments?.getBoolean("EDIT_ON_PROFILE",true)?:true) {
                    updateProfileData(name)
                } else {
                    dialog?.dismiss()
                }
            }

            R.id.cross_icon -> {
                // The cross runs its callback and closes without saving anything.
                crossIconCallback?.invoke()
                dialog?.dismiss()
            }
        }
    }

    private fun updateProfileData(name: String) {
        val profileUpdateRequest = UserUpdateRequest(
            name = binding.userNameEt.text.toString().trim(),
        )
        // Call the update profile data method in the view model
        viewModel.updateProfileData(profileUpdateRequest)

        // Registration is skipped if the LiveData already has any observer, so a second submit,
        // such as a retry after an error, does not add a duplicate NameUpdateObserver. Tying it to
        // viewLifecycleOwner removes it when the dialog's view is destroyed.
        if (!viewModel.profileUpdateResult.hasObservers()) {
            viewModel.profileUpdateResult.observe(
                viewLifecycleOwner,
                NameUpdateObserver(this@CollectNameDialog)
            )
        }
    }
}
