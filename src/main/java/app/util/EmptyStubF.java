/*
 * Declares an empty, final class in this package with no declared members.
 */
package app.util;

public final class EmptyStubF {}
