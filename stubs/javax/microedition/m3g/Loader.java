/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

import java.io.IOException;

public class Loader {
    private Loader() {
    }

    /** Every file loads as one empty Group: a blank model. */
    public static Object3D[] load(String name) throws IOException {
        // Never throws, even for missing files.
        return new Object3D[] { new Group() };
    }
}
