/*
 * Reads one remote-config value as a boolean, number or string.
 */
package app.remoteconfig;

public interface ConfigValue {
    boolean asBoolean() throws IllegalArgumentException;

    double asDouble() throws IllegalArgumentException;

    int asInt();

    long asLong() throws IllegalArgumentException;

    String asString();
}
