/*
 * Holds the C2D_MESSAGE permission name as a string constant under the app's package prefix.
 */
package prod.lemondev.gralpy;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "prod.lemondev.gralpy.permission.C2D_MESSAGE";
    }
}
