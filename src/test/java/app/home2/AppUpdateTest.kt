package app.home2

import com.android.zero.AppTestRunner
import com.android.zero.AppLink
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** When the store reports an update (Play's fake update manager here), Home starts the flexible update flow (immediate_update is off). */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppUpdateTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun availableUpdateStartsTheFlexibleFlow() {
        val home = AppLink.open(null)
        val store = FakeAppUpdateManager(home)
        store.setUpdateAvailable(2)
        home.appUpdateManager = store
        // Home's check of the store's answer, as its onCreate registers it.
        @Suppress("UNCHECKED_CAST")
        store.appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(home, 0) as OnSuccessListener<AppUpdateInfo>)
        assertTrue(AppLink.idleUntil { store.isConfirmationDialogVisible })
        assertEquals(UpdateAvailability.UPDATE_AVAILABLE, store.appUpdateInfo.result.updateAvailability())
        assertEquals(AppUpdateType.FLEXIBLE, store.typeForUpdateInProgress)
    }
}
