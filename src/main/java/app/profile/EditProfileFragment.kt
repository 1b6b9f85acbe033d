/*
 * Edits the signed-in user's profile: initUI fills the form from the user stored in UserPrefs, and
 * buildUpdateRequest turns the form, the picked image and the recorded audio introduction into
 * UserUpdateRequest objects. Image and audio files first go through viewModel.uploadFile. The
 * value that comes back is stored in uploadMessage for an image or stateName for audio, and
 * buildUpdateRequest reads it from there, so an upload must finish before its request is built.
 * Observers added in initViewModel react to update results, upload state and profession selection.
 * A forever-observer on UserProfileSync re-runs initUI after a background sync and is removed in
 * onDestroyView.
 */
package app.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.android.zero.R
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.UserProfileSync
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.media.picker.ItemModel
import com.android.zero.media.picker.ItemType
import com.android.zero.media.picker.MediaConstants
import com.android.zero.media.picker.OnPickerCloseListener
import com.android.zero.media.picker.pickerDialog
import com.android.zero.profile.EditProfileViewModel
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import extensions.hasItems
import app.base.BaseActivity
import app.creation.MediaPickerConfigurator
import app.feed.actions.CommentAudioClickListener
import controls.PauseClickListener
import app.feed.ui.ActionClickListener
import app.feed.ui.FeedActionClickListener
import app.feed.ui.RemoveAudioClickListener
import app.feed.ui.SaveProfileClickListener
import app.helpers.reportException
import app.helpers.showToast
import app.home2.ClickDispatcher
import app.player.DownloadListener
import app.share.findDeniedPermission
import app.share.showPermissionDialog
import app.share.ResumeSource
import app.share.UserPrefs
import app.share.dpToPxSystem
import app.share.createGradientDrawable
import app.share.pxToDp
import app.share.setGradientBackground
import app.share.setPaddingWithDummyBars
import app.share.hideView
import app.share.makeVisible
import app.share.setOnDebouncedClickListener
import app.share.setSafeClickListener
import app.ui.base.BaseFragment
import app.ui.binding.FragmentEditProfileBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * saveFile, from DownloadListener, receives a file and its duration and uploads it as the
 * profile's audio introduction; this fragment is passed to binding.audioRecorder in initUI.
 */
class EditProfileFragment : BaseFragment(), View.OnClickListener, DownloadListener {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException because
     * it is lateinit.
     */
    lateinit var binding: FragmentEditProfileBinding
    val viewModel: EditProfileViewModel by viewModel()
    /**
     * Replaced by UserPrefs.getUser() on every initUI; fields that buildUpdateRequest does not
     * take from the form are copied from here, so they are sent as null while this is null.
     */
    var user: User? = null
    /**
     * Created in initViewModel and removed in onDestroyView; because it is registered with
     * observeForever, no lifecycle removes it automatically.
     */
    private lateinit var userProfileSyncObserver: Observer<Boolean>

    /**
     * Last picked image paths, kept so the crop launcher can upload them uncropped when cropping
     * fails.
     */
    private var pendingImagePaths: ArrayList<String>? = null

    var isUploading = false

    /**
     * Resets the activity state before the attach check, so the reset happens even when the
     * fragment is detached.
     */
    private fun onImagesSelected(images: ArrayList<String>) {
        ActivityStateManager.setActivityState(ResumeSource.OTHERS)
        // uploadProfileImages needs requireContext and binding, so a detached fragment stops here.
        if (!isAdded || context == null) return
        pendingImagePaths = images
        if (images.hasItems()) {
            uploadProfileImages(images)
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as
     * registerForActivityResult requires. On success the cropped uri is copied to a local path and
     * uploaded; on error the error is reported and the uncropped pendingImagePaths are uploaded
     * instead.
     */
    private val cropImageLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.error == null) {
                val croppedImagePath = getPathFromUri(requireContext(), result.uriContent)
                // The list stays empty when the uri could not be resolved or copied, and then
                // nothing is uploaded.
                val finalPathList = ArrayList<String>().also { list -> croppedImagePath?.let { list.add(it) } }
                if (finalPathList.hasItems()) {
                    uploadProfileImages(finalPathList)
                }
            } else {
                result.error?.let { it.reportException() }
                pendingImagePaths?.let { uploadProfileImages(it) }
            }
        }

    private fun getPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        return if (uri.path?.contains("file://") == true) {
            uri.path!!
        } else {
            val extension = if (uri.scheme == "content") {
                MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
            } else {
                uri.path?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString()) }
            }
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // The name is temp_file_ plus the yyyyMMdd_HHmmss timestamp plus a dot and the
            // extension; with no known extension the name ends in a bare dot.
            val uniqueName = "temp_file_" + timeStamp + "." + (extension ?: "")
            // A failed copy deletes the file, and a deleted file reports length 0, so a failed
            // copy yields null here.
            getFileFromContentUri(context, uri, uniqueName).takeIf { it.length() > 0 }?.path
        }
    }

    // Copies the content behind the uri into a file in the cache directory
    private fun getFileFromContentUri(context: Context, uri: Uri, uniqueName: String): File {
        // The copy lives in the cache directory under a timestamped name, so copies made in
        // different seconds do not overwrite each other.
        val file = File(context.cacheDir, uniqueName)
        // createNewFile returns false when the name already exists; FileOutputStream then
        // truncates that file anyway.
        file.createNewFile()
        var outputStream: FileOutputStream? = null
        var inputStream: InputStream? = null
        try {
            outputStream = FileOutputStream(file)
            // openInputStream can return null, in which case nothing is copied, the file stays
            // empty and the caller gets null.
            inputStream = context.contentResolver.openInputStream(uri)
            inputStream?.let { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    // read returns -1 at end of stream; the <= 0 test ends the loop on that and
                    // also on a zero-length read.
                    if (read <= 0) break
                    outputStream.write(buffer, 0, read)
                }
            }
            outputStream.flush()
        } catch (e: Exception) {
            // Deleting the partial copy makes length() return 0, which getPathFromUri treats as
            // failure.
            e.printStackTrace()
            file.delete()
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
        return file
    }

    /**
     * Must run after the view exists, because viewLifecycleOwner throws before onCreateView. The
     * four LiveData observers are bound to it and are dropped when the view is destroyed.
     */
    private fun initViewModel() {
        viewModel.profileUpdateResult.observe(viewLifecycleOwner, ProfileUpdateObserver(this))

        viewModel.uploadMessage.observe(viewLifecycleOwner, ProfilePictureObserver(this))

        viewModel.isUploading.observe(viewLifecycleOwner, LoadingStateObserver(this))

        viewModel.selectedProfession.observe(viewLifecycleOwner, ProfessionObserver(this))

        userProfileSyncObserver = Observer { synced ->
            if (synced) {
                initUI() // re-init UI after background sync completes
            }
        }
        // observeForever keeps this fragment referenced until onDestroyView removes the observer.
        UserProfileSync.userSyncCompleted.observeForever(userProfileSyncObserver)
    }

    /**
     * Three request shapes. For an image, the uploaded value in uploadMessage goes in the second
     * slot and everything else comes from the stored user, except isBusiness and profession. For
     * audio, one AUDIO media item is built from stateName and pendingRequests. Otherwise every
     * editable field is read from the form. Only the third shape sends unsaved name, bio or phone
     * edits.
     */
    fun buildUpdateRequest(shouldAttachProfileImage: Boolean, attachAudio: Boolean): UserUpdateRequest {
        return if (shouldAttachProfileImage) {
            // Profile image update
            UserUpdateRequest(
                user?.name,
                viewModel.uploadMessage.value,
                email = user?.email,
                phoneNumber = user?.phoneNumber,
                bio = user?.bio,
                isBusiness = binding.notifySwitch.isChecked,
                location = user?.location,
                gender = user?.gender,
                allowContact = user?.allowContact,
                audioMediaItems = null,
                showMyAddress = user?.showMyAddress,
                profession = binding.bioEditText.text
            )
        } else {
            // Profile bio update
            if (attachAudio) {
                // saveFile sets stateName and pendingRequests just before calling this with
                // attachAudio true; the path read below throws if stateName is still null.
                UserUpdateRequest(
                    user?.name,
                    null,
                    email = user?.email,
                    phoneNumber = user?.phoneNumber,
                    bio = user?.bio,
                    isBusiness = binding.notifySwitch.isChecked,
                    location = user?.location,
                    gender = user?.gender,
                    allowContact = user?.allowContact,
                    audioMediaItems = arrayListOf(
                        StoryRequest.MediaItem(
                            false,
                            null,
                            StoryRequest.MediaItem.Loc(path = viewModel.stateName.value!!),
                            StoryRequest.FileType.AUDIO,
                            null,
                            null,
                            viewModel.pendingRequests,
                            storage = null
                        )
                    ),
                    showMyAddress = user?.showMyAddress,
                    profession = binding.bioEditText.text
                )
            } else {
                // Name is trimmed and newlines are removed, so " Ann\nLee " becomes "AnnLee".
                UserUpdateRequest(
                    binding.fourthEditText.text.trim().toString().replace("\n", ""),//name
                    null,   //dp
                    email = user?.email,
                    phoneNumber = binding.thirdEditText.text,     //phone
                    bio = binding.secondEditText.text,//bio
                    isBusiness = binding.notifySwitch.isChecked,
                    location = if (binding.privacySwitch.isChecked) user?.location?.apply {
                        // apply changes the stored user's own location object, so the typed
                        // address is also kept on user after the request is built.
                        completeAddress = binding.firstEditText.text
                    } else user?.location,
                    gender = if (binding.radioOne.isChecked) {
                        "female"
                    } else if (binding.radioTwo.isChecked) {
                        "male"
                    } else {
                        "other"
                    },
                    allowContact = binding.toggleSwitch.isChecked,
                    audioMediaItems = null,
                    showMyAddress = binding.privacySwitch.isChecked,
                    profession = binding.bioEditText.text,
                    professionIds = viewModel.selectedProfession.value?.id?.let { arrayListOf(it) }
                )
            }
        }
    }

    /**
     * A null path leaves the player untouched. Otherwise the play and pause buttons get their
     * listeners, and a play click is triggered right away through callOnClick.
     */
    private fun setupAudioPlayer(audioPath: String?) {
        if (audioPath != null) {
            binding.playerView.findViewById<ImageView>(R.id.exo_play)
                .setOnClickListener(CommentAudioClickListener(this, audioPath, 1))
            binding.playerView.findViewById<ImageView>(R.id.exo_pause)
                .setOnClickListener(PauseClickListener(this, 1))
            binding.playerView.findViewById<ImageView>(R.id.exo_play)
                .callOnClick()
        }
    }

    /**
     * The picker is limited to one item from the gallery or camera and is shown on the activity
     * held by ApplicationContext.activityContext.
     */
    @Suppress("DEPRECATION")
    fun openImagePicker() {
        val optionList = arrayListOf(
            ItemModel(ItemType.ITEM_GALLERY),
            ItemModel(ItemType.ITEM_CAMERA)
        )

        val listener = (OnPickerCloseListener { _, uriList ->
            val pathList = uriList.mapNotNull { it.path }
            onImagesSelected(ArrayList(pathList))
        })

        val model = arrayListOf(
            ItemModel(ItemType.ITEM_GALLERY),
            ItemModel(ItemType.ITEM_CAMERA)
        )

        // The picker is built from model; optionList holds the same two items.
        pickerDialog(
            ApplicationContext.activityContext as BaseActivity,
            MediaPickerConfigurator(
                model,
                count = 1
            )
        )
            .setPickerCloseListener(listener)
            .show()
    }

    /**
     * The preview is loaded from the first local path immediately, before the upload finishes. A
     * successful upload stores result.second in uploadMessage, which buildUpdateRequest(true, ...)
     * reads.
     */
    private fun uploadProfileImages(images: ArrayList<String>) {
        if (images.hasItems()) {
            viewModel.uploadedMediaPaths.value = images
            viewModel.uploadFile(images) { result ->
                if (result.first) {
                    activity?.let { activity -> activity.showToast(getString(R.string.image_uploaded_dp)) }
                    // Throws if a successful upload reports a null second value.
                    viewModel.uploadMessage.value = result.second!!
                } else {
                    activity?.let { activity -> activity.showToast(getString(R.string.unable_to_add_dp)) }
                }
            }
            Glide.with(requireContext())
                .load(images[0])
                .placeholder(R.drawable.dummy_profile_filled)
                .into(binding.avatarView)
        }
    }

    /**
     * Called from onViewCreated and again by the sync observer after a background sync, so every
     * field is rewritten from UserPrefs each time. The attach check guards the second path.
     */
    fun initUI() {
        if (!isAdded || context == null) return
        user = UserPrefs.getUser()
        val audioItem = user?.getAudioItem()

        binding.audioRecorder.setRecordListener1(this)
        binding.fourthEditText.setText(user?.name)
        binding.secondEditText.setText(user?.bio)
        binding.thirdEditText.setText(user?.phoneNumber)

        // If number is already verified before, then disable editing it
        if (!user?.phoneNumber.isNullOrEmpty()) {
            binding.thirdEditText.editText.isEnabled = false
        }
        binding.bioEditText.setText(user?.profession)

        // Radios change only when a gender is stored; an unrecognised string unchecks all three,
        // and a later save sends "other".
        if (user != null && user?.gender != null) {
            binding.radioTwo.isChecked = "male" == user?.gender
            binding.radioOne.isChecked = "female" == user?.gender
            binding.radioThree.isChecked = "other" == user?.gender
        }
        // The address field shows completeAddress only when showMyAddress is set; otherwise it is
        // cleared.
        if (user?.showMyAddress == true) {
            binding.firstEditText.setText(user?.location?.completeAddress)
        } else {
            binding.firstEditText.setText("")
        }
        binding.labelText.setText(user?.location?.displayLocation)
        binding.notifySwitch.isChecked = user?.isBusiness == true
        binding.toggleSwitch.isChecked = user?.allowContact == true
        binding.privacySwitch.isChecked = user?.showMyAddress == true
        // With a stored audio intro the player replaces the recorder; playWhenReady is set false
        // after setupAudioPlayer runs.
        if (audioItem != null) {
            binding.playerView.show()
            binding.audioRecorder.also { it.hideView() }
            binding.durationText.also { it.makeVisible() }
            binding.detailText.setText(getString(R.string.your_introduction))
            setupAudioPlayer(audioItem.audioPath)
            binding.playerView.player?.playWhenReady = false
        } else {
            binding.playerView.hide()
            binding.durationText.also { it.hideView() }
            binding.audioRecorder.also { it.makeVisible() }
        }
        val gdrwithround = pxToDp(150f)
        val strokeWidth = pxToDp(6f)

        binding.hintText.background = createGradientDrawable(
            Color.TRANSPARENT,
            gdrwithround,
            strokeWidth,
            R.color.purple_primary,
            requireContext()
        )

        Glide.with(requireContext())
            .load(user?.imageUrl)
            .placeholder(R.drawable.dummy_profile_filled)
            .into(binding.avatarView)

        binding.statusText.setGradientBackground(R.color.color_003540,
            dpToPxSystem(16f),
            0,
            0
        )

        binding.summaryText.setGradientBackground(R.color.app_primary_color,
            dpToPxSystem(8f),
            0,
            0
        )

        binding.optionsLayout.setGradientBackground(R.color.transparent,
            dpToPxSystem(8f),
            dpToPxSystem(1f),
            R.color.bg_color_light_grey
        )

        // Shadows the user field with a fresh read from UserPrefs.
        val user = UserPrefs.getUser()

        user?.let {
            val firstProfession = it.getFirstProfessionItem()

            firstProfession?.let { professionItem ->

                // check if already purchased
                val alreadyPurchased = it.userLabels?.any {
                    it?.id == professionItem.professionId
                } == true

                professionItem.alreadyPurchased = alreadyPurchased

                // postValue delivers the profession to ProfessionObserver asynchronously, on a
                // later main-thread pass.
                viewModel.selectedProfession.postValue(professionItem)
            }
        }

        binding.rootScroll.setPaddingWithDummyBars()
    }

    override fun getFragmentName(): String = "EditProfileFragment"

    /**
     * A null file is ignored. Otherwise the path is kept in errorMessage, the duration in
     * pendingRequests, and the player replaces the recorder before the upload starts. After a
     * successful upload with a non-null value, that value goes into stateName and an audio update
     * request is sent. A success with a null value sends nothing and shows no toast.
     */
    override fun saveFile(file: File?, duration: Int, isCancelled: Boolean) {
        if (file == null) return
        viewModel.errorMessage.value = file?.path
        viewModel.pendingRequests = duration
        binding.audioRecorder.hideView()
        binding.playerView.show()
        binding.durationText.makeVisible()
        setupAudioPlayer(file?.path)
        val filePath = ArrayList<String>()
        filePath.add(file!!.path)

        binding.detailText.setText(getString(R.string.your_introduction))

        viewModel.uploadFile(filePath) { result ->
            if (result.first) {
                val shouldAttachAudio = result.second
                    if(shouldAttachAudio!=null) {
                        viewModel.stateName.value = shouldAttachAudio
                        viewModel.updateProfileData(buildUpdateRequest(false, true))
                        eventTracker.logEvent("audio_bio")
                        activity?.let {
                            it.showToast(getString(R.string.inro_updated))
                        }
                    }
            } else {
                activity?.let { it.showToast(getString(R.string.failed_intro)) }
            }
        }
    }

    /**
     * Resume and pause requests are ignored here.
     */
    override fun resumeDownload() = Unit

    override fun pauseDownload() = Unit

    override fun cancelDownload() {
        TODO("Not yet implemented")
    }

    override fun deleteFile(file: File?) {
        TODO("Not yet implemented")
    }

    /**
     * PROFILE_IMAGE_REQUEST results go to onImagesSelected. Request 105 copies
     * CurrentLocationStore.currentLocationData into user, so the next buildUpdateRequest sends it.
     * The address field then shows completeAddress or displayLocation, depending on showMyAddress.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == MediaConstants.PROFILE_IMAGE_REQUEST -> {
                onImagesSelected(data?.getStringArrayListExtra(MediaConstants.MEDIA_RESULTS) as ArrayList<String>)
                return
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            user?.location = CurrentLocationStore.currentLocationData
            binding.labelText.text =
                user!!.location?.displayLocation
            if (user!!.showMyAddress) {
                binding.firstEditText.setText(user!!.location?.completeAddress)
            } else binding.firstEditText.setText(user!!.location?.displayLocation)
        }
    }

    /**
     * The inflated binding's rootScroll is returned as the fragment's root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding.rootScroll
    }

    override fun onClick(view: View) {
    }

    /**
     * For request 101 a grant opens the picker. On denial, if a rationale can still be shown, both
     * flags are recorded for a normal denial. Otherwise the settings dialog appears only when
     * storage_rationale_interacted and show_str_per_dia are both true. This fragment only ever
     * writes false to show_str_per_dia, and showing the dialog clears it again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                openImagePicker()
            else {
                val permissionDenied = findDeniedPermission(requireActivity())
                permissionDenied?.let { permission ->
                    if (
                        ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
                    ) {
                        requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit()
                            .putBoolean("storage_rationale_interacted", true).apply()
                        requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                            .edit().putBoolean("show_str_per_dia", false).apply()
                        // Normal denial
                    } else {
                        val didInteract =
                            requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                                .getBoolean("storage_rationale_interacted", false)
                        val showDialog =
                            requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                                .getBoolean("show_str_per_dia", false)
                        if (didInteract && showDialog) {
                            requireContext().getSharedPreferences(
                                "PERSIST_PREF",
                                Context.MODE_PRIVATE
                            ).edit()
                                .putBoolean("show_str_per_dia", false).apply()
                            // Permanently denied / don't ask again
                            showPermissionDialog(
                                requireActivity(),
                                R.string.storage_permission_required_title,
                                R.string.storage_permission_required_open_settings,
                                arrayOf(permission),
                                requestCode
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * initUI runs first so user and the form are filled before the click listeners and the
     * view-model observers attach.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        binding.durationText.setOnClickListener(RemoveAudioClickListener(this, 1))
        binding.logoImage.setSafeClickListener(FeedActionClickListener(this, 3))
        binding.counterText.setSafeClickListener(SaveProfileClickListener(this, 1))
        binding.footerLayout.setSafeClickListener(
            ActionClickListener(
                this,
                3
            )
        )
        binding.headingText.setOnClickListener(
            ClickDispatcher(
                this,
                6
            )
        )
        binding.privacySwitch.setOnCheckedChangeListener(LocationAutofillListener(this))
        // A debounced listener, so rapid repeated taps on the header row are collapsed.
        binding.headerLayout.setOnDebouncedClickListener(onClick = BusinessListUrlOpener)
        // The primary-coloured button of the location row; like headingText it opens the
        // location picker (ClickDispatcher kind 6, result 105).
        binding.summaryText.setOnClickListener(ClickDispatcher(this, 6))
        initViewModel()
    }

    /**
     * userProfileSyncObserver is always set by now, because onViewCreated calls initViewModel.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        UserProfileSync.userSyncCompleted.removeObserver(userProfileSyncObserver)
    }

    /**
     * Playback is paused when the fragment leaves the foreground by clearing playWhenReady; the
     * player itself is kept.
     */
    override fun onPause() {
        super.onPause()
        binding.playerView.player?.apply {
            playWhenReady = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
