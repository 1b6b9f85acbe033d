/*
 * Loads the available states from a bundled JSON asset and caches them in statesCache, reparsing
 * whenever the cache is null or holds no states. parseAssetField streams the asset and
 * deserializes one top-level field with the shared GsonHelper instance.
 */
package app.vaccination.states

import com.android.zero.common.ApplicationContext
import com.android.zero.vaccination.data.AvailableStates
import com.android.zero.vaccination.data.District
import com.google.gson.stream.JsonReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.HashMap

object StatesLoader {
    private const val FILE_STATES = "states.json"
    private const val FIELD_STATES = "states_data"

    @JvmField
    var statesCache: AvailableStates? = states

    // Reloads the states from the assets when the cache is missing or empty
    @JvmStatic
    val states: AvailableStates?
        get() {
            statesCache?.let {
                // A cache with zero states counts as missing; a failed parse leaves null, so the
                // next call tries again.
                if (it.states?.size!! <= 0) {
                    statesCache = parseAssetField(FIELD_STATES, AvailableStates::class.java, FILE_STATES) as AvailableStates?
                }
            } ?: run {
                statesCache = parseAssetField(FIELD_STATES, AvailableStates::class.java, FILE_STATES) as AvailableStates?
            }
            return statesCache
        }

    // Reads the top-level field [fieldName] of the asset [fileName]; null if it is absent or cannot be parsed
    @JvmStatic
    fun parseAssetField(fieldName: String, clazz: Class<*>, fileName: String): Any? {
        var value: Any? = null
        // open sits outside the try, so a missing asset throws rather than returning null; closing
        // jsonReader later also closes this stream.
        val inputStream = ApplicationContext.context.getAssets().open(fileName)
        val jsonReader = JsonReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
        try {
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                val name = jsonReader.nextName()
                if (fieldName == name) {
                    try {
                        value = GsonHelper.gson.fromJson<Any>(jsonReader, clazz)
                    } catch (e: Exception) {
                        // an unparseable field yields null
                    }
                    // Stops at the first field with this name; any later duplicate is never read.
                    break
                } else {
                    jsonReader.skipValue()
                }
            }
        } finally {
            jsonReader.close()
        }
        return value
    }

    @JvmField
    val districtCache: HashMap<Int, ArrayList<District>?> = HashMap<Int, ArrayList<District>?>()
}
