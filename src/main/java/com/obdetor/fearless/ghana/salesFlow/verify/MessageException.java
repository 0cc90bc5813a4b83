/*
 * Checked exception carrying a message and, optionally, the cause behind it.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

public class MessageException extends Exception {

    public MessageException(String message, Throwable t) {
        super(message, t);
    }

    public MessageException(String string) {
        super(string);

    }
}
