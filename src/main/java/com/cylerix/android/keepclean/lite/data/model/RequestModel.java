/*
 * Empty subclass of `BaseRequestModel` that adds no fields.
 */
package com.cylerix.android.keepclean.lite.data.model;

public class RequestModel extends BaseRequestModel {
}
