/*
 * Constant ids for data-binding fields, with _all set to 0.
 */
package com.bradezo.likeboost;

public class BR {
    public static final int _all = 0;
    public static final int data = 1;
}
