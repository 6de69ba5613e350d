/*
 * Holds the data-binding variable id table; its only entry is _all, numbered 0.
 */
package com.altador.casttv;

public class BR {
    public static final int _all = 0;

    public BR() {
    }
}
