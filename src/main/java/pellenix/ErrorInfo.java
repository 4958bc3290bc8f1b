/*
 * Holds an error's URI, message, line, column and offset for the ErrorLocator interface. The
 * public id, related node and related exception are always returned as null.
 */
package pellenix;

import errors.ErrorLocator;

final public class ErrorInfo implements ErrorLocator {
    private int column, line, offset;
    private String uri, message;

    /**
     * The no-argument form leaves uri and message null and line, column and offset at zero.
     */
    public ErrorInfo() {
    }

    @Override
    public String getPublicId() {
        return null;
    }

    @Override
    public int getLine() {
        return line;
    }

    @Override
    public int getColumn() {
        return column;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getRelatedNode() {
        return null;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public String getRelatedException() {
        return null;
    }

    public ErrorInfo(String uri, String message, int column, int line) {
        this(uri, message, column, line, -1);
    }
    public ErrorInfo(String uri, String message, int column, int line, int offset) {
        this.column = column;
        this.line = line;
        this.uri = uri;
        this.message = message;
        this.offset = offset;
    }
}
