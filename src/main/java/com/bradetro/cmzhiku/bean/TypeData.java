/*
 * Serializable base class carrying an int type code, which subclasses such as LessonBean use to
 * mark the kind of row.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class TypeData implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
