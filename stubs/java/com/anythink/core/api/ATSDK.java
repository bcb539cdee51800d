package com.anythink.core.api;

import java.util.Map;

/**
 * Stand-in for the TopOn/AnyThink ad SDK entry point (not rebuilt): keeps the custom targeting
 * map the app hands in, which no ad request ever uses.
 */
public class ATSDK {
    private static Map<String, Object> customMap;

    public static void initCustomMap(Map<String, Object> map) {
        customMap = map;
    }
}
