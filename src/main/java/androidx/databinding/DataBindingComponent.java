package androidx.databinding;

/**
 * The component interface the data binding compiler generates for an application. The app
 * declares no instance binding adapters, so the interface has no getters; the generated bindings
 * only pass it through.
 */
public interface DataBindingComponent {
}
