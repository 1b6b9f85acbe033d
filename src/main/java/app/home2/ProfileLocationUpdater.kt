package app.home2

import android.os.Handler
import android.os.Looper
import androidx.room.c_2
import com.android.zero.HomeActivity

class ProfileLocationUpdater(private val activity: HomeActivity) {
    fun update() {
        // Runs on the main thread three seconds later, whichever thread calls update.
        Handler(Looper.getMainLooper()).postDelayed(c_2(activity, 2), 3000)
    }
}
