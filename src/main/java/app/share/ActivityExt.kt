/*
 * Extension helpers for Activity, Context and FragmentManager that color the status and navigation
 * bars, check whether packages are installed, push fragments and show a report-reason dialog.
 * Every fragment push goes through commitFragment; openFragment and addFragmentToViewWithAnimation
 * only forward their arguments, and addFragmentToView sits on top of the latter. So transition
 * setup, add versus replace and the commit fallback live in one place. openLikesList and
 * openImagePreview cast ApplicationContext.activityContext to BaseActivity and use its support
 * fragment manager, so that field must hold a BaseActivity when they run.
 */
package app.share

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentManager
import app.feed.ui.ImagePreviewFragment
import app.feed.ui.ReactionInfoFragment
import app.helpers.reportException
import app.net.gzip.BaseRemoteDataSource
import app.ui.base.BaseFragment
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.ImagePreviewArgument
import com.android.zero.feed.domain.data.UserListArgument
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.viewmodels.LikeUnitViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delegates to applyLightStatusBarColor, so the icons turn dark only from API 23 while the color
 * itself is applied on every API level.
 */
fun Activity.setLightStatusBarColor(@ColorRes colorRes: Int) {
    applyLightStatusBarColor(this, colorRes)
}

/**
 * Sets the status and navigation bar colors to black and clears the light status bar flag.
 */
fun Activity.setBlackSystemBars() {
  // check if build version >= 23
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    window.statusBarColor = ContextCompat.getColor(this, R.color.black)
    // A bitwise and with the inverse clears only the light-status-bar bit and keeps every other
    // visibility flag, so the icons draw light on the black bar.
    var flags = window.decorView.systemUiVisibility
    flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    window.decorView.systemUiVisibility = flags
    // From API 30 the insets controller also drops APPEARANCE_LIGHT_STATUS_BARS: the mask names
    // that bit and the value 0 switches it off.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.decorView.windowInsetsController?.setSystemBarsAppearance(
        0,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
      )
    }
    // The navigation bar is colored inside the API 23 check too, so below 23 neither bar changes.
    window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
    
  }
}

/**
 * Checks if a package is installed and accessible.
 */
fun Context.isPackageInstalled(packageName: String): Boolean {
  val pm: PackageManager = packageManager
  // Starts as true and only a thrown exception flips it, so a lookup that returns normally reports
  // the package as present.
  var found = true
  // getPackageInfo throws NameNotFoundException for an unknown package, and a RuntimeException
  // from the package manager is handled the same way, so the check returns false instead of
  // propagating either one.
  try {
    pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
  } catch (e: PackageManager.NameNotFoundException) {
    found = false
  } catch (ex: RuntimeException) {
    found = false
  }
  return found
}

/**
 * Check if facebook is installed
 */
fun Context.isFacebookInstalled(): Boolean {
  return isPackageInstalled("com.facebook.katana")
}

/**
 * Check if instagram is installed
 */
fun Context.isInstagramInstalled(): Boolean {
  return isPackageInstalled("com.instagram.android")
}

/**
 * Check if twitter/x is installed
 */
fun Context.isTwitterInstalled(): Boolean {
  return isPackageInstalled("com.twitter.android")
}

/**
 * Check if whatsapp is installed
 */
fun isWhatsAppInstalled(context: Context): Boolean {
  // Takes the context as a parameter instead of being an extension, but runs the same
  // isPackageInstalled lookup as the checks above.
  return context.isPackageInstalled("com.whatsapp")
}

/**
 * Sets a white status bar with dark status bar icons.
 */
fun Activity.setWhiteStatusBar() {
  // Routes through applyLightStatusBarColor with white, so dark icons appear only from API 23.
  applyLightStatusBarColor(this, R.color.white)
}

fun Activity.setLightSystemBars() {
  // check if build version >= 23
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color_F2F9FB)
    var flags = window.decorView.systemUiVisibility
    // Or-ing sets the light-status-bar bit and leaves the other flags untouched, the mirror of the
    // and-not in setBlackSystemBars.
    flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.decorView.systemUiVisibility = flags
    window.navigationBarColor = ContextCompat.getColor(this, R.color.status_bar_color_F2F9FB)

  }
}


/**
 * open likes list tab
 */
fun openLikesList(isLike: Boolean, config: VerMediaPostWidgetViewConfig, context: Context) {
  var userListArguments: UserListArgument? = null
  val reactions = config.mediaPostWidgetDataConfig.data?.reactions

  // Takes the second element of the pair from LikeUnitViewModel.isLikeAndCount and widens it to
  // Long for the tab. It passes the post id, the already-selected reaction id or -1, and the
  // backend like count or 0.
  val likeCount = LikeUnitViewModel.isLikeAndCount(
    config.mediaPostWidgetDataConfig.id ?: "",
    reactions?.alreadySelectedReactionId ?: -1,
    config.mediaPostWidgetDataConfig.data?.reactions?.getLikeCountFromBackend() ?: 0
  ).second.toLong()

  val viewCount = config.mediaPostWidgetDataConfig.data?.viewData?.view_count ?: 0L
  val companyId = config.mediaPostWidgetDataConfig.id ?: ""

  var views = context.getString(R.string.views)
  if (viewCount <= 0L) {
    views = context.getString(R.string.views)
  }
  var likes = context.getString(R.string.likes)
  if (likeCount <= 0L) {
    likes = context.getString(R.string.likes)
  }

  // Only the tracked event name depends on isLike; the tab built below is the likes tab in both
  // cases.
  if (isLike) {
    EventTracker.trackEvent("who_like", false)
  } else {
    EventTracker.trackEvent("who_seen", false)
  }
  // The endpoint embeds the config id: an id of "p1" gives "/v1/post/p1/thumbsUp", and a null id
  // becomes "", giving "/v1/post//thumbsUp".
  val tabView = UserListArgument.TabArguments(
    likes,
    likeCount,
    "/v1/post/$companyId/thumbsUp"
  )
  val list = arrayListOf<UserListArgument.TabArguments>()
  list.add(tabView)
  userListArguments =
    UserListArgument(companyId, list, true)
  userListArguments?.let { args ->
    (ApplicationContext.activityContext as BaseActivity).run {
      // Adds the reactions fragment over android.R.id.content without replacing it, puts it on the
      // back stack and slides it bottom to top.
      supportFragmentManager
        .openFragment(
          ReactionInfoFragment.newInstance(args), android.R.id.content,
          true,
          false,
          TransitionType.BOTTOM_TO_TOP
        )
    }
  }
}

/**
 * Commits [baseFragment] to [containerId], falling back to commitAllowingStateLoss() if commit() fails.
 */
fun FragmentManager.commitFragment(
  baseFragment: BaseFragment,
  containerId: Int,
  addToBackStack: Boolean = true,
  animate: Boolean,
  enterAnim: Int,
  exitAnim: Int,
  replace: Boolean = true,
  animDirection: TransitionType = TransitionType.RIGHT_TO_LEFT
) {
  // Slide transitions are set only when animate is true and the device is not exactly API 21. Each
  // lasts 300 ms.
  if (animate) {
    val ANDROID5 = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      true
    } else {
      false
    }
    if (!ANDROID5) {
      // RIGHT_TO_LEFT enters from END and exits toward START, and BOTTOM_TO_TOP enters from BOTTOM
      // and exits toward TOP. Any other direction leaves the fragment's transitions as they were.
      when (animDirection) {
        TransitionType.RIGHT_TO_LEFT -> {
          // Right to Left
          baseFragment.enterTransition = if (!ANDROID5) {
            Slide(Gravity.END).apply {
              duration = 300
            }
          } else {
            Slide(GravityCompat.getAbsoluteGravity(Gravity.END, ApplicationContext.activityContext!!.resources.configuration.layoutDirection))
          }
          baseFragment.exitTransition = (Slide(Gravity.START)).apply {
            duration = 300
          }
        }

        TransitionType.BOTTOM_TO_TOP -> {
          // Bottom to Top
          baseFragment.enterTransition = Slide(Gravity.BOTTOM).apply {
            duration = 300
          }
          baseFragment.exitTransition = Slide(Gravity.TOP).apply {
            duration = 300
          }
        }

        else -> {
          // No transition for other directions
        }
      }
    }
  }

  // setCustomAnimations gets enterAnim and exitAnim only when animating. Callers here pass 0 for
  // both, which plays no resource animation, so only the Slide transitions move the fragment.
  beginTransaction().apply {
    if (animate) {
      setCustomAnimations(enterAnim, exitAnim)
    }

    if (!replace) {
      // If request is to add fragment
      add(containerId, baseFragment, baseFragment.getFragmentName())
    } else {
      // If request is to replace fragment
      replace(containerId, baseFragment, baseFragment.getFragmentName())
    }

    // The fragment name serves as both the tag and the back-stack entry name, so the fragment and
    // its entry can be found by the same string.
    if (addToBackStack) addToBackStack(baseFragment.getFragmentName())
  }.also {
    // Once state is saved, commit() throws, so commitAllowingStateLoss is used directly. Any other
    // failure of commit() gets one retry with commitAllowingStateLoss, and a second failure is
    // passed to reportException and swallowed, so callers never see an exception.
    try {
      // Try to commit the transaction
      if (isStateSaved) it.commitAllowingStateLoss() else it.commit()
    } catch (ex: Exception) {
      try {
        // Use commitAllowingStateLoss() method in case commit() fails
        it.commitAllowingStateLoss()
      } catch (ex1: Exception) {
        // If an exception is raised by commitAllowingStateLoss() method too, report exception
        ex1.reportException()
      }
    }
  }
}

/**
 * Adds or replaces [baseFragment] in the container of [view] without custom animations.
 */
fun FragmentManager.addFragmentToView(
  baseFragment: BaseFragment,
  view: View,
  addToBackStack: Boolean = true,
  replace: Boolean = true,
) {
  // Passes animate as true with 0 for both animation resources. Since no direction is forwarded,
  // the RIGHT_TO_LEFT slide still runs everywhere except API 21.
  addFragmentToViewWithAnimation(baseFragment, view, addToBackStack, true, 0, 0, replace)
}

/**
 * Adds or replaces [baseFragment] in the container of [view].
 */
fun FragmentManager.addFragmentToViewWithAnimation(
  baseFragment: BaseFragment,
  view: View,
  addToBackStack: Boolean = true,
  animate: Boolean,
  enterAnim: Int,
  exitAnim: Int,
  replace: Boolean = true,
) {
  // The view's id is used as the container id, so the view must carry an id. animDirection is not
  // forwarded, so commitFragment's RIGHT_TO_LEFT default applies.
  commitFragment(
    baseFragment,
    view.id,
    addToBackStack,
    animate,
    enterAnim,
    exitAnim,
    replace
  )
}

/**
 * Open fragment with animation from selected direction in [baseFragment].
 */
inline fun FragmentManager.openFragment(
  baseFragment: BaseFragment,
  containerId: Int,
  addToBackStack: Boolean = true,
  replace: Boolean = true,
  animDirection: TransitionType = TransitionType.RIGHT_TO_LEFT,
  animate: Boolean = true
) {
  // Passes 0 for both animation resources, so only the Slide transition chosen by animDirection
  // animates the change.
  commitFragment(
    baseFragment,
    containerId,
    addToBackStack,
    animate,
    0,
    0,
    replace,
    animDirection
  )
}


/******************************IMAGE_PREVIEW*/

/**
 * Open image preview
 */
fun Context.openImagePreview(index : Int, items : List<com.android.zero.feed.data.models.MediaItem>?, user : User?, shouldShowActions : Boolean = true, postId : String?, title : String?,  view : View? = null, transitionName : String?  = null) {
  val frag = ImagePreviewFragment.newInstance(ImagePreviewArgument(index,items,user, shouldShowActions,postId, title))
  val fragTransaction = (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.beginTransaction()
  // A shared element is registered only when both the view and the transition name are given;
  // otherwise the preview is added without one.
  if(view !=null && transitionName !=null)
    fragTransaction.addSharedElement(view, transitionName)
  // Adds rather than replaces, with the same name as tag and back-stack entry, so Back pops the
  // preview and shows the screen beneath unchanged.
  fragTransaction.add(android.R.id.content, frag, "ImagePreviewFragment")
    .addToBackStack("ImagePreviewFragment")
    .commit()
}


/******************************UTILS*/
fun openReportAbuseDialog(context: Context, type: ContentType, id: String, scope: CoroutineScope) {
  // User reports list the user-specific reasons; every other content type gets the general list.
  val dialogStringArray = if (type == ContentType.user) {
    context.getResources().getStringArray(R.array.report_abuse_message_user_specific)
  } else {
    context.getResources().getStringArray(R.array.report_abuse_message)
  };
  // Captured by both listeners: each tap on a choice overwrites it, and the OK handler sends
  // whatever it holds when pressed.
  var dialogMessage = "";
  val builder: AlertDialog.Builder = AlertDialog.Builder(context)
  builder.setTitle(context.getString(R.string.report_reason))
  // A checked index of -1 means no reason is preselected when the dialog opens.
  builder.setSingleChoiceItems(
    dialogStringArray,
    -1
  ) { _, which -> dialogMessage = dialogStringArray[which] }
  builder.setNegativeButton(
    R.string.cancel
  ) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
  builder.setPositiveButton(
    R.string.okay
  ) { dialog: DialogInterface?, _: Int ->
    dialog?.dismiss()
    // The request runs on the IO dispatcher inside the caller's scope, so cancelling that scope
    // drops it. The toast then switches back to Main because views must be touched on the UI
    // thread.
    scope.launch(Dispatchers.IO) {
      var responseText: String
      try {
        val json = BaseRemoteDataSource.reportAbuse(type, id, dialogMessage, "", "")
        // The toast shows the reply's msg field. A null reply, a missing msg or any exception all
        // fall back to the generic error string.
        responseText = if (json == null) {
          context.getString(R.string.some_error_occured)
        } else json["msg"]?.asString ?: context.getString(R.string.some_error_occured)
      } catch (e: java.lang.Exception) {
        responseText = context.getString(R.string.some_error_occured)
      }
      withContext(Dispatchers.Main) {
        Toast.makeText(context, responseText, Toast.LENGTH_LONG).show()
      }
    }
  }
  val dialog: AlertDialog = builder.create()
  dialog.show()
}

/**
 * Reads an asset file into a string.
 */
fun Context.readAssetText(fileName : String): String{
  // The buffer is sized from available() and filled by a single read, then decoded with the
  // platform default charset, which is UTF-8 on Android.
  val inputStream = assets.open(fileName)
  val size = inputStream.available()
  val buffer = ByteArray(size)
  inputStream.read(buffer)
  inputStream.close()
  return String(buffer)
}

/**
 * Switches the status bar to dark icons and applies [colorRes] as its color.
 */
fun applyLightStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
  // From API 30 the insets controller turns on the light appearance, with value and mask both
  // naming that bit. On API 23 to 29 the deprecated flag is assigned, and below 23 only the color
  // changes.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    activity.window.decorView.windowInsetsController?.setSystemBarsAppearance(
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
  } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    @Suppress("DEPRECATION")
    activity.window.decorView.systemUiVisibility =
      android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
  }
  // The color is applied on every API level, after the icon style has been chosen.
  activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
}
