package androidx.databinding;

/**
 * The data-binding component interface that the data-binding compiler writes for the app. It
 * lists a getter per class holding instance binding adapters; the app's layouts use only static
 * adapters, so it has none.
 */
public interface DataBindingComponent {
}
