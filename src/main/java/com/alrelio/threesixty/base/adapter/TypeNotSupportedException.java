/*
 * Unchecked exception for an unsupported type, which can only be created through the static create
 * method because its constructor is private.
 */
package com.alrelio.threesixty.base.adapter;

public class TypeNotSupportedException extends RuntimeException {

    private TypeNotSupportedException(String message) {
        super(message);
    }

    public static TypeNotSupportedException create(String message) {
        return new TypeNotSupportedException(message);
    }

}
