/*
 * Command object built from a trickle monitor time that keeps no state.
 */
package com.cylerix.android.battery.command;

public class TrickleCommand {
    public TrickleCommand(int trickleMonitorTime) {
    }
}
