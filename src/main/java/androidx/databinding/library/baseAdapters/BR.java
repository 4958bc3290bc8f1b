package androidx.databinding.library.baseAdapters;

/**
 * Binding variable ids of the data binding adapters library; it declares none but the whole-object
 * id.
 */
public class BR {
    public static final int _all = 0;
}
