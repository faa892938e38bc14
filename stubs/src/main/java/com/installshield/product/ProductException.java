// Stand-in for the installer engine: a failed product action.
package com.installshield.product;

public class ProductException extends Exception {

    public ProductException(String message) {
        super(message);
    }
}
