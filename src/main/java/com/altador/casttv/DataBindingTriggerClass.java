/*
 * Empty class with a single no-argument constructor and no members.
 */
package com.altador.casttv;

public class DataBindingTriggerClass {
    public DataBindingTriggerClass() {
    }
}
