/*
 * Three singleton cases in a sealed hierarchy, so a when over them needs no else branch.
 */
package com.android.zero.data

sealed class SendButtonAction {
    object EMOJI : SendButtonAction()
    object SEND : SendButtonAction()
    object KEYBOARD : SendButtonAction()
}
