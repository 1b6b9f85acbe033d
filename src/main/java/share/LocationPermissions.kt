package share

import android.Manifest

/** The location permissions the app asks for together; either one is enough to look up a location. */
object LocationPermissions {
    val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
