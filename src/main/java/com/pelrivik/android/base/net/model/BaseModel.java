package com.pelrivik.android.base.net.model;

import java.io.Serializable;

/**
 * Base of the server reply models that Gson fills.
 */
public class BaseModel implements Serializable {
}
