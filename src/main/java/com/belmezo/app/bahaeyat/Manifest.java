/*
 * Holds the name of one custom permission as a compile-time constant.
 */
package com.belmezo.app.bahaeyat;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.belmezo.app.bahaeyat.permission.C2D_MESSAGE";
    }
}
