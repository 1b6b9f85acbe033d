/*
 * Renders the body of a bottom sheet in Compose. The branch is chosen by the hosting fragment's
 * sheet type, and every input comes from that fragment: subtitle, view model, headline data, media
 * post config and callbacks. Taps are logged through the event tracker and then lead to deep
 * links, share intents or a dialer intent. Share flows build a post link with UTM parameters,
 * request a short link and act only inside its callback. The creation, share, complaint and
 * support branches close the sheet through the fragment's dismiss action or dismiss(); the
 * headlines branch drives an embedded widget's media with delayed main-thread posts.
 */
package bottomsheet

import app.player.AudioVideoPlayerManager
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import app.permission.DeepLinkHandler
import app.helpers.showToast
import app.links.addUtmParams
import app.share.EventTracker
import app.share.ShareArguments
import app.share2.ShareHelper
import app.share.createShortLink
import app.share.shareWithArguments
import app.share2.ShareSheetUI
import app.ui.compose.ResidencyCardUi
import app.ui.compose.ComplainSuccess
import app.ui.compose.CreationSheet
import app.ui.compose.ShowTextSheet
import app.ui.compose.supportSheet
import app.widgetview.HeadlinesCardWidgetView
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.data.SupportAction
import feed.widgets.HeadlineViewConfig

/**
 * Holds the fragment that supplies all sheet state and closing, and the ComposeView whose context
 * is used for strings and short links.
 */
class BottomSheetContent(
    private val fragment: AppBottomSheetFragment,
    private val composeView: ComposeView
) {

    @Composable
    fun Content() {
        // Read on each composition. Any branch that needs a nullable fragment field renders
        // nothing while that field is null.
        when (fragment.sheetType) {
            SheetType.CREATION -> {
                // The lambda receives the tapped option. Every option, including ones not matched
                // below, ends by closing the sheet through dismissAction.
                CreationSheet { profileRing ->
                    when (profileRing) {
                        PostItem.Post -> {
                            // Each fixed option logs the same event name with its own label and
                            // the flag true, then opens its deep link.
                            EventTracker.trackEventWithData(
                                "creation_option_clicked",
                                "post",
                                true
                            )
                            DeepLinkHandler.handleDeepLink("/create_post")
                        }

                        PostItem.Sell -> {
                            EventTracker.trackEventWithData(
                                "creation_option_clicked",
                                "sell",
                                true
                            )
                            DeepLinkHandler.handleDeepLink("https://community.example/app/buy-sell/become-seller")
                        }

                        PostItem.Ads -> {
                            EventTracker.trackEventWithData(
                                "creation_option_clicked",
                                "ads",
                                true
                            )
                            DeepLinkHandler.handleDeepLink("https://community.example/app/promotion?open_chrome=true")
                        }

                        PostItem.WhatsappStatus -> {
                            EventTracker.trackEventWithData(
                                "creation_option_clicked",
                                "whatsapp_status",
                                true
                            )
                            DeepLinkHandler.handleDeepLink("/whatsapp_status")
                        }

                        PostItem.AiSelfie -> {
                            EventTracker.trackEventWithData(
                                "creation_option_clicked",
                                "aiSelfie",
                                true
                            )
                            DeepLinkHandler.handleDeepLink("https://community.example/app/selfie-with-famous-people")
                        }

                        PostItem.Dynamic -> {
                            // Label and target come from a remote config item. If the item or its
                            // eventName is null, the label falls back to dynamic_creation, and the
                            // nullable deeplink is passed on unchanged.
                            val dynamicCreationItem =
                                FirebaseRemoteConfigUtil.creationItem
                            val eventName = dynamicCreationItem?.eventName ?: "dynamic_creation"
                            EventTracker.trackEventWithData(
                                "creation_option_clicked",
                                eventName,
                                true
                            )
                            DeepLinkHandler.handleDeepLink(
                                dynamicCreationItem?.deeplink
                            )
                        }

                        else -> {}
                    }
                    fragment.dismissAction()
                }
            }

            SheetType.EDIT -> {
            }

            SheetType.SHOW_TEXT -> {
                // Shows nothing when the fragment has no subtitle.
                fragment.subtitle?.let { ShowTextSheet(it) }
            }

            SheetType.RESIDENCY_CARD -> {
                fragment.viewModel.let {
                    // Download and share use the fragment's own actions. The trailing callback
                    // stores the card's rendered view on fragment.rootView.
                    ResidencyCardUi(it, fragment.downloadAction, fragment.shareAction) { view ->
                        fragment.rootView = view
                    }
                }
            }

            SheetType.HEADLINES_CARD -> {
                // Without headline data the sheet stays empty. The factory runs once per view
                // instance and wraps the card data in a config with the fixed id 1 and type
                // headlines_card.
                fragment.headlinesCard?.let { cardData ->
                    AndroidView(
                        factory = { context ->
                            HeadlinesCardWidgetView(context).apply {
                                // The config is applied synchronously, ahead of the delayed media
                                // refresh posted below.
                                updateView(
                                    HeadlineViewConfig(
                                        com.android.zero.customview.data.HeadlineDataConfig(
                                            "1",
                                            "headlines_card",
                                            cardData
                                        )
                                    )
                                )
                                // The card is treated as the feed treats its visible card (its media
                                // starts) 1000 ms after creation on the main thread, and each update
                                // posts another call, so it can run more than once.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    this.refreshMediaView()
                                }, 1000)
                            }
                        },
                        update = { view ->
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Only refreshes media on the existing view. It does not reapply
                                // card data, so a changed headlinesCard is not pushed into the
                                // widget here.
                                view.refreshMediaView()
                            }, 1000)
                        },
                        onRelease = { widgetView ->
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Cleanup also waits 1000 ms, so it runs after the view has left
                                // the composition: the card's playback stops with it.
                                AudioVideoPlayerManager.getInstance(widgetView.context).pausePlayer()
                            }, 1000)
                        }
                    )
                }
            }

            SheetType.SHARE_DOWNLOAD_SHEET -> {
                // onDownload calls the fragment's share dismiss callback only if one is set, and
                // does not call dismiss() itself. onDone closes the sheet.
                ShareSheetUI(
                    config = fragment.mediaPostConfig,
                    onDownload = { fragment.shareDismissCallback?.dismiss() },
                    onDone = { fragment.dismiss() }
                )
            }

            SheetType.COMPLAIN_SUCCESS -> {
                // Renders only with a media post config. Its id builds the link shared when the
                // user taps.
                fragment.mediaPostConfig?.let { mediaPostConfig ->
                    ComplainSuccess(mediaPostConfig) {
                        // The link and message use the ComposeView's context, but the share itself
                        // uses the fragment's context.
                        val context = composeView.context
                        // Example: id 42 gives a path ending in /post/42, which addUtmParams then
                        // extends with the three labels.
                        val appShareUrl = "https://www.community.example/post/${mediaPostConfig.id}"
                        val url = appShareUrl.addUtmParams("post", "complain", "complain_post")
                        // The bypass flag comes from remote config. Everything below runs in the
                        // link callback, so events, the share and dismiss happen only once a link
                        // is delivered.
                        createShortLink(
                            context,
                            url,
                            FirebaseRemoteConfigUtil.canByPassPostDeepLink()
                        ) { link ->
                            val message = composeView.context.getString(
                                R.string.complain_shareable,
                                link
                            )
                            // A WhatsApp share whose body is the complain_shareable string with
                            // the short link inserted.
                            val arg =
                                ShareArguments(
                                    body = message,
                                    isWhatsapp = true
                                )
                            // Two events are logged for one share, both with the flag false.
                            EventTracker.trackEvent("self_post_share", false)
                            EventTracker.trackEvent("self_complain_share", false)
                            // requireContext throws if the fragment is no longer attached when the
                            // callback runs. dismiss comes after the share, so the sheet closes
                            // once the share is launched.
                            shareWithArguments(
                                fragment.requireContext(),
                                arg
                            )
                            fragment.dismiss()
                        }
                    }
                }
            }

            SheetType.SUPPORT_SHEET -> {
                // Both values may be null. A missing name becomes an empty string in the share
                // message.
                val mobile = fragment.mediaPostConfig?.data?.userData?.phoneNumber
                val userName = fragment.mediaPostConfig?.data?.userData?.name
                // Shown only with a non-null number and the post's showCallButton flag true. An
                // empty number still passes, so the button can appear while a tap shows a toast
                // instead of dialing.
                val showCallButton =
                    mobile != null && fragment.mediaPostConfig?.data?.showCallButton == true
                // For every action, a short link for the post is requested and its callback shares
                // a WhatsApp message. The action-specific steps below do not depend on that
                // callback.
                supportSheet(
                    config = fragment.mediaPostConfig,
                    showCall = showCallButton,
                    onAction = { action ->
                        val context = composeView.context
                        val postShareLink =
                            "https://www.community.example/post/${fragment.mediaPostConfig?.id}".addUtmParams(
                                "post",
                                "complain_support",
                                "fta"
                            )
                        createShortLink(context, postShareLink, false) { link ->
                            var message =
                                composeView.context.getString(R.string.other_complain_share, userName ?: "")
                                    .plus("\n\n")
                            // Example: a 250-character title adds only its first 100 characters. A
                            // null title adds nothing, so the link follows the blank lines
                            // directly.
                            fragment.mediaPostConfig?.data?.title?.let {
                                message += it.take(100)
                            }
                            message += "\n" + link
                            // Positional arguments: the message, then fixed values and the
                            // WhatsApp share target.
                            val arg =
                                ShareArguments(
                                    message,
                                    null,
                                    true,
                                    false,
                                    false,
                                    app.share.CommonUtils.ShareTarget.WHATSAPP,
                                    ""
                                )
                            composeView.context?.let {
                                shareWithArguments(
                                    it,
                                    arg
                                )
                            }
                        }

                        val actionString = if (action == SupportAction.Call) {
                            // A null number skips dialing, but the action is still logged as call.
                            if (mobile != null) {
                                val context = fragment.requireContext()
                                if (mobile.isEmpty()) {
                                    context.showToast("Number not found")
                                } else {
                                    // ACTION_DIAL opens the dialer prefilled with the number; the
                                    // user still places the call.
                                    val intent =
                                        Intent(
                                            Intent.ACTION_DIAL,
                                            Uri.fromParts(
                                                "tel",
                                                mobile,
                                                null
                                            )
                                        )
                                    context.startActivity(intent)
                                }
                            }
                            "call"
                        } else {
                            // Any action other than the four handled here is logged with an empty
                            // label.
                            if (action == SupportAction.FTA) {
                                "fta"
                            } else if (action == SupportAction.FTP) {
                                "ftp"
                            } else if (action == SupportAction.SWR) {
                                "swr"
                            } else {
                                ""
                            }
                        }
                        EventTracker.trackEventWithData(
                            "support_action",
                            actionString,
                            false
                        )
                        fragment.dismissAction.invoke()
                    }
                )
            }
        }
    }
}
