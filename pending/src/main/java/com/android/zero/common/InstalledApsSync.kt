/*
 * Sends a map of string keys to boolean flags to the server and, on a successful response, stores
 * the send time in the "USER_PREF" preferences under "last_app_installed_sync". It also fetches a
 * list of names from the server. Both calls log any exception instead of throwing it.
 */
package com.android.zero.common

import android.content.Context
import com.android.zero.dtos.AppInstalledRequest
import utils.ErrorLogger
import api.ApiClient

class InstalledApsSync(val context: Context) {
    fun syncApp(): Map<String, Boolean>? {
        return null
    }

    private suspend fun updateInstalledApp(map: Map<String, Boolean>) {
        try {
            val response = ApiClient.create(ErrorLogger.baseUrl).updateApp(
                AppInstalledRequest(
                    map
                )
            )

            // The timestamp is written only when the raw response reports success, so a failed
            // request leaves the previous sync time in place.
            if (response.raw.isSuccessful) {
                val preferences =
                    ApplicationContext.context.getSharedPreferences("USER_PREF", 0)

                preferences.edit()
                    .putLong("last_app_installed_sync", System.currentTimeMillis())
                    .apply()
            }

        } catch (e: Exception) {
            ErrorLogger.logError(e);
        }
    }

    private suspend fun getAppsToCheck() : List<String> {
        return try {
            // A null body and any exception both give an empty list.
            ApiClient.create(ErrorLogger.baseUrl).getApps().body ?: emptyList()
        } catch (e: Exception) {
            ErrorLogger.logError(e);
            emptyList()
        }
    }
}
