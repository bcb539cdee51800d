/*
 * Contract for the cleaning result screen; View adds nothing to IBaseView.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import com.pelrivik.android.base.IBaseView;

/**
 * @描述 清理结果
 */
public interface TrashCleanResultContract {

    interface View extends IBaseView<Object> {

    }
}
