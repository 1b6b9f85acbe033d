package com.android.zero.onboard.repos

import android.content.Context
import android.provider.ContactsContract
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.net.gzip.BaseRemoteDataSource
import com.android.zero.onboard.models.SyncContactData

/**
 * One-off job queued by SyncContactFragment once contact access is granted: reads the phone's
 * contacts and uploads them through BaseRemoteDataSource.uploadContactDetails. An upload that
 * fails, or a read that throws (e.g. permission revoked), ends the work as failed.
 */
class SyncContactWorker(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val contacts = try {
            readContacts()
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.failure()
        }
        if (contacts.isEmpty()) return Result.success()
        return if (BaseRemoteDataSource.uploadContactDetails(contacts)) Result.success() else Result.failure()
    }

    // One entry per distinct number; the country code is left to the server.
    private fun readContacts(): List<SyncContactData> {
        val contacts = LinkedHashMap<String, SyncContactData>()
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            null, null, null
        )?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            while (cursor.moveToNext()) {
                val number = cursor.getString(numberIndex)?.filter { it.isDigit() || it == '+' }
                if (number.isNullOrEmpty()) continue
                contacts[number] = SyncContactData(cursor.getString(nameIndex), number, null)
            }
        }
        return contacts.values.toList()
    }
}
