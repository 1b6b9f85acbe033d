/*
 * A Compose dispose result that detaches the observer from its LiveData when the effect leaves
 * composition, so it stops receiving updates.
 */
package paymentstatus

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveDataObserverDisposable<T>(
    private val liveData: MutableLiveData<T>,
    private val observer: Observer<in T>
) : DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
