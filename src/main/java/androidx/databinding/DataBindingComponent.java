package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for an app. This app declares no
 * binding adapters that need an instance, so the interface has no getters; the binding classes and
 * DataBindingUtil only pass it along.
 */
public interface DataBindingComponent {
}
