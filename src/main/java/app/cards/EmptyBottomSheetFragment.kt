/*
 * Shows a bottom sheet whose content is chosen by sheetType, which the caller sets together with
 * sheetTitle, sheetDetail and sheetData before the view is created, since they are read only in
 * onViewCreated. The badge sheet styles a badge name and wires its apply button back to this
 * fragment's onClick, which either asks a logged-out user to log in or opens the badge request
 * link. The creation sheet builds a CreationSheetView from sheetData and appends it to the root
 * layout, and any other type just hides the badge panel. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package app.cards

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.helpers.reportException
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.share.setHtmlText
import app.share.dpToPxSystem
import app.share.hideView
import app.share.makeVisible
import app.share.setGradientBackground
import app.ui.binding.EmptyBottomSheetFragmentBinding
import app.widgetview.CreationSheetView
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.customview.data.CreationItemDataConfig
import com.android.zero.models.EmptySheetType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EmptyBottomSheetFragment : BottomSheetDialogFragment(),View.OnClickListener {

    var sheetTitle:String? = null
    var sheetDetail:String? = null
    var sheetData:Any?= null

    /**
     * Defaults to the general sheet, which falls into the else branch of onViewCreated and only
     * hides the badge panel.
     */
    var sheetType: EmptySheetType = EmptySheetType.GENERAL_SHEET
    private var _binding: EmptyBottomSheetFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it is called here rather than in a
        // later lifecycle step.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EmptyBottomSheetFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // object itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when(sheetType) {
            EmptySheetType.BADGE_SHEET -> {
                binding.badgeSheet.makeVisible()
                binding.applyForBadgeBtn.setGradientBackground(R.color.color_CC1742,
                    dpToPxSystem(8F),
                    dpToPxSystem(0F),
                    R.color.primary_orange_600
                )
                binding.badgeSheet.makeVisible()

                binding.badgeName.setGradientBackground(R.color.badge_bg_color_003540,
                    dpToPxSystem(6F),
                    dpToPxSystem(0F),
                    R.color.white
                )
                // Gold gradient across the badge name text
                val shade = LinearGradient(
                    0f, 0f,
                    binding.badgeName.paint.measureText(binding.badgeName.text.toString()),
                    binding.badgeName.textSize,
                    intArrayOf(
                        Color.parseColor("#FFA400"),
                        Color.parseColor("#FFE66F"),
                        Color.parseColor("#FFA401")
                    )
                    , null, Shader.TileMode.REPEAT
                )
                // With a shader set on its paint, the name is drawn with the gradient instead of
                // its plain text colour.
                binding.badgeName.paint.shader = shade
                binding.badgeName.text = sheetTitle
                // A null detail becomes an empty string before being set as HTML.
                binding.badgeDetail.setHtmlText(sheetDetail.orEmpty())
                binding.applyForBadgeBtn.setOnClickListener(this)
            }
            EmptySheetType.CREATION_SHEET -> {
                // The sheet view is created and added at the end in every case; when sheetData is
                // not a CreationItemDataConfig, the let block is skipped and it is added without a
                // config or texts.
                val creationSheetView = CreationSheetView(requireContext())
                (sheetData as? CreationItemDataConfig)?.let { config ->
                    creationSheetView.apply {
                        dataConfig = config
                        dismissListener = closeListener
                        binding.creatorTitle.text =
                            config.data?.bottomSheetTextData?.creatorTitle
                        binding.creatorSubTitle.text =
                            dataConfig?.data?.bottomSheetTextData?.creatorSubTitle
                        binding.postDescription.text = dataConfig?.data?.bottomSheetTextData?.postDescription

                        binding.location.text =
                            dataConfig?.data?.bottomSheetTextData?.location
                        binding.memberCount.text =
                            dataConfig?.data?.bottomSheetTextData?.memberCount
                        binding.viewCount.text =
                            dataConfig?.data?.bottomSheetTextData?.viewCount
                        binding.ctaButton.text =
                            dataConfig?.data?.bottomSheetTextData?.ctaText
                        // Stays null unless otherPostCta is present, so the view-more link is
                        // shown with that text only when one exists and is hidden otherwise.
                        var viewAllAvailable: Boolean? = null
                        dataConfig?.data?.bottomSheetTextData?.otherPostCta?.let { otherPostCta ->
                            binding.viewMorePosts.text = otherPostCta
                            binding.viewMorePosts.makeVisible()
                            viewAllAvailable = true
                        }
                        if (viewAllAvailable == null) {
                            binding.viewMorePosts.hideView()
                        }
                    }
                }
                binding.rootLL.addView(creationSheetView)
            }
            else -> {
                binding.badgeSheet.hideView()
            }
        }
    }

    override fun onClick(view: View?) {
        // Only the apply button is handled; a click on any other view does nothing.
        when(view?.id){
            binding.applyForBadgeBtn.id->{
                // Login state comes from the USER_PREF preferences, and a missing key counts as
                // logged out.
                if (!requireContext().getSharedPreferences(
                        "USER_PREF",
                        Context.MODE_PRIVATE
                    ).getBoolean(
                        "PREF_IS_USER_LOGIN",
                        false
                    )
                ) {
                    val loginContext = requireContext()
                    // The login state is read again right before the login prompt is shown
                    if (!loginContext.getSharedPreferences(
                            "USER_PREF",
                            Context.MODE_PRIVATE
                        ).getBoolean(
                            "PREF_IS_USER_LOGIN",
                            false
                        )
                    ) {
                        try {
                            // If the current activity is not a BaseActivity, the cast throws and
                            // the exception is reported instead of crashing the click.
                            val activity = ApplicationContext.activityContext as BaseActivity
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                // The finishing and destroyed checks happen when the task is
                                // posted, not when it runs 100 ms later.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { activity.showLoginBottomSheet(null, loginContext) }, 100
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            e.reportException()
                        }
                    }
                } else {
                    // Logged-in users get a tracked event and then the badge request page through
                    // the deep link handler.
                    EventTracker.trackEvent("badge_page_open", false)
                    DeepLinkHandler.handleDeepLink("https://service.example/app/badge-request?open_chrome=true")                    }
                }
        }
    }

    /**
     * Given to the creation sheet view as its dismiss listener, so closing that view dismisses
     * this whole fragment.
     */
    val closeListener = object : Action {
        override fun onClosed() {
            this@EmptyBottomSheetFragment.dismiss()
        }
    }
}
