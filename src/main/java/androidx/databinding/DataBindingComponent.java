package androidx.databinding;

/**
 * The app's binding component. The project's binding adapters are all static, so it hands out
 * no adapter instances.
 */
public interface DataBindingComponent {
}
