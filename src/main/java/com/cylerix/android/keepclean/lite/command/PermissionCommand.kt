package com.cylerix.android.keepclean.lite.command

/**
 * Posted when the dangerous-permissions list is shown.
 */
class PermissionCommand(val shown: Boolean)
