package com.yymobile.core;

/** A core's failure: a code and a message. */
public class CoreError {

    public int code;
    public String message;

    public CoreError(int code, String message) {
        // Both fields stay public and mutable after construction.
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // A null message prints as "null" through string concatenation.
        return "CoreError{code=" + code + ", message=" + message + "}";
    }
}
