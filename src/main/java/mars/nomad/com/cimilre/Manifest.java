/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package mars.nomad.com.cimilre;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mars.nomad.com.cimilre.permission.C2D_MESSAGE";
    }
}
