/*
 * Runs one of several deferred actions picked by kind, casting the untyped target, payload and
 * extra only inside run(), so a wrong argument type throws ClassCastException when the runnable
 * executes, not when it is built. Kind 0 shares a headlines card. It snapshots the card's root
 * view, builds share text, opens sharing through the ComposeView's context and then makes the
 * media card visible. Kinds 1 and 2, and every other value, pass their three arguments to static
 * SDK helpers.
 */
package app.widgetview

import androidx.compose.ui.platform.ComposeView
import app.base.BaseActivity
import app.share.captureAndSaveView
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.makeVisible
import com.android.zero.common.ApplicationContext
import com.android.zero.models.HeadlinesCardData
import com.applovin.impl.gb_2
import com.applovin.sdk.AppLovinPostbackListener
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.core.properties.SdkProperties

class ActionRunner(val target: Any?, val payload: Any?, val extra: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (this.kind) {
            1 -> gb_2.c(
                target as gb_2,
                payload as com.applovin.impl.sdk.ad.b_2,
                extra as Runnable
            )
            2 -> com.applovin.impl.sdk.network.b_2.e(target as com.applovin.impl.sdk.network.b_2,
                payload as com.applovin.impl.sdk.network.d_2,
                extra as AppLovinPostbackListener,
            )
            0 -> {
                // Throws ClassCastException unless the current activity context is a BaseActivity.
                val activity = ApplicationContext.activityContext as BaseActivity
                val view = HeadlinesCardWidgetView.bindingOf(target as HeadlinesCardWidgetView).root
                val captureViewAndSave = activity.captureAndSaveView(view, false)

                // If shareText is null, the body is built as "*date,headline via appName*",
                // followed by a newline and an invite link. The earlier cast smart-casts payload
                // for these later reads.
                val m2 = ShareArguments(
                    body = ((payload as HeadlinesCardData).shareText ?: "*"+ payload.date+","+payload.headLine+" via "+payload.appName+"* \nhttps://share.example/invite"),
                    mediaUri = captureViewAndSave
                )
                shareWithArguments(((extra as ComposeView).context), m2)
                // target is already smart-cast by the cast above.
                if(target.mediaItem!=null) {
                    HeadlinesCardWidgetView.bindingOf(target).mediaViewCard.makeVisible()
                }
            }
            else -> SdkProperties.a(
                target as IUnityAdsInitializationListener,
                payload as UnityAds.UnityAdsInitializationError,
                extra as String
            )
        }
    }

}
