/*
 * No-op name callback, so the entered name is ignored here.
 */
package com.android.zero.follow_connect

val NameTextCallback = { name: String -> };
