/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.cylerix.android.keepclean.lite.command

class RestartNoteServiceCommand
