/*
 * Class built from two nullable Long arguments named used and free.
 */
package com.cylerix.android.keepclean.lite.command

class AllFlowCommand(used: Long?,free:Long?)
