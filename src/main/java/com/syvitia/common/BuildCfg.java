package com.syvitia.common;

/**
 * Build flags of the shared libraries.
 */
public class BuildCfg {
    public static boolean DEBUG = false;
}
