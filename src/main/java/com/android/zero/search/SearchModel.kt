/*
 * Gson model for the search response, holding its "data" object.
 */
package com.android.zero.search

import com.google.gson.annotations.SerializedName

data class SearchModel(@SerializedName("data")
                       val `data`: Data)
