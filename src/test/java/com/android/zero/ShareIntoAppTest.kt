package com.android.zero

import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import com.android.zero.common.notification.Push
import com.android.zero.creation.ui.PostFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/** An image or a text shared into the app from another app (its share sheet picks Home) opens the composer with it. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShareIntoAppTest : BackendTest() {
    @After
    fun tearDown() {
        Push.shown?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        resetAppState()
    }

    @Test
    fun aSharedImageOpensTheComposerWithIt() {
        // Frames follow the looper's clock: the composer's endless pulse then can't keep a wait from ending.
        ShadowChoreographer.setPaused(true)
        Push.signedIn(server.store.user("u-asha")!!)
        val home = Push.launch() as HomeActivity
        val image = File(Push.app.cacheDir, "shared.png")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Another app shares an image of the phone's media store.
        val uri = Uri.parse("content://media/external/images/media/41")
        Robolectric.setupContentProvider(MediaStoreRows::class.java, "media")
        MediaStoreRows.files[uri] = image.path
        // Android hands the shared stream as the intent's clip too; Home is single-task: the open one gets it.
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .apply { clipData = ClipData.newRawUri(null, uri) }
        Push.shown!!.newIntent(share)
        val shown = Push.waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<PostFragmentV2>().firstOrNull()
                ?.let { runCatching { it.mediaAdapter.paths }.getOrNull() }?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf(image.path), shown)
    }

    @Test
    fun aSharedTextOpensTheComposerWithIt() {
        ShadowChoreographer.setPaused(true)
        Push.signedIn(server.store.user("u-asha")!!)
        val home = Push.launch() as HomeActivity
        val text = "Water supply off in Sector 4 till 6 pm"
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The share sheet offers the app for text...
        assertEquals(HomeActivity::class.java.name, Push.app.packageManager.resolveActivity(share, 0)?.activityInfo?.name)
        // ...and Android hands the text as the intent's clip too (an item with no uri).
        Push.shown!!.newIntent(share.apply { clipData = ClipData.newPlainText(null, text) })
        val caption = Push.waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<PostFragmentV2>().firstOrNull()
                ?.view?.findViewById<EditText>(R.id.captionText)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(text, caption)
    }

    /** Android's media store, which the host lacks: each shared item is a row, its file in the DATA column. */
    class MediaStoreRows : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { files[uri]?.let { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            val files = HashMap<Uri, String>()
        }
    }
}
