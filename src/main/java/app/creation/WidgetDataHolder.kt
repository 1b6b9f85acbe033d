/*
 * Holds one nullable, observable widget config for the whole process, which any component can set
 * or observe.
 */
package app.creation

import androidx.lifecycle.MutableLiveData
import com.android.zero.common.base.data.WidgetDataConfig

object WidgetDataHolder {
    val widgetConfigLiveData: MutableLiveData<WidgetDataConfig?> = MutableLiveData<WidgetDataConfig?>()
}
