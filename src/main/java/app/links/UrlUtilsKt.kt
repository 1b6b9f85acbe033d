/*
 * String helpers for URL query strings: appending a raw query, adding UTM parameters the URL
 * lacks, and reading one parameter by plain splitting.
 */
@file:JvmName("UrlUtilsKt")

package app.links

import android.net.Uri
import android.text.TextUtils
import app.helpers.reportException

fun String.appendQuery(appendQuery: String): String {
    var url = this
    if (TextUtils.isEmpty(appendQuery)) return url

    try {
        val uri = Uri.parse(url)
        val queryParameterNames = uri.queryParameterNames
        // With no parsed parameters the query starts with '?'. Otherwise it is added with '&',
        // unless that exact text already appears; for example, "a=1" on "x?a=1&b=2" is skipped.
        if (queryParameterNames.isEmpty()) {
            url += "?$appendQuery"
        } else if (!url.contains(appendQuery)) {
            url += "&$appendQuery"
        }
    } catch (e: Exception) {
        e.reportException()
    }

    return url
}

fun String.addUtmParams(
    utmSource: String? = null,
    utmMedium: String? = null,
    utmOrigin: String? = null,
    utmCampaign: String? = null
): String {
    val uri = Uri.parse(this)
    val queryParameterNames = uri.queryParameterNames
    val bundleOverride = mapOf(
        "utm_source" to utmSource,
        "utm_medium" to utmMedium,
        "utm_origin" to utmOrigin,
        "utm_campaign" to utmCampaign
    ).filter { !it.value.isNullOrEmpty() }
    if (bundleOverride.isEmpty())
        return this
    // Keys already in the URL keep their values. For "p?utm_source=x" with source and medium
    // given, only utm_medium is added.
    val paramsToAdd = bundleOverride.filter { !queryParameterNames.contains(it.key) }
    if (paramsToAdd.isEmpty())
        return this

    val objectStringBuilder = paramsToAdd.entries
        .joinToString(separator = "&", transform = UrlQueryEntryEncoder)
    return "$this${if (this.contains("?")) "&" else "?"}$objectStringBuilder"
}

fun String.getQueryParameter(parameterKey: String?): String? {
    val query = if (this.contains("?")) {
        this.substringAfter("?")
    } else this

    for (pair in query.split("&")) {
        val keyvalue = pair.split("=")
        // Pairs without exactly one '=' are skipped, so "a=b=c" and a bare "flag" never match.
        // Matched values come back still percent-encoded.
        if (keyvalue.size == 2) {
            val (key, value) = keyvalue[0] to keyvalue[1]
            if (key == parameterKey)
                return value
        }
    }

    return null
}
