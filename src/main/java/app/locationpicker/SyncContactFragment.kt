package app.locationpicker

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.share.CommonUtils
import app.ui.base.BaseFragment
import app.widgetview.ActionClickListener
import com.android.zero.R
import com.android.zero.onboard.repos.SyncContactWorker
import com.android.zero.viewmodels.CommonViewModel
import java.util.concurrent.TimeUnit

/**
 * Asks for contact access, then queues a contact sync and a later invite job. Outside onboarding
 * it closes itself once the sync ends.
 */
class SyncContactFragment : BaseFragment() {

    companion object {
        const val NO_FLAG = 0

        @JvmStatic
        fun newInstance(syncCallback: SyncCallback?, onboardingMode: Boolean) =
            SyncContactFragment().also {
                it.syncCallback = syncCallback
                it.onboardingMode = onboardingMode
            }
    }

    lateinit var binding: app.ui.binding.StatsBinding
    var rationaleShown = false
    var syncCallback: SyncCallback? = null
    var onboardingMode = false
    var permissionDialog: AlertDialog.Builder? = null
    /**
     * Sent by ContactPermissionListener and matched in onRequestPermissionsResult.
     */
    val permissionRequestCode = 100
    override fun getFragmentName(): String = SyncContactFragment::class.java.simpleName


    interface SyncCallback {
        fun onSyncDone()
    }

    /** The contact-sync screen's outcomes: finished, its error tapped, contact access enabled. */
    interface ContactSyncCallback {
        fun onContactSyncFragmentCompleted()
        fun onErrorClicked()
        fun onEnableContact()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sync_contact,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the popup closed however the fragment is left.
        CommonViewModel.markPopupIsClosed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An empty result array comes from a cancelled request and counts as a denial.
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                binding.progressBar.visibility = View.VISIBLE
                syncContacts()
            } else {
                // The first denial shows the rationale dialog once. Later denials go to the
                // settings path or close the screen.
                if (!rationaleShown) {
                    permissionDialog?.show()
                    rationaleShown = true
                } else {
                    // No rationale after a repeat denial means the system no longer prompts, so
                    // the only route is the app's settings page.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        permissionDialog?.setMessage(
                            getString(R.string.all_contact_settings)
                        )
                        permissionDialog?.setPositiveButton(
                            getString(R.string.okay),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    if (context != null && isAdded) {
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri: Uri = Uri.fromParts(
                                            "package",
                                            requireActivity().packageName,
                                            null
                                        )
                                        intent.data = uri
                                        startActivity(intent)
                                    }
                                }
                            }
                        )
                        permissionDialog?.show()
                    } else {
                        // Rationale is still allowed on a repeat denial, so the screen closes
                        // instead of asking again.
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips wiring listeners once the fragment is no longer attached.
        if (context == null || !isAdded) {
            return
        }

        binding.subtitleText.setOnClickListener(
            ActionClickListener(
                this,
                2
            )
        )
        binding.lightText.setOnClickListener(
            app.cards.ActionClickListener(
                this,
                2
            )
        )
        binding.titleText.setOnClickListener(
            app.home2.DispatchingClickListener(
                this,
                3
            )
        )
    }

    fun syncContacts() {
        if (onboardingMode) {
            eventTracker.logEvent("onb_contacts_done")
        } else {
            eventTracker.logEvent("contacts_done")
        }
        val workRequest = OneTimeWorkRequest.Builder(SyncContactWorker::class.java).build()
        WorkManager.getInstance(
            requireContext()
        ).enqueue(workRequest)

        binding.mediumText.text = getString(R.string.searching_friends_enjoy_app)
        // The invite job is queued 2 s later, only if the activity is still attached, and runs
        // five minutes after that. The application context outlives this fragment.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.applicationContext?.let {
                val inviteWorkRequest = OneTimeWorkRequest.Builder(
                    app.share.InviteFriendWorker::class.java
                ).setInitialDelay(5, TimeUnit.MINUTES).build()
                WorkManager.getInstance(it).enqueue(inviteWorkRequest)
            }
        }, 2000)
        // Observation is tied to the view lifecycle, so a sync finishing after the view is gone
        // does nothing here.
        WorkManager.getInstance(requireContext()).getWorkInfoByIdLiveData(workRequest.id).observe(
            viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    // Finished covers succeeded, failed and cancelled alike.
                    if ((value as WorkInfo).state.isFinished) {
                        CommonUtils.logDebug("TAG", "syncContacts")
                        syncCallback?.onSyncDone()
                        // Closing waits 2 s so the searching message stays visible. In onboarding
                        // the screen stays open.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!onboardingMode && isAdded) {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                        }, 2000)
                    }
                }
            })
    }
}
