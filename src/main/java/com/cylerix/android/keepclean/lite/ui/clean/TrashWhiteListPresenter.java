/*
 * Builds the white-list screen's data and tracks its check state. scanTrashGroups queries each of
 * the two trash types, turns every stored row into an unchecked child, and passes the groups to
 * the view if it is still attached. The select handlers keep each group's status in step with its
 * children: 0 none, 1 some, 2 all.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.content.Context;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.local.helper.TrashWhiteListInfoDaoHelper;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.cylerix.android.keepclean.lite.data.model.TrashWhiteListInfo;
import com.pelrivik.android.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the white-listed cache paths (trash type 1) and APKs (type 4) as groups, and keeps the
 * group and child check states. A child carries its row id in size, which is what the delete
 * dialog removes by.
 */
public class TrashWhiteListPresenter extends BasePresenter<TrashWhiteListContract.View> implements TrashWhiteListContract.Presenter {

    public TrashWhiteListPresenter(Context context, TrashWhiteListContract.View view) {
        super(context, view);
    }

    public void scanTrashGroups() {
        List<TrashGroup> groups = new ArrayList<>();
        // A type with no stored rows adds no group, so the view can receive an empty list.
        addGroup(groups, 1, mContext.getString(R.string.photo_153));
        addGroup(groups, 4, mContext.getString(R.string.photo_174));
        if (viewRef.get() != null) {
            viewRef.get().refreshTrashList(groups);
        }
    }

    private void addGroup(List<TrashGroup> groups, int trashType, String name) {
        List<TrashWhiteListInfo> infos = TrashWhiteListInfoDaoHelper.getInstance().query(trashType);
        if (infos == null || infos.isEmpty()) {
            return;
        }
        List<TrashChild> children = new ArrayList<>();
        for (TrashWhiteListInfo info : infos) {
            TrashChild child = new TrashChild();
            child.setName(info.getName());
            child.setPath(info.getPath());
            child.setPackageName(info.getPackageName());
            child.setTrashType(info.getTrashType());
            // The row id travels in size, not a byte count; these are the ids the delete dialog
            // removes.
            child.setSize(info.getId());
            child.setSelect(false);
            children.add(child);
        }
        TrashGroup group = new TrashGroup();
        group.setName(name);
        group.setType(trashType);
        group.setChildList(children);
        // totalSize is the row count; for example, three white-listed APKs give 3.
        group.setTotalSize(children.size());
        group.setStatus(0);
        groups.add(group);
    }

    public void onGroupSelectChanged(int groupPosition, boolean isChecked, TrashGroup group) {
        for (TrashChild child : group.childList) {
            child.setSelect(isChecked);
        }
        // Checking the header checks every child and sets 2; unchecking clears them all and sets
        // 0.
        group.setStatus(isChecked ? 2 : 0);
    }

    public void onChildSelectChanged(int groupPosition, int childPosition, boolean isChecked, TrashGroup group, TrashChild child) {
        if (child != null) {
            child.setSelect(isChecked);
        }
        int selected = 0;
        for (TrashChild item : group.childList) {
            if (item.isSelect()) {
                selected++;
            }
        }
        // Counted over all children after the change. With 3 children, 2 checked gives 1, 3 gives
        // 2, and none gives 0; an empty childList gives 0.
        group.setStatus(selected == 0 ? 0 : selected == group.childList.size() ? 2 : 1);
    }

    /**
     * Removes by path and package name, not by the row id the delete dialog uses.
     */
    public void removeWhiteListItem(String path, String packageName) {
        TrashWhiteListInfoDaoHelper.getInstance().remove(path, packageName);
    }
}
