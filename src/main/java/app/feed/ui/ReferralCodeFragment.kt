/*
 * Screen where a user enters a referral code and submits it to the server for checking. Tapping
 * submit hides the previous status and validates the trimmed code. It then calls checkReferralCode
 * on a scope owned by the fragment and dispatched to IO. Next it switches to the main dispatcher
 * to show the response body in green, or the error body in red. Work still running is cancelled
 * when the view is destroyed.
 */
package app.feed.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helpers.showToast
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.createGradientDrawable
import app.share.hideView
import app.share.makeVisible
import app.share.pxToDp
import app.ui.base.BaseFragment
import app.ui.binding.ButtonEditTextBinding
import com.android.zero.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.io.IOException

class ReferralCodeFragment : BaseFragment(),View.OnClickListener {
    private lateinit var binding: ButtonEditTextBinding
    /**
     * This scope is not bound to any lifecycle, and only onDestroyView cancels its children. Jobs
     * must therefore be launched from it to be stopped along with the view.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun getFragmentName(): String {
        return "ReferralPage"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonEditTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSubmit.setOnClickListener(this)

        binding.referralCode.background = createGradientDrawable(
            colorRes = 0,
            cornerRadius = pxToDp(48f + 12f),
            strokeWidth = pxToDp(2f),
            strokeColor = R.color.grey_3E3E3E, context = requireContext()
        )
    }

    override fun onDestroyView() {
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnSubmit -> {
               binding.statusCode.hideView()
               val referralCode: String = binding.referralCode.text.toString()
                val trimmedCode: String = referralCode.trim()

                // A code must have more than four characters after trimming. For example, "  abc12
                // " trims to five characters and passes, while " abcd " trims to four and shows a
                // toast instead.
                if (referralCode.isNotEmpty() && trimmedCode.isNotEmpty() && trimmedCode.length > 4 ) {
                    coroutineScope.launch(Dispatchers.IO) {
                        val response = try {
                            ApiClient.getService(ApiConfig)
                                .checkReferralCode(trimmedCode)
                        } catch (e: IOException) {
                            // A network failure ends the job with no status text and no toast.
                            return@launch
                        }

                        // Views may only be touched on the main thread, so the result is posted to
                        // Dispatchers.Main through the same scope, which keeps it cancellable.
                        coroutineScope.launch(Dispatchers.Main) {
                            if (response.isSuccessful) {
                                binding.statusCode.text = response.body().toString()
                                val color = context?.resources?.getColor(R.color.whatsapp_green) ?: Color.GREEN
                                binding.statusCode.setTextColor(color)
                                binding.statusCode.makeVisible()

                            } else {
                                binding.statusCode.text = response.errorBody()?.string()
                                binding.statusCode.setTextColor(Color.RED)
                                binding.statusCode.makeVisible()
                            }
                        }
                    }
                } else {
                    context?.showToast(getString(R.string.enter_valid_code))
                }
            }
        }
    }
}
