/*
 * Loads the native libraries listed in LIBRARIES at most once, under a lock, and remembers whether
 * every load succeeded. A later call returns the cached outcome without retrying. load() turns a
 * failed outcome into a CryptoInitializationException carrying the UnsatisfiedLinkError caught on
 * the first attempt.
 */
package app.crypto;

import com.facebook.crypto.exception.CryptoInitializationException;

import java.util.ArrayList;

/**
 * Loads the conceal native library on first use and keeps the outcome.
 */
public class ConcealLibraryLoader implements NativeLibraryLoader {
    private static final ArrayList<String> LIBRARIES = new ArrayList<String>() {{
        add("conceal");
    }};

    /**
     * Stays true until the first load attempt finishes, after which loadLibraries returns the
     * cached result.
     */
    private boolean initialized = true;
    private boolean loaded = false;
    private volatile UnsatisfiedLinkError loadError = null;

    private synchronized boolean loadLibraries() {
        if (!initialized) {
            return loaded;
        }

        try {
            for (String library : LIBRARIES) {
                System.loadLibrary(library);
            }
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loadError = e;
            loaded = false;
        }

        initialized = false;

        return loaded;
    }

    @Override
    public synchronized void load() throws CryptoInitializationException {
        if (!loadLibraries()) {
            throw new CryptoInitializationException(loadError);
        }
    }
}
