package com.pelrivik.android.base;

/**
 * Base of the beans that the flow monitor lists and reports.
 */
public class BaseEventBean {
}
