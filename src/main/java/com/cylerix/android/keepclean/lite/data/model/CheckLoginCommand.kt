/*
 * Carries no data; as a plain class, instances compare by identity.
 */
package com.cylerix.android.keepclean.lite.data.model

class CheckLoginCommand
