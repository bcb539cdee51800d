package com.syvitia.libs.statistics.event;

/**
 * The type of BaseEvent's failRetry field; nothing in this app sets or reads it.
 */
public class EvenFailRetry {
}
