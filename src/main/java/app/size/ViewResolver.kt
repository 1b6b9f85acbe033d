package app.size

import android.view.View

/**
 * A size resolver tied to a view; subtractPadding is part of its equality.
 */
interface ViewResolver<T : View> : SizeResolver {

    val view: T

    val subtractPadding: Boolean
}
