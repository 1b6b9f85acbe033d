/*
 * Shows a bottom sheet that moves between pin selection, adding a pin, pin details and pin sharing
 * screens. It also draws a back arrow, an applied-pin banner and a loading spinner over them. The
 * sheet reads the cached user from shared preferences, and it takes its first screen, applied
 * count and selected pin from the view model. Child screens move forward through onScreenChange,
 * which sets screenType and pushes that screen onto screenStack, and the back arrow pops the
 * stack. From the share screen, pinPostAction asks for storage permission on older Android
 * versions, then pinPost turns each card into an image, builds a StoryRequest and hands the
 * uploads to PinPostCoroutine on the IO dispatcher.
 */
package app.ui.compose

import android.content.Context
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.shape.RoundedCornerShape
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.S3UploadMetaData
import com.android.zero.common.base.data.S3UploadMetaDataTy
import com.android.zero.common.base.data.S3UploadModel
import app.base.BaseActivity
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.profile.ProfileFragment
import com.android.zero.viewmodels.ProfilePinFragmentViewModel
import app.ui.common.ShuruButton
import app.models.ProfileSection
import app.share.AppConfigHelper
import app.share.EventTracker
import app.share.requestStoragePermission
import app.share.getFilePathFromUri
import app.share.openFragment
import app.story.PostRepo
import app.vaccination.states.GsonHelper
import app.theme.labelLarge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayDeque

@Composable
fun PinBottomSheet(
    closeBottomSheet: () -> Unit,
    viewModel: ProfilePinFragmentViewModel,
    postRepo: PostRepo,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // When the view model has no starting screen, the sheet opens on SELECTION.
    val initialScreen = viewModel.initialScreen ?: ProfileSection.SELECTION
    val initialAppliedCount = viewModel.initialAppliedCount
    // remember reads initialScreen and initialAppliedCount only on the first composition, so later
    // changes to those view model values do not reset the sheet.
    var screenType by remember { mutableStateOf(initialScreen) }
    var appliedPinCount by remember { mutableStateOf(initialAppliedCount) }
    // The State object is kept, not just its delegate, so it can be passed to PinPostCoroutine.
    // That code runs outside composition, and the delegate on the next line reads and writes this
    // same state.
    val isLoadingState = remember { mutableStateOf(false) }
    var isLoading by isLoadingState
    val changeAppliedPin: (Int) -> Unit = {
        appliedPinCount = it
    }
    // push, pop and clear change this deque in place and never replace the state value, so they do
    // not cause recomposition. The UI follows screenType instead. ArrayDeque.push adds at the
    // head, so peek gives the screen pushed most recently.
    var screenStack by remember {
        mutableStateOf(
            ArrayDeque<ProfileSection>().apply {
                push(initialScreen)
            },
        )
    }

    // The preference is read on every recomposition. If "user_object" is missing or empty, user is
    // null.
    val userInfoJSON = ApplicationContext.getSharedPreferences(
        "USER_PREF",
        Context.MODE_PRIVATE,
    ).getString("user_object", "")

    val user = if (userInfoJSON.isNullOrEmpty()) {
        null
    } else {
        // If no user is cached, name is empty and the image and location are null.
        GsonHelper.fromJson(userInfoJSON, User::class.java)
    }

    val imageURL = user?.imageUrl
    val name = user?.name ?: ""
    val location = user?.location
    val displayLocation = location?.displayLocation

    // Pushing the same screen twice leaves two entries, so it then takes two back presses to leave
    // that screen.
    val onScreenChange = { newSheetScreen: ProfileSection ->
        screenType = newSheetScreen
        screenStack.push(screenType)
    }

    // The fallback pin has an empty id, so it never goes into arrayList below.
    val initialPinItem = viewModel.initialSelectedPin
        ?: ProfilePinModel(id = "", displayLabel = "")

    val tag = initialPinItem
    val arrayList = ArrayList<ProfilePinModel>()
    // Only a pin with a non-empty id is preselected. Otherwise selectedPins starts empty.
    if (!tag.id.isNullOrEmpty()) {
        arrayList.add(tag)
    }

    // This is a snapshot state list, so changes to its contents recompose PinShare, which receives
    // this same instance.
    var selectedPins by remember {
        mutableStateOf(
            arrayList.toMutableStateList(),
        )
    }

    // The list is cleared and refilled in place instead of being replaced. That keeps the instance
    // already handed to PinShare up to date.
    val updatePinStateList: (List<ProfilePinModel>) -> Unit = {
        selectedPins.clear()
        selectedPins.addAll(it)
    }

    // Any exception thrown while building the request is logged as a failed "pin_post" event and
    // ends the loading state, as a failed post does. This covers a null fileName, location data or
    // latLong hitting a !!. Errors inside the launched coroutine are not caught here.
    val pinPost = { shareList: List<PinCardShareable?>, pinSelected: ProfilePinModel ->
        try {
            isLoading = true
            val mutableList = mutableListOf<StoryRequest.MediaItem>()
            val arrayList3 = mutableListOf<S3UploadModel<StoryRequest.MediaItem, S3UploadMetaData>>()
            // Null entries are skipped, so a list that holds only nulls gives a request with no
            // media and no uploads.
            shareList.forEach {
                if (it != null) {
                    // fileName can be null, and the !! below then throws into the catch block.
                    var fileName = getFilePathFromUri(captureView(it))
                    val media =
                        StoryRequest.MediaItem(
                            del = false,
                            id = null,
                            loc = null,
                            type = StoryRequest.FileType.IMAGE,
                            localPath = fileName,
                            processedPath = null,
                            storage = null,
                        )
                    // The upload model holds the same MediaItem instance that is added to
                    // mutableList. Any change made to that item after the upload therefore shows
                    // up in storyRequest's media list.
                    val uploadModel = S3UploadModel(
                        fileName!!,
                        null,
                        media,
                        S3UploadMetaData(S3UploadMetaDataTy.IMAGE),
                    )
                    mutableList.add(media)
                    arrayList3.add(uploadModel)
                }
            }
            // With no shareText, the text comes from a string resource built from displayLabel and
            // the invite link. Otherwise a newline and the link are appended to shareText.
            val text =
                if (pinSelected.shareText == null) {
                    context.getString(R.string.pin_share_message, pinSelected.displayLabel, "https://invite.example/pin-invite")
                } else {
                    pinSelected.shareText.plus("\n https://invite.example/pin-invite")
                }

            // currentLocationData must have both latLong and displayLocation, or a !! below throws
            // into the catch block. geoLocation may be null.
            val latLong = CurrentLocationStore.currentLocationData?.latLong
            val loc =
                StoryRequest.Loc(
                    displayLocation = CurrentLocationStore.currentLocationData?.displayLocation!!,
                    coordinates = arrayOf(latLong!!.latitude, latLong.longitude).toMutableList(),
                    geoLocation = CurrentLocationStore.currentLocationData?.geoLocation,
                )

            // The request uses loc, the media list and the share text, with the type "INFO".
            val storyRequest =
                StoryRequest(
                    false,
                    null,
                    null,
                    null,
                    loc,
                    mutableList,
                    text,
                    "INFO",
                    null,
                )

            // try only covers starting this coroutine. Errors thrown inside it are not caught
            // here.
            scope.launch(Dispatchers.IO) {
                // When an upload finishes, the callback writes the uploaded path into the item's
                // processedPath and loc. Its third argument is ignored.
                PinPostCoroutine(uploads = arrayList3, uploadCallback = { uploadedPath, item, _ -> item.processedPath = uploadedPath; item.loc = StoryRequest.MediaItem.Loc(uploadedPath) }, scope = scope, isLoadingState = isLoadingState, request = storyRequest, repository = postRepo)
            }
        } catch (e: Exception) {
            // A failure here clears the spinner and records a failed "pin_post" event with the
            // exception message, or "Error" if there is none.
            isLoading = false
            EventTracker.trackEventWithData("pin_post", "{ \"success\": \"false\", \"msg\": \"" + (e.message ?: "Error") + "\" }", false)
        }
    }

    // On Android 10 (API 29) and below, pinPost runs only inside the storage-permission callback.
    // On newer versions it runs at once.
    val pinPostAction: (List<PinCardShareable?>, ProfilePinModel) -> Unit = { shareList, pinSelected ->
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val activity = ApplicationContext.activityContext as BaseActivity
            requestStoragePermission(activity) {
                pinPost(shareList, pinSelected)
            }
        } else {
            pinPost(shareList, pinSelected)
        }
    }
    Box {
        // Any other ProfileSection value shows only the header row and the spinner.
        when (screenType) {
            ProfileSection.SELECTION -> {
                PinSelection(
                    viewModel = viewModel,
                    name = name,
                    user_image = imageURL,
                    screenChange = onScreenChange,
                    editName = updatePinStateList, applyPin = changeAppliedPin,
                )
            }
            ProfileSection.ADDPIN -> {
                AddNewPin(
                    viewModel = viewModel,
                    screenChange = onScreenChange,
                    addPin = updatePinStateList,
                )
            }
            ProfileSection.SHARE -> {
                PinShare(viewModel = viewModel, userName = name, vectors = imageURL, selectedDate = displayLocation, selectedPinList = selectedPins, createPost = pinPostAction)
            }
            ProfileSection.DETAILS -> {
                PinDetails(
                    viewModel = viewModel,
                    name = name,
                    image = imageURL,
                    changeScreen = onScreenChange,
                    selectedPin = initialPinItem,
                    selectPinList = updatePinStateList,
                )
            }
            else -> Unit
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(40.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 40.dp, color = Color.LightGray),
                    ) {
                        // pop runs as part of the check, so the later branches see a stack that is
                        // one entry shorter. For example, with [SHARE, SELECTION], popping SHARE
                        // clears the stack and closes the sheet. With [ADDPIN, SELECTION], popping
                        // ADDPIN leaves SELECTION on top, and peek shows it. With only
                        // [SELECTION], the stack is empty after the pop, so the sheet closes.
                        if (screenStack.isNotEmpty() && (screenStack.pop() == ProfileSection.SHARE)) {
                            screenStack.clear()
                            closeBottomSheet()
                        } else if (screenStack.isEmpty()) {
                            closeBottomSheet()
                        } else {
                            // peek cannot return null here, because the branch above already
                            // handles an empty stack.
                            screenStack.peek()?.let { screenType = it }
                        }
                    }
                    .padding(12.dp),
            ) {
                Icon(
                    Icons.Rounded.KeyboardArrowLeft,
                    "Go Back",
                    modifier = Modifier.size(24.dp),
                )
            }
            // Display Text regarding pins Applied
            if (appliedPinCount > 0 && screenType == ProfileSection.SHARE) {
                // The banner appears only on the share screen, and only after PinSelection has set
                // a count above zero through applyPin.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Text
                    Text(
                        AppConfigHelper.getPinSelectionText(context)?.viewGroupVisibility ?: stringResource(id = R.string.pin_applied, appliedPinCount.toString()),
                        Modifier.weight(1f),
                        color = colorResource(id = R.color.green_text_color),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = labelLarge,
                    )
                    Spacer(Modifier.width(8.dp))

                    // The button opens the profile fragment in android.R.id.content for the cached
                    // user's id. That id is null when no user is stored.
                    ShuruButton(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 20.dp)
                            .widthIn(min = 100.dp, max = 300.dp),
                        onClick = {
                            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                                ProfileFragment.ProfileFragmentFactory.newInstance(
                                    user?.userId,
                                    null,
                                ),
                                android.R.id.content,
                                true,
                                false,
                            )
                        },
                        color = Color.Black,
                    ) {
                        Text("")
                    }
                }
            }
        }

        // Progress Bar
        if (isLoading == true) {
            // The spinner is pinned to the top end of the sheet and stays until isLoading is set
            // back to false.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .clip(RoundedCornerShape(40.dp))
                    .padding(12.dp)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = colorResource(id = R.color.primary_orange_600),
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}
