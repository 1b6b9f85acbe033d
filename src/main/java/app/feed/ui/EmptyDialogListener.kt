/*
 * Confirm listener that does nothing on either the negative or the positive click.
 */
package app.feed.ui

import app.cards.GenericBottomSheet

class EmptyDialogListener : GenericBottomSheet.ConfirmListener {
    override fun oNegativeClick() {
    }

    override fun oPositiveClick() {
    }
}
