/*
 * Four singleton cases in a sealed hierarchy, so a when over them needs no else branch.
 */
package com.android.zero.data

sealed class SupportAction {
    object Call : SupportAction()
    object SWR : SupportAction()
    object FTA : SupportAction()
    object FTP : SupportAction()
}
