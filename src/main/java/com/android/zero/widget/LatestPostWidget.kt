/*
 * Shows one cached post at a time in a home-screen widget and steps to the next post on each
 * "next" broadcast. onUpdate only sends that broadcast to itself. onReceive then rebuilds every
 * placed widget from a JSON response cached in the PERSIST_PREF preferences, advancing a stored
 * list position that wraps to the start. It also sets two click targets: the body opens
 * DeeplinkActivity with a deep link to the post, and the next button repeats the broadcast.
 * onEnabled schedules WidgetUpdateWorker as unique periodic work and onDisabled cancels it.
 */
package com.android.zero.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.onboard.ui.DeeplinkActivity
import com.android.zero.widget.data.WidgetConfig
import com.bumptech.glide.Glide
import app.widget.onboard.WidgetImageTarget
import app.vaccination.states.GsonHelper
import app.share.EventTracker
import app.share.dpToPxSystem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Implementation of App Widget functionality.
 */
class LatestPostWidget : AppWidgetProvider() {

  /**
   * The views are built in onReceive, for broadcasts whose "from" extra is "next": an added widget
   * asks for its first post that way.
   */
  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    Log.d("LatestPostWidget","onUpdate")
    context.sendBroadcast(Intent(context, LatestPostWidget::class.java).putExtra("from", "next"))

  }


  /**
   * KEEP leaves an already-enqueued request of the same name in place, so enabling again does not
   * reset its schedule; 15 minutes is WorkManager's minimum periodic interval.
   */
  override fun onEnabled(context: Context) {
    Log.d("LatestPostWidget","onEnabled")
    // The widget's periodic work while one is placed: onDisabled cancels it when the last goes.
    WorkManager.getInstance(context).enqueueUniquePeriodicWork("com.shuru.worker", ExistingPeriodicWorkPolicy.KEEP,
      PeriodicWorkRequest.Builder(WidgetUpdateWorker::class.java, 15, TimeUnit.MINUTES).build())

  }

  override fun onDisabled(context: Context) {
    Log.d("LatestPostWidget","onDisabled")

    // Failures from cancelling or from event tracking are only logged, so the receiver does not
    // throw.
    try {
      WorkManager.getInstance(context).cancelUniqueWork("com.shuru.worker")
      EventTracker.trackEvent("widget_disabled", false)

    }catch (e:Exception){
      Log.e("LatestPostWidget","onDisabled: error while disabling widget",e)
    }


  }

  override fun onReceive(context: Context?, intent: Intent?) {
    // Standard widget broadcasts go to the base class callbacks first; the custom "next" intent
    // has no action, so it is handled only by the check below.
    super.onReceive(context, intent)
   val bundle = intent?.extras
    val source = bundle?.getString("from")
    if(source=="next") {
      if (context != null) {
            EventTracker.trackEvent("widget_next_click", false)
            Log.d("LatestPostWidget","notifyAppWidgetViewDataChanged")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, LatestPostWidget::class.java)
            // Every placed instance is rebuilt on each "next", not only the one whose button was
            // pressed.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
              // Construct the RemoteViews object
              Log.d("LatestPostWidget","updateAppWidget")
              val views = RemoteViews(context.packageName, R.layout.latest_post_widget)

              val prefContext = ApplicationContext.context
              val response =
                prefContext.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).getString(
                  "widget_response",
                  ""
                )


              var remoteData: WidgetConfig.Data? = null
              var nextContent: WidgetConfig.Data.Content? = null

              // An empty or missing cache leaves remoteData null, so the widget shows no post but
              // still gets its click handlers below.
              if (!response.isNullOrEmpty()) {
                remoteData =
                  GsonHelper.fromJson(response, WidgetConfig::class.java)?.data
              }

              if (remoteData != null) {
                // The position is a single preference shared by all widgets, so with two placed
                // the loop advances it twice and they show consecutive posts; starting from -1,
                // the first call shows index 0.
                val posTracker =
                  prefContext.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).getInt(
                    "LAST_WIDGET_POS",-1)
                val newPos =
                  posTracker + 1
                // Example with 3 posts: stored 1 gives 2 and shows the third; stored 2 gives 3,
                // which is out of range, so it wraps to 0. An empty list leaves both the position
                // and nextContent untouched.
                if (newPos < remoteData.content_list.size) {
                  prefContext.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                    .edit().putInt("LAST_WIDGET_POS", newPos).apply()

                  nextContent = remoteData.content_list.get(newPos)
                } else if(remoteData.content_list.isNotEmpty()){
                  prefContext.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                    .edit().putInt("LAST_WIDGET_POS", 0).apply()

                  nextContent = remoteData.content_list.get(0)
                }
              }
              EventTracker.trackEvent("widget_update", false)


              if (nextContent != null) {
                val content = nextContent

                views.setTextViewText(R.id.title, content.title)

                val date = Date(System.currentTimeMillis())
                val formatter =
                  SimpleDateFormat("hh:mm a ", Locale.getDefault())
                formatter.timeZone = TimeZone.getDefault()
                // The pattern ends in a space; for example, 3:05 in the afternoon becomes "03:05
                // PM " once a lowercase marker is upper-cased.
                var dateFormatted = formatter.format(date).replace("pm", "PM").replace("am", "AM").replace("pm","PM").replace("am","AM")
                views.setTextViewText(R.id.time, dateFormatted)
                views.setTextViewText(
                  R.id.user_info,
                  content.user.loc + " • " + content.user.name
                )
                // Any media item of type VIDEO shows the icon, even when it is not the first item
                // used for the thumbnail.
                val videoPost =
                  content.media.find {
                    it.ty=="VIDEO"
                  }
                views.setViewVisibility(R.id.video_icon, if (videoPost != null) View.VISIBLE else View.GONE)

                val target = WidgetImageTarget(
                  context,
                  views,
                  intArrayOf(appWidgetId)
                )
                // The image arrives asynchronously through the target, which holds the same views
                // and this widget id; updateAppWidget below pushes the text without waiting for
                // it.
                if (content.media.isNotEmpty()) {
                  Glide.with(context).asBitmap()
                    .override(dpToPxSystem(60f), dpToPxSystem(60f))
                    .load(content.media[0].getImageUrl())
                    .into(target)
                }
              } else {
                Log.d("LatestPostWidget","no data found")
              }


              // Without content the id is empty, giving "/home?id=&from=widget"; with postId abc
              // and homeFeedShort true it is "/home?id=abc&from=widget".
              val data = nextContent?.postId ?: ""
              val shortOrHome =
                if (FirebaseRemoteConfigUtil.homeFeedShort) "home" else "shortVideo"
              val deepLink = "/$shortOrHome?id=$data&from=widget"
              val intent = Intent(context, DeeplinkActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(
                  "deep_link",deepLink)

              }
              // Using the widget id as the request code keeps each widget's PendingIntents
              // distinct, and FLAG_UPDATE_CURRENT replaces the extras of an existing one, so a
              // click opens the post now shown.
              val requestCode = appWidgetId
// Create a PendingIntent to handle clicks on the widget
              val pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
              )
              views.setOnClickPendingIntent(android.R.id.background, pendingIntent)

              // The next button sends the same "from"="next" broadcast as onUpdate, which brings
              // control back into this method.
              val next = Intent(context, LatestPostWidget::class.java)
              next.putExtra("from", "next")
              val pendingIntent2 = PendingIntent.getBroadcast(
                context,
                requestCode,
                next,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
              )
              views.setOnClickPendingIntent(R.id.next_button, pendingIntent2)
              appWidgetManager.updateAppWidget(appWidgetId, views)

              val toastMessage = "Widget updated!"
              Log.d("WIDGET",toastMessage)
            }

      }
    }
  }

}
