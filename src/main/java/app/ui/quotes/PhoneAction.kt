/*
 * Function object, set as the address row's click handler, that calls requireLoginForAddress.
 */
package app.ui.quotes

object PhoneAction : () -> Unit {
    override fun invoke() {
     requireLoginForAddress()
    }
}
