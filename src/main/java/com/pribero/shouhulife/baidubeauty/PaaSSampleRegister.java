package com.pribero.shouhulife.baidubeauty;

/**
 * Process-wide registration of the AR sample abilities, cleared when the application ends.
 */
public class PaaSSampleRegister {

    /**
     * The AR engine stand-in keeps no process-wide registration, so there is nothing to clear.
     */
    public static void reset() {
    }
}
