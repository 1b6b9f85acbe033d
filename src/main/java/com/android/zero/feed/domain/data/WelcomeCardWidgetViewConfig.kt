/*
 * Welcome card widget view config with the fixed view type 136. Its key is the data config's id,
 * which may be null.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.WelcomeCardWidgetDataConfig

class WelcomeCardWidgetViewConfig(
    val welcomeCardDataConfig: WelcomeCardWidgetDataConfig
): WidgetViewConfig(){
    override fun getTypeInt(): Int = 136

    override fun getKey(): String? = welcomeCardDataConfig.id
}
