/*
 * Shared string constants for request keys and route names; each value equals its own name, except
 * slash, which is the URL path separator.
 */
package com.android.shuru.live.network

const val feedUrl:String = "feedUrl"
const val otp:String="otp"
const val uid: String = "uid"
const val countryCode: String = "countryCode"
const val phoneNumber: String = "phoneNumber"
const val token: String = "token"
const val complainPage = "complainPage"
const val id: String = "id"
const val title: String = "title"
const val src: String = "src"
const val type: String = "type"

const val pageView: String = "pageView"
const val slash: String = "/"
