/*
 * Immutable pair of a name and a dial string, both stored exactly as given.
 */
package com.ralberel.sli.model;

public class CallInfo {
    private final String name;
    private final String dialString;

    public CallInfo(String name, String dialString) {
        this.name = name;
        this.dialString = dialString;
    }

    public String getName() {
        return name;
    }

    public String getDialString() {
        return dialString;
    }
}
