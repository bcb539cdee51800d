package com.cylerix.android.keepclean.lite.ui.flow

/**
 * The delayed step-dialog task of [ShowFlowDialogConfirmAction]; its dismiss and continue
 * listeners reach the fragment through [dialogHost].
 */
abstract class FlowDialogScope(val dialogHost: ShowFlowDialogConfirmAction) : Runnable
