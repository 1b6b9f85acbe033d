package app.feed.story

import android.content.ContentResolver
import android.net.Uri
import app.player.AudioPlayerManager
import com.android.zero.common.ApplicationContext

class PlaySoundResource {
    fun play(){
        // the trailing number is the resource id of the sound to play
        val soundResourceUri: Uri =
            Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://" + ApplicationContext.context.getPackageName()
                        + "/2131951622"
            )
        // A new AudioPlayerManager is built on every call; the android.resource URI resolves the
        // sound inside this app's own package.
        val managerPost = AudioPlayerManager(ApplicationContext.context)
        managerPost.loadMedia(soundResourceUri)
    }
}
