/*
 * Declares one top-level constant holding a deep link URL.
 */
package com.android.zero.data

const val composeStringDeepLink ="https://deeplink.example/CvCu"
