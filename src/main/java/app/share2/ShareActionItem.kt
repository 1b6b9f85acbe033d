/*
 * Share sheet entry holding resource ids for its label, icon and colors, plus its action.
 */
package app.share2

data class ShareActionItem(
    val title: Int,
    val icon: Int,
    val bgColor: Int,
    val tintColor: Int? = null,
    val actionType: ShareAction
)
