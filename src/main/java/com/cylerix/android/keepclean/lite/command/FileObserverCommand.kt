package com.cylerix.android.keepclean.lite.command

/**
 * Posted when the user comes back from the usage-access settings screen.
 */
class FileObserverCommand
