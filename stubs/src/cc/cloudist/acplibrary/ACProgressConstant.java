// Stand-in for the ACProgressLite library (not served by any registry): only the constant this app
// uses.
package cc.cloudist.acplibrary;

public class ACProgressConstant {
    /** The pie fills by itself, round after round, while the dialog shows. */
    public static final int PIE_AUTO_UPDATE = 1;
}
