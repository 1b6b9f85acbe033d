/*
 * Hosts the audio-recording bottom sheet as a non-cancelable screen and ties playback and the wake
 * lock to the activity lifecycle. The wake lock is taken on resume and released on stop, and the
 * shared player is paused on pause.
 */
package com.android.zero

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import app.base.BaseActivity
import com.android.zero.common.ApplicationContext
import app.creation.RecordAudioBottomSheet
import app.player.AudioVideoPlayerManager
import logging.ActivityResultLogger

class PostActivity : BaseActivity() {


    /**
     * Logs every result before the base class dispatches it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        ActivityResultLogger.logActivityResult(requestCode, resultCode, data, null,analytics)


        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onBackPressed() {

        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_post)

        val bottomSheetFragment = RecordAudioBottomSheet()
        val bundle = Bundle()

        // The sheet gets an explicit null argument and no list fragment.
        bundle.putParcelable("AddCommentFragment.ARGS", null)
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.listFragment = null
        bottomSheetFragment.isCancelable = false
        // The tag check stops a second sheet after recreation, since the fragment manager restores
        // the earlier one itself.
        if (supportFragmentManager.findFragmentByTag("bottomSheetFragment") == null) bottomSheetFragment.show(
            supportFragmentManager, "bottomSheetFragment"
        )



    }
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)



    }

    protected override fun onPause() {
        super.onPause()
        val playerManager =
            AudioVideoPlayerManager.getInstance(ApplicationContext.context)
        // Pauses the app-wide player instance so playback does not continue while this screen is
        // in the background.
        playerManager.pausePlayer()

    }

    protected override fun onResume() {
        super.onResume()


        acquireWakeLock()



    }



    protected override fun onStop() {

        super.onStop()
        releaseWakeLock()


    }
}
