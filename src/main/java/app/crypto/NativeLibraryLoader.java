package app.crypto;

import com.facebook.crypto.exception.CryptoInitializationException;

/**
 * Abstraction over native library loading so callers can swap how libraries are brought in.
 */
public interface NativeLibraryLoader {
    /**
     * Loads the native libraries.
     *
     * @throws CryptoInitializationException if a library fails to load.
     */
    void load() throws CryptoInitializationException;
}
