package app.reactive;

/**
 * Base for QueueDisposable types that can be polled but never offered to; offer always throws.
 */
public abstract class ReadOnlyObserver<T> implements io.reactivex.rxjava3.operators.QueueDisposable<T> {
    
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
