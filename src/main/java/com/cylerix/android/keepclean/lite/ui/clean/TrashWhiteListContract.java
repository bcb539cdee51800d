/*
 * Pairs a presenter that declares no methods with a view that receives grouped white-list rows or
 * an error.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.pelrivik.android.base.IBaseView;

import java.util.List;

/**
 * Contract of the white-list screen.
 */
public interface TrashWhiteListContract {

    interface Presenter {

    }

    interface View extends IBaseView<Presenter> {

        void refreshTrashList(List<TrashGroup> list);

        void showError();
    }
}
