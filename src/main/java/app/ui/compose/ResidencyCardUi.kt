/*
 * Builds the residency card screen in Compose. ResidencyCardUi seeds a set of MutableState values
 * from the stored user and passes the same state objects to two children. ResidencyCard hosts
 * ResidencyCardContent inside a nested ComposeView and hands that view to the caller.
 * ResidencyCardActions shows text fields that write to those states and the share and download
 * buttons. Both buttons act only when the name is non-empty; they then raise a shared sharing flag
 * and launch work in the screen's coroutine scope. GradientText is a standalone helper, and
 * showMediaPicker opens a picker dialog on the current activity with a close listener bound to a
 * given string state.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.media.picker.ItemModel
import com.android.zero.media.picker.ItemType
import com.android.zero.media.picker.pickerDialog
import com.android.zero.profile.EditProfileViewModel
import kotlinx.coroutines.launch
import app.share.createShortLink
import app.share.UserPrefs
import app.share.EventTracker
import app.theme.headlineStyle
import app.theme.regularTextStyle
import app.theme.semiboldTextStyle
import app.ui.common.AppImage
import app.creation.MediaPickerConfigurator

/**
 * Renders text filled with a gold linear gradient.
 */
@Composable
fun GradientText(text: String) {
    // The two ends use the same darker stop and the 0.51 stop is the brighter one, so the colour
    // peaks near the middle. The spread operator is needed because colorStops is a vararg of
    // Float-to-Color pairs. With no start or end given, Compose's default runs the gradient
    // diagonally from the top-left to the bottom-right of the drawn bounds.
    val brush = Brush.linearGradient(
        colorStops = *arrayOf(
            0.0f to Color(0xFFE08A00),
            0.51f to Color(0xFFEEC301),
            1.0f to Color(0xFFE08A00)
        )
    )

    // Setting the brush in the TextStyle paints the glyphs themselves with the gradient, so no
    // separate text colour is given.
    Text(
        text = text,
        style = TextStyle(
            brush = brush,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = 0.15.sp
        )
    )
}

/**
 * Renders the residency card: a logo on top and the card itself, drawn inside a [ComposeView]
 * so that the view can be handed to [cardView] (e.g. to capture it as an image).
 * A profile link for the card's QR code is prepared when the card is first shown.
 *
 * @param cardView Receives the view that renders the card.
 */
@Composable
fun ResidencyCard(
    name: MutableState<String>,
    mobile: MutableState<String>,
    profession: MutableState<String>,
    address: MutableState<String>,
    profileUrl: MutableState<String>,
    startSharing: MutableState<Boolean>,
    memberId: MutableState<String>,
    cardView: (View) -> Unit
) {
    // The state object is kept as its own value because it is passed whole to
    // ResidencyCardContent. The delegated var below reads and writes the same object, so
    // assignments here reach the nested card.
    val qrCodeImageState = remember { mutableStateOf<Bitmap?>(null) }
    var qrCodeImage by qrCodeImageState

    val context = LocalContext.current
    // The Unit key never changes, so this block runs once each time ResidencyCard enters the
    // composition and is cancelled if it leaves. Recomposition does not restart it.
    LaunchedEffect(Unit) {
        val uid = UserPrefs.getUid(context)
        // 300 × 300 pixels at 4 bytes each for ARGB_8888 is 360,000 bytes. It is assigned before
        // the link is requested, so the QR slot holds a blank, non-null bitmap from the start.
        val emptyBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        qrCodeImage = emptyBitmap

        // The profile URL is built from the uid read again from UserPrefs, with query parameters
        // naming the card as the source. It is passed to createShortLink together with a trailing
        // lambda.
        createShortLink(
            context,
            "https://app.example/profile/${
                UserPrefs.getUid(
                    context
                )
            }?utm_source=city_card&utm_medium=qrcode&utm_campaign=city_card"
        ) {
            qrCodeImage = emptyBitmap
        }
    }

    // The 24dp horizontal padding and centred alignment apply to both the logo and the card below
    // it.
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the height is fixed at 60dp; the width follows the image that is loaded.
        AppImage(
            image = "https://media.app.example/input/1734677110671_900858.webp",
            modifier = Modifier.height(60.dp)
        )
        // Wrapping the card in an AndroidView gives the caller a real View object. The factory
        // builds the ComposeView once per AndroidView instance.
        AndroidView(
            factory = { ctx ->
                ComposeView(ctx).apply {
                    // The nested composition gets the MutableState objects themselves, not their
                    // current strings. Because the factory runs only once, passing plain values
                    // would freeze them. With shared state, edits made in the outer text fields
                    // reach the inner content.
                    setContent {
                        // The arguments are positional: URL state, QR state, the factory's Context
                        // (named ctx here, unlike the coroutine scope of the same name in
                        // ResidencyCardUi), name, member id, sharing flag, profession, mobile,
                        // address. Any change to ResidencyCardContent's parameter order must be
                        // matched here.
                        ResidencyCardContent(
                            profileUrl,
                            qrCodeImageState,
                            ctx,
                            name,
                            memberId,
                            startSharing,
                            profession, mobile, address)
                    }
                }
            },
            update = { view ->
                cardView(view) // Pass the view back to the caller
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(224.dp)
        )
    }
}

/**
 * Composable function that displays the Residency Card Actions.
 *
 * This Composable renders the actions related to the residency card, including share and download buttons, and mutable
 * state variables for the user's name, mobile number, profession, and address. It provides a UI for users to interact with their
 * residency card, allowing them to input their personal details and perform actions on the card.
 *
 * @param name The mutable state containing the user's name.
 * @param mobile The mutable state containing the user's mobile number.
 * @param profession The mutable state containing the user's profession.
 * @param address The mutable state containing the user's address.
 * @param onDownload The callback function invoked when the download button is clicked.
 * @param onShare The callback function invoked when the share button is clicked.
 */
@Composable
fun ResidencyCardActions(
    name: MutableState<String>,
    mobile: MutableState<String>,
    profession: MutableState<String>,
    address: MutableState<String>,
    onDownload: () -> Unit,
    onShare: () -> Unit
) {
    // Every row has the same layout: a numbered white circle, an 8dp gap, then a bordered white
    // box that stacks a placeholder under a BasicTextField.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.your_city_card_is_ready),
            color = colorResource(id = R.color.color_003540),
            style = headlineStyle(fontSize = 18.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.fill_for_residency_card),
            style = regularTextStyle(
                fontSize = 10.sp,
                color = colorResource(id = R.color.color_515151)
            ),
        )

        Spacer(modifier = Modifier.height(18.dp))
        // The Row centres the step circle vertically against the taller input box.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The circle is 32dp here, and the digit is centred inside it by
            // align(Alignment.Center).
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(color = Color.White, shape = CircleShape)
            ) {
                Text(
                    text = "1",
                    modifier = Modifier.align(Alignment.Center),
                    style = headlineStyle(
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.color_003540)
                    )
                )
            }

            Spacer(modifier = Modifier.width(8.dp))
            // Modifier order matters: the border and background are drawn at the outer edge, and
            // the padding that comes after them insets the text 12dp horizontally and 14dp
            // vertically inside the rounded box.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .border(1.dp, colorResource(id = R.color.background_dddddd), RoundedCornerShape(8.dp))
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .padding(
                        vertical = 14.dp,
                        horizontal = 12.dp,
                    )
            ) {
                // Placeholder shown while the field is empty
                if (name.value.isEmpty()) {
                    Text(
                        text = stringResource(R.string.enter_full_name),
                        style = regularTextStyle(
                            fontSize = 12.sp,
                            color = colorResource(id = R.color.icon_color_717171)
                        ))
                }
                // The field is declared after the placeholder, so the Box draws it on top. It has
                // no background of its own, so the placeholder stays visible beneath it. Each
                // keystroke is written straight into the name state, which the card reads and
                // ResidencyCardUi checks before acting.
                BasicTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = regularTextStyle(
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.color_003540)
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .background(color = Color.White, shape = CircleShape)
            ) {
                Text(
                    text = "2",
                    modifier = Modifier.align(Alignment.Center),
                    style = headlineStyle(
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.color_003540)
                    )
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier.fillMaxWidth()
                    .border(1.dp, colorResource(id = R.color.background_dddddd), RoundedCornerShape(8.dp))
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .padding(
                        vertical = 14.dp,
                        horizontal = 12.dp,
                    )
            ) {
                // Placeholder shown while the field is empty
                if (mobile.value.isEmpty()) {
                    Text(
                        text = stringResource(R.string.enter_your_phone_number),
                        style = regularTextStyle(
                            fontSize = 12.sp,
                            color = colorResource(id = R.color.icon_color_717171)
                        ))
                }
                // KeyboardType.Phone only chooses the soft keyboard layout. onValueChange stores
                // whatever text arrives, so input is not filtered or checked.
                BasicTextField(
                    value = mobile.value ,
                    onValueChange = { mobile.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = regularTextStyle(
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.color_003540)
                    ),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Phone
                    )
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .background(color = Color.White, shape = CircleShape)
            ) {
                Text(
                    text = "3",
                    modifier = Modifier.align(Alignment.Center),
                    style = headlineStyle(
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.color_003540)
                    )
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier.fillMaxWidth()
                    .border(1.dp, colorResource(id = R.color.background_dddddd), RoundedCornerShape(8.dp))
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .padding(
                        vertical = 14.dp,
                        horizontal = 12.dp,
                    )
            ) {
                // Placeholder shown while the field is empty
                if (profession.value.isEmpty()) {
                    Text(
                        text = stringResource(R.string.add_your_profession_here),
                        style = regularTextStyle(
                            fontSize = 12.sp,
                            color = colorResource(id = R.color.icon_color_717171)
                        ))
                }
                // The profession state passed in here is the one ResidencyCardUi calls phone.
                BasicTextField(
                    value = profession.value,
                    onValueChange = { profession.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = regularTextStyle(
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.color_003540)
                    ),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next
                    )
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .background(color = Color.White, shape = CircleShape)
            ) {
                Text(
                    text = "4",
                    modifier = Modifier.align(Alignment.Center),
                    style = headlineStyle(
                        fontSize = 16.sp,
                        color = colorResource(id = R.color.color_003540)
                    )
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier.fillMaxWidth()
                    .border(1.dp, colorResource(id = R.color.background_dddddd), RoundedCornerShape(8.dp))
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .padding(
                        horizontal = 12.dp,
                        vertical = 14.dp,
                    )
            ) {
                // Placeholder shown while the field is empty
                if (address.value.isEmpty()) {
                    Text(
                        text = stringResource(R.string.add_your_address_here),
                        style = regularTextStyle(
                            fontSize = 12.sp,
                            color = colorResource(id = R.color.icon_color_717171)
                        ))
                }
                // This is the last field, so it uses ImeAction.Done instead of Next. No
                // keyboardActions are given, so the IME action follows the default behaviour.
                BasicTextField(
                    value = address.value,
                    onValueChange = { address.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = regularTextStyle(
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.color_003540)
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                )

            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The share button takes the remaining width, and the download button keeps a fixed square
        // beside it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this button the width left after the 16dp spacer and the 46dp
            // download box. clickable comes before padding, so both the tap area and the ripple
            // cover the whole green rectangle, padding included.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(46.dp)
                    .background(
                        color = colorResource(id = R.color.color_64B102),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable { onShare() }
                    .padding(
                        vertical = 12.dp,
                        horizontal = 16.dp
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.share_your_card),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = semiboldTextStyle(fontSize = 14.sp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = "Share Icon",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The 46dp square matches the share button's 46dp height, so the two line up in the
            // row.
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .background(
                        color = colorResource(id = R.color.app_primary_color),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable { onDownload() }
            ) {
                // A drawable resource id is passed to AppImage here instead of a URL. The tint
                // paints the icon white on the primary colour.
                AppImage(
                    image = R.drawable.ic_download,
                    modifier = Modifier.align(Alignment.Center).size(26.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Composable function that displays the Residency Card UI.
 *
 * This Composable renders a screen with a gradient background, showing the residency card and the actions to download
 * and share it. The user's data is loaded once when the screen is shown, and the entered name and member id are sent
 * to the EditProfileViewModel when the card is shared.
 *
 * @param editProfileViewModel The ViewModel used to update the user's profile.
 * @param onDownload The callback function invoked when the download button is clicked.
 * @param onShare The callback function invoked when the share button is clicked.
 * @param cardView Receives the view that renders the card.
 */
@Composable
fun ResidencyCardUi(
    editProfileViewModel: EditProfileViewModel,
    onDownload: () -> Unit,
    onShare: () -> Unit,
    cardView: (View) -> Unit
) {
    // ctx is a CoroutineScope bound to this composition, not a Context. Coroutines launched from
    // the button clicks are cancelled when ResidencyCardUi leaves the composition.
    val ctx = rememberCoroutineScope()
    val context = LocalContext.current
    val name = remember { mutableStateOf("") }
    val mobileNo = remember { mutableStateOf("") }
    // This state is seeded from the user's first label and is passed in the profession slot to
    // both children.
    val phone = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    val memberId = remember { mutableStateOf("") }
    val profilePicUrl = remember { mutableStateOf("") }
    // The flag starts false and is set to true by both buttons. It reaches the card as
    // startSharing and is also handed to the coroutines launched on click.
    val linkSharing = remember { mutableStateOf(false) }

    // The effect runs after the first composition, so the first frame shows empty fields until the
    // stored user has been copied in.
    LaunchedEffect(Unit) {
        // When there is no stored user, name, mobile and label become empty strings, while address
        // and picture use their fallbacks.
        val user = UserPrefs.getUser()
        name.value = user?.name ?: ""
        mobileNo.value = user?.phoneNumber ?: ""
        phone.value = user?.getFirstLabelAsString() ?: ""
        // The elvis operator covers the whole safe-call chain. A null user, a null location or a
        // null displayLocation all fall back to the sub-locality read with the application
        // context.
        address.value = user?.location?.displayLocation ?: UserPrefs.getSubLocality(
            ApplicationContext.context
        )
        // A member id is generated each time the screen enters the composition. The same state is
        // shown on the card and sent with the profile update.
        memberId.value = UserPrefs.generateMemberId()
        // When the user is missing or has no image URL, a fixed remote image is used as the
        // profile picture.
        profilePicUrl.value = user?.imageUrl ?: "https://media.app.example/input/1734949722166_761628.png"
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFFFFFFF),
                        Color(0xFFECFCFF)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // The arguments are positional: mobileNo fills mobile, phone fills profession,
        // profilePicUrl fills profileUrl and linkSharing fills startSharing.
        ResidencyCard(name, mobileNo, phone, address, profilePicUrl, linkSharing, memberId, cardView)
        Spacer(modifier = Modifier.height(12.dp))
        // The state objects passed here are the same ones given to the card, so text typed in
        // these fields reaches the card content.
        ResidencyCardActions(name, mobileNo, phone, address, onDownload = {
            if (name.value.isNotEmpty()) {
                EventTracker.trackEventWithData("residency_card", "downloaded", true)
                linkSharing.value = true
                // launch returns immediately, and the coroutine receives the download callback,
                // the flag, the view model and the name and member id states. On this path,
                // anything beyond tracking and raising the flag happens inside that coroutine.
                ctx.launch {
                    ResidencyCardUpdateCoroutine(onDownload, linkSharing, editProfileViewModel, name, memberId)
                }
            } else {
                // With an empty name, no event is tracked, the flag is left unchanged and nothing
                // is launched. Only the enter-full-name string id and its resolved text are passed
                // to ResourceTextUtils.setTextFromResource.
                ResourceTextUtils.setTextFromResource(
                    context,
                    R.string.enter_full_name,
                    context.getString(R.string.enter_full_name)
                )
            }
        }, onShare = {
            if (name.value.isNotEmpty()) {
                EventTracker.trackEventWithData("residency_card", "share", true)
                linkSharing.value = true
                // launch does not wait, so the profile update on the next line is called without
                // waiting for this coroutine.
                ctx.launch { ResetFlagAfterDelayAction(onShare, linkSharing) }
                // Only the name and member id are sent on share; mobile, profession and address
                // are not part of this request.
                editProfileViewModel.updateProfileData(UserUpdateRequest(name = name.value, memberId = memberId.value), false)
            } else {
                ResourceTextUtils.setTextFromResource(
                    context,
                    R.string.enter_full_name,
                    context.getString(R.string.enter_full_name)
                )
            }
        })
    }
}

/**
 * Displays a media picker dialog to the user.
 *
 * This function is responsible for showing the media picker dialog
 * to the user.
 *
 * @param state A mutable state handed to the listener that runs when the picker closes.
 */
fun showMediaPicker(state: MutableState<String>) {
    // The list is built with a gallery item before any check, so it holds that one item when it
    // reaches the configurator.
    val itemList: ArrayList<ItemModel> = ArrayList()
    itemList.add(ItemModel(ItemType.ITEM_GALLERY))
    // The listener is created with the state passed in, so it is bound to the caller's state
    // object.
    val closeListener = MediaPickerCloseListener(state)
    // These two items are used only by the fallback branch below.
    val galleryItem = ItemModel(ItemType.ITEM_GALLERY)
    val cameraItem = ItemModel(ItemType.ITEM_CAMERA)
    // Fall back to gallery and camera when no items were chosen
    if (itemList.isEmpty()) {
        itemList.add(galleryItem)
        itemList.add(cameraItem)
    }
    // The `as` cast requires the current activity context to be a BaseActivity; any other type
    // makes the cast throw. setPickerCloseListener returns the object whose show() call opens the
    // dialog.
    val pickerMaster = pickerDialog(ApplicationContext.activityContext as BaseActivity, MediaPickerConfigurator(itemList)).setPickerCloseListener(
        closeListener)
    pickerMaster.show()
}
