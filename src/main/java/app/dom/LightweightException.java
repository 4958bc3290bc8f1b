package app.dom;

/**
 * Exception that skips capturing a stack trace.
 */
@SuppressWarnings("serial")
class LightweightException extends RuntimeException {

    /**
     * Returning this without filling in the trace keeps construction cheap, so thrown instances
     * carry an empty stack trace.
     */
    @Override
    public Throwable fillInStackTrace() {
	return this;
    }
}
