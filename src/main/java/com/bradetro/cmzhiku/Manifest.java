/*
 * Holds the app's custom permission name as a string constant.
 */
package com.bradetro.cmzhiku;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bradetro.cmzhiku.permission.JPUSH_MESSAGE";
    }
}
