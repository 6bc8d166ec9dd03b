/*
 * Holds this package's custom C2D_MESSAGE permission name.
 */
package com.pelvarix.blackjack21;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelvarix.blackjack21.permission.C2D_MESSAGE";
    }
}
