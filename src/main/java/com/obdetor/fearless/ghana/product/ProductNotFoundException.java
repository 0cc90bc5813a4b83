/*
 * Unchecked error raised when no product matches a requested id.
 */
package com.obdetor.fearless.ghana.product;

public class ProductNotFoundException extends RuntimeException {
    public ProductNotFoundException(String message) {
        super(message);
    }
}
