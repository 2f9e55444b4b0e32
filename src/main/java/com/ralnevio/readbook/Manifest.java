/*
 * Declares the app's custom push-message permission name as a string constant.
 */
package com.ralnevio.readbook;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.pelritec.xs.permission.JPUSH_MESSAGE";
    }
}
