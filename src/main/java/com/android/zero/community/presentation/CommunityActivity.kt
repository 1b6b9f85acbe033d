/*
 * Hosts the community section as Compose content, using optional GroupArguments from the launching
 * intent and starting at the community graph. It calls setUpPostStatusBroadCastReceiver, and it
 * calls CommonViewModel.loadMyGroups as it is destroyed. Back presses pop the fragment back stack
 * before the activity is left. Results for request 10001 run onNewUserCreated or onUserReady in
 * coroutines tied to the activity lifecycle.
 */
package com.android.zero.community.presentation

import androidx.core.view.WindowCompat

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope

import com.android.zero.community.domain.model.GroupArguments
import com.android.zero.viewmodels.CommonViewModel

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.launch

import app.share.Logger

class CommunityActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed overload of getParcelableExtra is used, and older versions use the
        // untyped call with a cast. If the extra is missing, the group is null.
        val group = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "extra_search_text", GroupArguments::class.java
            )
        } else {
            intent.getParcelableExtra("extra_search_text") as GroupArguments?
        }

        setContent {
            CommunitySectionView(group, startDestination = RootGraph.COMMUNITY_GRAPH)
        }
        setUpPostStatusBroadCastReceiver(this)

        // Window Configuration
        window?.let {
            // Passing false lets the content draw behind the system bars, so the Compose content
            // must apply the insets itself.
            WindowCompat.setDecorFitsSystemWindows(
                it,
                false
            )
        }
    }

    override fun onDestroy() {
        // This is called before super.onDestroy so the group list is reloaded when the user leaves
        // this section.
        CommonViewModel.loadMyGroups()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing data intent, or a missing extra, counts as a new user.
        val isNewUser = data?.getBooleanExtra("isNewUser", true) ?: true
        Logger.log(message =
                "onActivityResult: " + "requestCode: $requestCode, resultCode: $resultCode, isNewUser: $isNewUser && $data",
                tag = CommunityActivity::class.java.simpleName
            )

        // Branch order matters. Both need request 10001, non-null data and RESULT_OK. The first
        // takes isNewUser true and the second takes the rest, so other results do nothing.
        when {
            requestCode == 10001 && data != null && isNewUser && resultCode == RESULT_OK -> {
                // lifecycleScope cancels this work if the activity is destroyed first.
                lifecycleScope.launch {
                    onNewUserCreated()
                }
            }
            requestCode == 10001 && data != null && resultCode == RESULT_OK -> {
                lifecycleScope.launch {
                    onUserReady(LoginFlowUsageType.COMMUNITY_SECTION)
                }
            }
        }
    }
}
