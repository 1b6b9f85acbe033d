package app.widgetview

import com.android.zero.viewmodels.CommonViewModel

/**
 * Posted by startCarousel only when at least one item's first media is a video, so the skip loop
 * below can always reach one.
 */
class MediaCarouselAdvancer(val view: ProductsCardView) : Runnable {

    override fun run() {
        // Skip past items whose first media is an image, stopping at the next video
        while (this.view.cardConfig?.data?.items?.get(this.view.currentIndex)?.mediaItems?.firstOrNull()?.isVideo() == false) {
            // Wraps past the last item, e.g. index 3 with 4 items becomes 0. A null item list
            // divides by 1, which gives 0.
            this.view.currentIndex = (this.view.currentIndex + 1) % (this.view.cardConfig?.data?.items?.size
                ?: 1)
        }
        // Stop if this card is no longer the centred one
        if (CommonViewModel.getLatestCenteredCard() != this.view.cardConfig?.id) {
            return
        }
        // Only indices 0 to 3 have a player. Any other index plays nothing but still advances.
        when (this.view.currentIndex) {
            0 -> ProductsCardView.bindingOf(this.view).mediaOne.playVideo()
            1 -> ProductsCardView.bindingOf(this.view).mediaTwo.playVideo()
            2 -> ProductsCardView.bindingOf(this.view).mediaThree.playVideo()
            3 -> ProductsCardView.bindingOf(this.view).mediaFour.playVideo()
        }
        this.view.currentIndex = (this.view.currentIndex + 1) % (this.view.cardConfig?.data?.items?.size
            ?: 1)
        // Reposts itself every 5 seconds until onCenteredCardChanged or onDetachedFromWindow
        // removes it.
        this.view.postDelayed(this, 5000L)

    }
}
