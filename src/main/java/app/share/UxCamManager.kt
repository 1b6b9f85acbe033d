/*
 * Gates UXCam session recording on a remote config flag, a per-user session cap and a per-state
 * cap kept in one shared Firestore document. startRecordingIfEligible starts UXCam and counts
 * sessions in the "PERSIST_PREF" preferences. Once recording, captureState picks a state id, from
 * the saved address if present and otherwise from the caller, and reads the shared counts.
 * StateCountCallback then either stops the session when that state is over its cap, or marks the
 * state as captured and increments its Firestore counter.
 */
package app.share

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.home2.CompleteListener
import app.vaccination.states.GsonHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig

object UxCamManager {

    private val config = UXConfig.Builder("YOUR_UXCAM_APP_KEY")
        .enableMultiSessionRecord(true)
        .enableCrashHandling(true)
        .enableAutomaticScreenNameTagging(false)
        .build()

    /**
     * Runs on first access to UxCamManager, so the guest id is set as the UXCam identity before
     * any session starts.
     */
    init {
        UXCam.setUserIdentity(UserPrefs.getOrCreateGuestId(ApplicationContext.context))
    }

    fun startRecordingIfEligible() {
        // Returning early here keeps one running session from being counted twice.
        if(UXCam.isRecording()){
            return
        }
        Log.d("UXCAM","isEligible to Record - ${isEligibleToRecord()}")
        if (FirebaseRemoteConfigUtil.getUXCamConfig()?.recordSessions == true && isEligibleToRecord()) {
            Log.d("UXCAM","Recording Session")
            // The flag is stored before the session starts, and the counter is raised only after
            // the start call, so a first recorded session moves "count_ux_cam_session" from 0 to
            // 1.
            session.edit().putBoolean("should_record_ux_cam",true).apply()
            UXCam.startWithConfiguration(config)
            // count this recorded session
            session.edit().putInt(
                "count_ux_cam_session",
                session.getInt("count_ux_cam_session",0)+1
            ).apply()
        }
    }

    private val session: SharedPreferences
        get() = ApplicationContext.context
            .getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)

    fun captureState(currentState: String) {
        if (!UXCam.isRecording()) return

        // Once StateCountCallback has set this flag, later calls do nothing, so a state is counted
        // at most once while the flag stays true.
        if(session.getBoolean("state_captured_ux_cam",false)){
            return
        }
        val addressDataJson = ApplicationContext.context
            .getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            .getString("ADDRESS_DATA", "")

        // A missing or empty saved address gives null, which makes the code below fall back to
        // currentState.
        val addressDataSet: GeocoderDataSet? = if (addressDataJson.isNullOrEmpty()) {
            null
        } else {
            GsonHelper.fromJson(addressDataJson, GeocoderDataSet::class.java)
        }


        // If any link from the address to the state id is null, the state passed in by the caller
        // is counted instead.
        addressDataSet?.geoLocation?.state?.id?.let {
            getStateCount(state = it)
        } ?: getStateCount(state = currentState)

    }

    fun isEligibleToRecord(): Boolean {
        val shouldRecord = UserPrefs.getPersistPrefs(ApplicationContext.context)
            .getBoolean("should_record_ux_cam", false)
        val config = FirebaseRemoteConfigUtil.getUXCamConfig()
        // With the flag set, the user stays eligible while the count is below maxSessionPerUser.
        // With a cap of 3, counts 0 to 2 pass and 3 fails. A missing config gives a cap of 0, so
        // no session passes.
        return if (shouldRecord) {
            val count = UserPrefs.getPersistPrefs(ApplicationContext.context)
                .getInt("count_ux_cam_session",0)
            count < (config?.maxSessionPerUser?:0)
        } else {
            val stateId = UserPrefs.getAddressData()?.geoLocation?.state?.id
            // Because && short-circuits, setRecordUxCam(true) runs only when there is no state id
            // and uXCamEligible is true.
            stateId.isNullOrEmpty() && FirebaseRemoteConfigUtil.uXCamEligible && true.also {
                UserPrefs.setRecordUxCam(it)
            }
        }
    }

    private fun getStateCount(state: String) {

        val stateCallback = StateCountCallback(
            stateId = state)
        val firestore = FirebaseFirestore.getInstance()
        // Turns off Firestore's on-disk cache before the read below.
        firestore.firestoreSettings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(false)
            .build()
        firestore.collection("uxcam").document("states").get()
            .addOnCompleteListener(CompleteListener(stateCallback, 1) as OnCompleteListener<DocumentSnapshot>)
    }

    class StateCountCallback(private val stateId: String) : DataCallback {
        override fun onResult(data: Map<String, Any?>?) {
            // A state with no entry in the document counts as 0.
            val currentCount = data?.get(stateId) as Long?
            val config = FirebaseRemoteConfigUtil.getUXCamConfig()
            val maxSessionPerState = config?.maxSessionPerState ?: 0

            val newCount = (currentCount ?: 0L) + 1

            // With maxSessionPerState 100, a stored 100 becomes 101 and stops the session, while
            // 99 becomes 100 and goes on.
            if (newCount > maxSessionPerState) {
                Log.d("UXCAM","Session Stopped")
                session.edit().putBoolean("should_record_ux_cam",false).apply()
                UXCam.stopSessionAndUploadData()
            }else{
                // commit() writes the flag at once, before the increment is sent.
                session.edit().putBoolean("state_captured_ux_cam", true).commit()
                val listener = UpdateResultListener()
                // FieldValue.increment is applied on the server, so two clients updating at the
                // same time both add their count.
                FirebaseFirestore.getInstance().collection("uxcam").document("states")
                    .update(hashMapOf<String, Any>(stateId to FieldValue.increment(1)))
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            listener.onSuccess()
                        } else {
                            listener.onFailure(task.exception?.message ?: "")
                        }
                    }
            }


        }

        /**
         * A failed read leaves recording and both flags unchanged.
         */
        override fun onFailure(errorMessage: String) {
        }

        class UpdateResultListener : PermissionCallback {
            override fun onSuccess() {
            }

            override fun onFailure(errorMessage: String) {
            }
        }

    }
}
