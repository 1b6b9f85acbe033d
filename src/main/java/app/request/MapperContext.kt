package app.request

import android.content.Context

/** What an app.fetch.Mapper may need besides the value: the Android context to resolve resources with. */
class MapperContext(val androidContext: Context)
