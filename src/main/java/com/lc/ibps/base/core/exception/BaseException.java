/*
 * Unchecked exception whose message is a format template filled with the given arguments.
 */
package com.lc.ibps.base.core.exception;

public class BaseException extends RuntimeException {
    public BaseException(int state, String message, Object[] args) {
        super(String.format(message, args));
    }
}
