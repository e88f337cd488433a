/*
 * Binary byte-size constants; the class cannot be instantiated.
 */
package com.taltaza.doto.constant;

public class SizeLimits {

    public static final int KB = 1024;
    /**
     * 1024 × 1024 = 1,048,576 bytes.
     */
    public static final int MB = 1024 * KB;

    private SizeLimits() {
    }

}
