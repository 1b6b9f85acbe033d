/*
 * Shows WhatsApp status media on a Compose screen once access to the statuses folder has been
 * obtained. On view creation, hasStatusPermission (which returns true while access is missing)
 * decides whether to ask for access or load straight away. Below API 29, access means the runtime
 * storage permissions, and files are listed from statusDirectory. From API 29 on, access means a
 * persisted document-tree grant whose URI contains ".Statuses"; it is obtained through the system
 * folder picker and persisted in intentLauncher's callback. Both result callbacks re-check access
 * before loading, and every loaded entry goes to the view model that the screen reads.
 */
package paymentstatus

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelProvider
import extensions.hasItems
import app.share.CommonUtils
import app.share.EventTracker
import app.share.setBlackSystemBars
import app.share.setLightSystemBars
import app.status.scroll.WhatsAppStatusScreen
import app.ui.base.BaseFragment
import com.android.zero.common.ApplicationContext
import com.android.zero.models.WhatsappStatus
import com.android.zero.viewmodels.WhatsappStatusViewModel
import java.io.File

class WhatsAppStatusFragment :
    BaseFragment()
{

    //---- Logging and permissions
    private val logTag: String = "WhatsAppStatusFragment"

    /**
     * Checked only below API 29, where a single missing entry counts as no access; the same array
     * is passed to requestPermissions.
     */
    private val permissions: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Arbitrary identifier; it is matched in onRequestPermissionsResult so that results of other
     * requests are ignored.
     */
    private val requestCode: Int = 12345

    //---- Fields
    private val statusDirectory = File("${Environment.getExternalStorageDirectory()}${File.separator}WhatsApp/Media/.Statuses")

    //---- View Model
    val viewModel: WhatsappStatusViewModel by lazy {
        // Lazy, so the view model is created on first use and scoped to this fragment;
        // loadStatuses and the Compose screen share the same instance.
        ViewModelProvider(this)[WhatsappStatusViewModel::class.java]
    }

    //---- Intent Result Launcher
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if(result.resultCode == RESULT_OK) {
                // The returned data URI is the tree the user picked in the folder picker;
                // cancelling or returning no URI does nothing.
                result.data?.data?.let {
                    val contentResolver = requireActivity().contentResolver
                    // Persisting the grant keeps it across restarts, and it then appears in
                    // persistedUriPermissions, which is what hasStatusPermission checks.
                    contentResolver.takePersistableUriPermission(
                        it,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    // If the picked folder's URI lacks ".Statuses", access still counts as
                    // missing, so the picker opens again.
                    if (!hasStatusPermission()) {
                        loadStatuses()
                    } else {
                        requestStatusAccess()
                    }
                }
            }
        }

    /**
     * Returns true while access to the statuses folder is still missing.
     */
    fun hasStatusPermission(): Boolean {
        // Below API 29 the storage permissions decide access. From API 29 on, only a persisted
        // grant whose URI text contains ".Statuses" counts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.forEach {
                val granted = ContextCompat.checkSelfPermission(ApplicationContext.context,
                    it
                )
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    return true
                }
            }
        } else {
            val hasPermission =
                activity?.contentResolver?.persistedUriPermissions?.any { uri ->
                    uri.uri.toString()
                        .contains(".Statuses")
                } ?: false
            CommonUtils.logDebug(logTag, "Status Permission Found : $hasPermission")
            if (!hasPermission) {
                return true
            }
        }
        return false
    }

    fun requestStatusAccess() {
        // Runtime permissions and the picker are only used from API 23 on, and only while access
        // is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            hasStatusPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val storageManager = requireContext().getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val volume = storageManager.primaryStorageVolume
                // Built from the primary volume so that the picker opens on that storage; this API
                // needs 29, hence the outer check.
                val intent = volume.createOpenDocumentTreeIntent()
                val initialUri = intent.getParcelableExtra<Uri>(DocumentsContract.EXTRA_INITIAL_URI)
                initialUri?.let { uri ->
                    // Point the folder picker at the WhatsApp statuses folder
                    val parts = uri.toString().replace("/root/", "/document/")
                    val path = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                    val uri = Uri.parse(parts + "%3A" + path)
                    CommonUtils.logDebug("URI", uri.toString())
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                    // Plain assignment, so any flags the system put on the intent are replaced by
                    // these three.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    intentLauncher.launch(intent)
                }
            } else {
                // The outcome arrives in onRequestPermissionsResult, tagged with requestCode.
                requestPermissions(permissions,
                    requestCode)
            }
        }
    }

    fun loadStatuses() {
        // Check if the device is running API level 29 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uriList = activity?.contentResolver?.persistedUriPermissions
            if (uriList.hasItems()) {
                // indexOfFirst yields -1 when no persisted grant mentions ".Statuses", and that
                // case skips loading silently.
                val index = uriList?.indexOfFirst { it.uri.toString().contains(".Statuses") } ?: 0 // Find the uri
                if (index != -1) {
                    val documentFile = DocumentFile.fromTreeUri(requireContext(),
                        uriList!![index].uri
                    ) // Get the directory as a DocumentFile
                    val files = documentFile?.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        for (file in files) {
                            // Entries whose names contain ".nomedia" are skipped, so only media
                            // entries reach the view model.
                            if (file.name?.contains(".nomedia") != true) {
                                // The type comes from the name alone: "a.mp4" gives "VIDEO", while
                                // "b.jpg" or any other name gives "IMAGE"; the second argument is
                                // a content URI string.
                                val status = WhatsappStatus(
                                    file.name!!, // File name
                                    file.uri.toString(), // Content uri of the file
                                    if (file.name?.contains(".mp4")!!) "VIDEO" else "IMAGE" // Type
                                )
                                viewModel.addWhatsappStatus(status)
                                CommonUtils.logDebug(logTag, "Path ${file.uri} and name : ${file.name}")
                            }
                        }
                    } else {
                        CommonUtils.logDebug(logTag, "No Status Found")
                    }
                }
            }
            else {
                CommonUtils.logDebug(logTag, "No permissionList Found")
            }
        }
        else {
            // listFiles returns null when the directory is missing or unreadable, and that case
            // logs the same way as an empty folder.
            val files = statusDirectory.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (!file.name.contains(".nomedia")) {
                        // Same shape as the API 29 branch, except that the second argument is an
                        // absolute file path rather than a content URI.
                        val status = WhatsappStatus(
                            file.name, // File name
                            file.absolutePath, // Path of the file
                            if (file.name.contains(".mp4")) "VIDEO" else "IMAGE" // Type
                        )
                        viewModel.addWhatsappStatus(status)
                        CommonUtils.logDebug(logTag, "File $file, Path ${file.absolutePath} and " +
                                "name : ${file.name}")
                    }
                }
            } else {
                CommonUtils.logDebug(logTag, "No Status Found")
            }
        }
    }

    //---- Fragment Callbacks
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle, so it survives until the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WhatsAppStatusScreen(
                    model = viewModel
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including when the fragment returns from the back stack.
        EventTracker.trackEventWithData("whatsapp_status", "page_open", true)
        if (hasStatusPermission()) { // Request access if it is still missing
            requestStatusAccess()
        }
        else { // Load statuses straightaway if has access
            loadStatuses()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not read; access is re-evaluated instead, so loading happens only if
        // every permission in the array is now granted.
        if (requestCode == this.requestCode && !hasStatusPermission()) {
            loadStatuses()
        }
    }

    override fun onResume() {
        super.onResume()
        // Dark system bars are applied on every resume and swapped back to light only in
        // onDestroy.
        requireActivity().setBlackSystemBars()
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().setLightSystemBars()
    }

    /**
     * Fixed name handed to BaseFragment, independent of the class name at runtime.
     */
    override fun getFragmentName(): String {
        return "WhatsAppStatusFragment"
    }
}
