/*
 * Shows a user's profile as a visiting card and lets the viewer share it. newInstance puts the
 * user and its id into the arguments. onViewCreated reads them, decides whether the card belongs
 * to the signed-in account, falls back to the stored profile when no user was passed, fills the
 * views, and wires the click and share listeners. onClick handles back, the edit-profile deep link
 * and sending the card to a typed phone number, while the ShareCustomView listener logs each share
 * choice before handing it to a share helper.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.views.ShareCustomView
import com.android.zero.feed.data.models.User
import app.ui.base.BaseFragment
import app.ui.binding.ProfileShareViewBinding
import app.permission.DeepLinkHandler
import app.helpers.isCurrentAccount
import app.vaccination.states.GsonHelper
import app.share.AnalyticsLogger
import app.share.CommonUtils
import app.share.ShareUtil
import app.share.shareToWhatsApp
import app.share.captureAndSaveView
import app.share.shareViewBitmap
import app.share.dpToPxSystem
import app.share.hideView as hide

class ProfileShareFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; onViewCreated, onClick and the share callbacks all read it afterwards.
     */
    lateinit var binding: ProfileShareViewBinding
    /**
     * Becomes true in onViewCreated only when the "uid" argument matches the signed-in account.
     */
    var isSelfProfile = false
    override fun onClick(v: View) {
        if (v.id == R.id.backButton)
            requireActivity().onBackPressed()
        else if (v.id == R.id.changeDetails) {
            DeepLinkHandler.handleDeepLink("https://www.app.example/edit-profile")
        } else if (v.id == R.id.postComment) {
            val mobileNumber = binding.numberToSend.text
            // An empty number field makes the button do nothing.
            if (mobileNumber.isNotEmpty()) {

                // Renders the visiting card to a saved image; the resulting uri may be null, which
                // forces the text-only path below.
                val uri = requireActivity().captureAndSaveView(binding.visitingCard)

                val name = getString(R.string.invite_string) + " https://play.google.com/store/apps/details?id=com.example.app"

                // "91" is always prepended, so the number field must hold the number without a
                // country code. The card goes with the text to the number's WhatsApp chat; without
                // the image or WhatsApp, the text alone is sent to the number.
                val message = binding.numberToSend.text.toString()
                val intent = Intent(Intent.ACTION_SEND)
                intent.setPackage("com.whatsapp")
                intent.putExtra("jid", "91$message@s.whatsapp.net")
                intent.putExtra(Intent.EXTRA_TEXT, name)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "image/*"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (uri != null && intent.resolveActivity(requireContext().packageManager) != null)
                    startActivity(intent)
                else
                    shareToWhatsApp(requireContext(),name,"+91"+message)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileShareViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The "uid" argument, not the user object, decides own versus other card, so a
        // fallback-loaded user still counts as self.
        if(context.isCurrentAccount(arguments?.getString("uid"))) {
            eventTracker.logEvent("self_card_view")
        } else {
            eventTracker.logEvent("other_card_view")
        }
        var user:User? = arguments?.getParcelable("user_args")

        if (context.isCurrentAccount(arguments?.getString("uid"))) {
            isSelfProfile = true
            if (user == null) {
                // fall back to the stored profile of the signed-in user
                val currentUserString =
                        ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                                .getString("user_object", "")
                if (!currentUserString.isNullOrEmpty())
                    user = GsonHelper.fromJson<User>(currentUserString, User::class.java)
            }
        } else {
            // Other people's cards get a different title and lose the edit button, so the
            // edit-profile deep link in onClick is reachable only on one's own card.
            binding.titleSetting.text = getString(R.string.share_save)

            binding.changeDetails.hide()
        }

        // With no user from the arguments or preferences, the screen is closed, but the listeners
        // below are still attached.
        if (user != null) {

            binding.userName.text = user!!.name
            val circleImage = binding.storyImage
            circleImage.bindUser(user!!, dpToPxSystem(36f))

            binding.location.text = user!!.location?.displayLocation
            // The location view stays only when there is a display location to show.
            if (user!!.location?.displayLocation.isNullOrEmpty())
                binding.location.hide()

            binding.des.text = user!!.bio
            // The complete address is filled only when the user allows it; otherwise the view
            // keeps its layout text.
            if (user!!.showMyAddress)
                binding.completeAddress.text = user!!.location?.completeAddress
            binding.callIcon.text = user!!.phoneNumber
            binding.visitingCard.setUserData(user!!, false, true, false)
        } else
            requireActivity().onBackPressed()


        binding.backButton.setOnClickListener(this)
        binding.changeDetails.setOnClickListener(this)
        binding.postComment.setOnClickListener(this)

        // Every callback logs through AnalyticsLogger first and then dispatches, and each reads
        // `user` as it stands when clicked.
        binding.customShare.listener = object :ShareCustomView.ShareListener{
            override fun shareAsImage() {

                AnalyticsLogger.logShare(this@ProfileShareFragment,user)

                shareViewBitmap(binding.visitingCard, null, CommonUtils.ShareTarget.OTHERS)
            }

            override fun onMessageShare() {
                AnalyticsLogger.logInvite(this@ProfileShareFragment,user)
                ShareUtil.inviteFriendsOnWhatsApp(requireContext())
            }

            override fun onTwitterShareClick() {
                AnalyticsLogger.logShare(this@ProfileShareFragment,user)
                // Twitter and Facebook sharing are skipped when there is no user.
                user?.let { ShareUtil.shareTwitter(requireContext(), it) }
            }

            override fun onShareClick() {
                AnalyticsLogger.logShare(this@ProfileShareFragment,user)
                // This `context` is the local captured in onViewCreated, not the fragment's
                // current context.
                ShareUtil.shareLinkOnWhatsapp(context,user)
            }

            override fun onFacebookShareClick() {
                AnalyticsLogger.logShare(this@ProfileShareFragment,user)
                user?.let { ShareUtil.shareLinkOnFacebook(context, it) }
            }

            override fun onSaveImageClick() {
                AnalyticsLogger.logShare(this@ProfileShareFragment, user)
                // Same as shareAsImage except that no share target is passed.
                shareViewBitmap(binding.visitingCard, null, null)
            }

        }

    }

    override fun getFragmentName(): String {
        return "Profile Share"
    }

    companion object {
        /**
         * Stores the user as a parcelable together with its id, the two arguments onViewCreated
         * reads back.
         */
        fun newInstance(user: User): ProfileShareFragment {
            val fragment = ProfileShareFragment()
            val args = Bundle().apply {
                putParcelable("user_args", user)
                putString("uid", user.userId)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
