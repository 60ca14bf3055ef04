/*
 * Exposes one permission name as a constant in a nested permission class.
 */
package com.renvodor.myphotoframe;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.prilevio.carphotoframes_photoeditor.permission.C2D_MESSAGE";
    }
}
