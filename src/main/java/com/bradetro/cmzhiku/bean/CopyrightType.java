/*
 * Pairs a display name with an int type, both set at construction; only the name has a getter.
 */
package com.bradetro.cmzhiku.bean;

public class CopyrightType {

    private String name;

    private int type;

    public CopyrightType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
