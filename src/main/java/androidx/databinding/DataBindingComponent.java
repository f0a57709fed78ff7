package androidx.databinding;

/**
 * The binding component the binding compiler writes for the app: it lists the instance binding
 * adapters, of which the app's bindings use none.
 */
public interface DataBindingComponent {
}
