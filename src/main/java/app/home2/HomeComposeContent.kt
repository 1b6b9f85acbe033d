package app.home2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.evreno.UserCardView
import com.android.zero.HomeActivity

class HomeComposeContent(private val activity: HomeActivity) : Function2<Composer, Int, kotlin.Unit> {

    /**
     * Skips the whole group when the composer is skipping and the change flags allow it. Otherwise
     * it renders the user card.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.skipping) {
            // Trace start and end are each emitted only while tracing is in progress, so they stay
            // paired.
            if (isTraceInProgress()) {
                traceEventStart(401045659, changed, -1, "com.android.zero.HomeActivity.addUserViewForFFMPEG.<anonymous>.<anonymous> (HomeActivity.kt:553)")
            }

            UserCardView(
                activity.quoteViewModel,
                composer,
                8
            )


            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
