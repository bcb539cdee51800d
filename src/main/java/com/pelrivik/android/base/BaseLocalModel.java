package com.pelrivik.android.base;

import java.io.Serializable;

/**
 * Base of the models kept on the device (SPHelper.putObject stores them by Java serialization).
 */
public class BaseLocalModel implements Serializable {
}
