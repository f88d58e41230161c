/*
 * Holds the app's C2D_MESSAGE permission name as a string constant inside a nested permission
 * class.
 */
package bralaLin.MainMenu.NCL;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "bralaLin.MainMenu.NCL.permission.C2D_MESSAGE";
    }
}
