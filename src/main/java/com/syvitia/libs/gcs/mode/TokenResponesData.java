package com.syvitia.libs.gcs.mode;

/**
 * The data part of a TokenRespones reply; nothing reads its fields.
 */
public class TokenResponesData {
}
