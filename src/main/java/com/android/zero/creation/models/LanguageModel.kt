/*
 * Pairs a language name with its language code, and equality compares both.
 */
package com.android.zero.creation.models

data class LanguageModel(val languageName: String, val languageCode: String)
