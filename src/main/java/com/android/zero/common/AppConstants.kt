package com.android.zero.common

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import com.android.zero.HomeActivity
import com.android.zero.R

object AppConstants {

    /**
     * The launcher's dynamic shortcuts. Each opens HomeActivity with the "shortcut" extra that
     * HomeActivity.handleShortcutIntent acts on: "create" opens the post composer, "feedback" the
     * rate-us sheet.
     */
    fun getShortCutList(context: Context): List<ShortcutInfoCompat> {
        val create = ShortcutInfoCompat.Builder(context, "create")
            .setShortLabel(context.getString(R.string.create_post))
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_add))
            .setIntent(shortcutIntent(context, "create"))
            .build()
        val feedback = ShortcutInfoCompat.Builder(context, "feedback")
            .setShortLabel(context.getString(R.string.feedback))
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_chat))
            .setIntent(shortcutIntent(context, "feedback"))
            .build()
        return listOf(create, feedback)
    }

    // The launcher requires an action on a shortcut intent.
    private fun shortcutIntent(context: Context, shortcut: String): Intent =
        Intent(context, HomeActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra("shortcut", shortcut)
        }
}
