/*
 * Function object, set as the phone row's click handler, that calls requireLoginForPhone.
 */
package app.ui.quotes

object BioAction : () -> Unit {
    override fun invoke() {
       requireLoginForPhone()
    }
}
