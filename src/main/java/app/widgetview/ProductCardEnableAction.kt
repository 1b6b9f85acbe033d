package app.widgetview

class ProductCardEnableAction(private val owner: ProductCardView) : () -> Unit {

    /**
     * Re-enables the share button and restores its opacity.
     */
    override operator fun invoke() {
        // Undoes the disabled, faded state set while a share is pending.
        owner.binding.shareButton.isClickable = true
        owner.binding.shareButton.alpha = 1f
    }
}
