package app.notifications2

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.app.Service
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.IBinder

/**
 * The service Android binds to run CronSyncAdapter, the pull's sync adapter, for the account and
 * periodic sync HomeActivity sets up (res/xml/cron_sync_adapter.xml).
 */
class CronSyncService : Service() {
    override fun onBind(intent: Intent?): IBinder = adapter(applicationContext).syncAdapterBinder

    companion object {
        private var adapter: CronSyncAdapter? = null

        @Synchronized
        private fun adapter(context: Context): CronSyncAdapter =
            adapter ?: CronSyncAdapter(context, true).also { adapter = it }
    }
}

/**
 * The authenticator of the app's own account type, which Android needs before the account that
 * carries the sync can be added. The account has no credentials: every request is refused.
 */
class CronAuthenticatorService : Service() {
    override fun onBind(intent: Intent?): IBinder = Authenticator(this).iBinder

    private class Authenticator(context: Context) : AbstractAccountAuthenticator(context) {
        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null
        override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
                                requiredFeatures: Array<out String>?, options: Bundle?): Bundle? = null
        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null
        override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?,
                                  options: Bundle?): Bundle? = null
        override fun getAuthTokenLabel(authTokenType: String?): String? = null
        override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?,
                                       options: Bundle?): Bundle? = null
        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle? = null
    }
}

/**
 * The content provider of the sync's authority: the sync moves no data through it (the pull fetches
 * from the backend), but Android runs a sync adapter only for an authority a provider holds.
 */
class CronSyncProvider : ContentProvider() {
    override fun onCreate(): Boolean = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
