/*
 * Class built from two nullable Long arguments named used and free.
 */
package com.cylerix.android.keepclean.lite.command

class AllFlowStartCommand(used: Long?,free:Long?)
