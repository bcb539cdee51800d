/*
 * Carries a path string, fixed at construction and read-only.
 */
package com.cylerix.android.keepclean.lite.command

class ScanningCommand(val path: String)
