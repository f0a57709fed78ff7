package androidx.databinding;

/**
 * The binding component the binding compiler writes in the app: it lists the instance binding
 * adapters. The app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
