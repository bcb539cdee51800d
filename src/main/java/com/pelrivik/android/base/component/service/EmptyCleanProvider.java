/*
 * Fallback ICleanProvider that ComponentFactory supplies when none is registered. Both methods
 * ignore their arguments and do nothing.
 */
package com.pelrivik.android.base.component.service;

import android.content.Context;

public class EmptyCleanProvider implements ICleanProvider {

    @Override
    public void startCleanActivity(Context context) {

    }

    @Override
    public void startCleanWithRange(Context context, int clean_garbage, int clean_memory, int clean_cpu, int clean_network) {


    }

}
