/*
 * Holds the selection state behind the APK management screen and drives its load, select and
 * delete flow. loadData scans on an IO thread, splits the found packages into an installed group
 * and a not-installed group via buildGroups, and reports back on the main thread. toggleGroup and
 * toggleChild then keep selectedSize, selectedPaths and each group's chosen size and status (0
 * none, 1 some, 2 all) in step. showDeleteDialog hands selectedPaths to a delete dialog, whose
 * callback removes deleted entries from the groups and the totals.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.ApkInfo;
import com.cylerix.android.keepclean.lite.data.model.ApkTrash;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.cylerix.android.keepclean.lite.ui.clean.TrashCleanGlobalManager;
import com.cylerix.android.keepclean.lite.ui.dialog.LargeFileDeleteDialog;
import com.cylerix.android.keepclean.lite.utils.CleanUtils;
import com.cylerix.android.keepclean.lite.utils.ToastUtils;
import com.pelrivik.android.base.BasePresenter;
import com.pelrivik.android.base.utils.PermissionsHelper;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApkManagePresenter extends BasePresenter<ApkManageContract.View> implements
    ApkManageContract.Presenter {

  /**
   * Groups shown in the list; buildGroups fills it, and the delete callback prunes it.
   */
  private List<TrashGroup> groups = new ArrayList<>();
  /**
   * Total bytes of the currently selected children across all groups; it is pushed to the view
   * after every change.
   */
  private long selectedSize;
  /**
   * Paths passed to the delete dialog; addPath keeps it free of duplicates.
   */
  private List<String> selectedPaths = new ArrayList<>();
  private ApkTrash apkTrash;
  /**
   * Set only when the matching group is non-empty, so an empty category keeps its previous value,
   * which is zero at first.
   */
  private int installedCount;
  private int notInstalledCount;

  public ApkManagePresenter(Context context, ApkManageContract.View view) {
    super(context, view);
  }

  /**
   * Returns false when the scan found no APKs and leaves groups untouched. Otherwise each APK
   * becomes an unselected child, sorted by install state, and only non-empty groups are added,
   * with the installed group first.
   */
  private boolean buildGroups() {
    if (apkTrash == null || apkTrash.getFileList() == null || apkTrash.getFileList().isEmpty()) {
      return false;
    }

    TrashGroup installedGroup = new TrashGroup();
    List<TrashChild> installedChildList = new ArrayList<>();
    TrashGroup uninstalledGroup = new TrashGroup();
    List<TrashChild> uninstalledChildList = new ArrayList<>();

    for (ApkInfo apkInfo : apkTrash.getFileList()) {
      TrashChild trashChild = new TrashChild();
      trashChild.setApkInfo(apkInfo);
      trashChild.setPath(apkInfo.getPath());
      trashChild.setSize(apkInfo.getSize());
      trashChild.setSelect(false);

      if (apkInfo.isInstalled()) {
        installedChildList.add(trashChild);

      } else {
        uninstalledChildList.add(trashChild);
      }
    }

    if (!installedChildList.isEmpty()) {
      installedCount = installedChildList.size();
      setupGroup(installedGroup, R.string.apk_installed, installedChildList);
      groups.add(installedGroup);
    }

    if (!uninstalledChildList.isEmpty()) {
      notInstalledCount = uninstalledChildList.size();
      setupGroup(uninstalledGroup, R.string.apk_not_installed, uninstalledChildList);
      groups.add(uninstalledGroup);
    }

    return true;
  }

  private void touchFileLengths() {
    for (String path : selectedPaths) {
      File file = new File(path);
      file.length();
    }
  }

  @Override
  public void showDeleteDialog() {
    UpEventUtil.reportEventWithContext("AppManage_ApkManagement_Delete_Deleting_Show", mContext);
    LargeFileDeleteDialog dialog = new LargeFileDeleteDialog();
    dialog.setCompleteListener(new LargeFileDeleteDialog.CompleteCallBack() {
      @Override
      public void onFinished(boolean success, List<String> deletedPaths) {
        // Returns early when the hosting activity is gone or finishing, so no state or view update
        // happens in that case.
        Activity activity = viewRef.get().getBaseActivity();
        if (activity == null || activity.isFinishing()) {
          return;
        }

        if (success) {
          UpEventUtil.reportEventWithContext("AppManage_ApkManagement_Delete_DeleteSuccess_Show",
              mContext);
          String message = mContext.getString(R.string.file_clean_success);
          ToastUtils.showToast(message);
        }
        // Even when success is false, any paths reported as deleted are still removed below.
        if (deletedPaths == null || deletedPaths.isEmpty()) {
          return;
        }

        // 移除已清理的文件，更新UI和大小统计数据
        for (String path : deletedPaths) {
          // The search stops at the first group that holds and removes the path.
          for (TrashGroup group : groups) {
            if (removeChildFromGroup(path, group)) {
              break;
            }
          }

          for (Iterator<String> iterator = selectedPaths.iterator(); iterator.hasNext(); ) {
            String selectedPath = iterator.next();
            if (selectedPath.equals(path)) {
              iterator.remove();
              break;
            }
          }
          // 将删除的apk文件清理全局管理起来
          TrashCleanGlobalManager.getInstance().cleanApk(path);
        }

        // Groups left empty are dropped, and the rest get their title rebuilt from the stored
        // resource id with the new count. For example, 5 children minus 2 deleted gives a title
        // formatted with "3".
        for (Iterator<TrashGroup> iterator = groups.iterator(); iterator.hasNext(); ) {
          TrashGroup group = iterator.next();
          if (group.getChildList() == null || group.getChildList().isEmpty()) {
            iterator.remove();
          } else {
            group.setName(mContext.getString(group.getNameResId(),
                String.valueOf(group.getChildList().size())));
          }
        }
        viewRef.get().update(groups);
        viewRef.get().updateChooseSize(selectedSize);
        viewRef.get().showInterstitialAd();
      }

      @Override
      public void onCancel() {
        viewRef.get().showInterstitialAd();
      }
    });
    dialog.bindData(selectedPaths);
    touchFileLengths();

    dialog.show(viewRef.get().getBaseActivity().getSupportFragmentManager());
  }

  @Override
  public void loadData() {
    // Scanning and grouping run on an IO thread. bindToLifecycle ties the stream to the view's
    // lifecycle.
    Observable.create((ObservableOnSubscribe<Object>) e -> {
      apkTrash = CleanUtils.getInstance().getApkTrash(false);
      boolean hasData = buildGroups();
      e.onNext(hasData);
      e.onComplete();
    }).compose(viewRef.get().bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> viewRef.get().onScanCompleted(groups, installedCount, notInstalledCount), e -> {
          viewRef.get().onScanCompleted(groups, installedCount, notInstalledCount);
        });
  }

  @Override
  public boolean hasStoragePermission() {
    return PermissionsHelper.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  @Override
  public void requestStoragePermission(RationaleListener rationaleListener) {
    PermissionsHelper.requestPermissions(viewRef.get().getBaseActivity(), rationaleListener,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }


  @Override
  public void onPathDeleted(String path) {
  }

  private void removePath(String path) {
    selectedPaths.remove(path);
  }

  private void addPath(String path) {
    if (!selectedPaths.contains(path)) {
      selectedPaths.add(path);
    }
  }

  /**
   * Titles the group with its child count, sums the child sizes into totalSize and resets the
   * selection to none. The resource id is stored so the title can be formatted again after
   * deletions.
   */
  private void setupGroup(TrashGroup group, int resId, List<TrashChild> children) {
    group.setName(mContext.getString(resId, String.valueOf(children.size())));
    group.setNameResId(resId);
    group.setChecked(false);

    long groupSize = 0;
    for (TrashChild child : children) {
      groupSize += child.getSize();
    }
    group.setTotalSize(groupSize);
    group.setChooseSize(0);
    group.setStatus(0);

    group.setChildList(children);
  }

  /**
   * 根据路径从组中移除子项，同时更新大小统计
   */
  private boolean removeChildFromGroup(String path, TrashGroup group) {
    List<TrashChild> children = group.getChildList();
    if (children == null || children.isEmpty()) {
      return false;
    }

    for (Iterator<TrashChild> iterator = children.iterator(); iterator.hasNext(); ) {
      TrashChild child = iterator.next();
      // On a match, the child's size is subtracted from selectedSize, the APK trash total and the
      // group's chosen and total sizes, and the path is dropped from selectedPaths. The status is
      // then recomputed from the remaining children.
      if (path.equals(child.getPath())) {
        selectedSize -= child.getSize();
        apkTrash.setSize(apkTrash.getSize() - child.getSize());
        group.remChooseSize(child.getSize());
        group.remTotalSize(child.getSize());
        removePath(path);

        iterator.remove();
        group.setStatus(groupStatus(group.getChildList()));

        return true;
      }
    }
    return false;
  }

  /**
   * 切换整组的选中状态：0 未选，1 部分选中，2 全选
   */
  @Override
  public void toggleGroup(int position, boolean isExpand, TrashGroup group) {
    // The stored status decides the outcome; isExpand is used only when the status is outside 0 to
    // 2.
    boolean select = isExpand;
    int status = group.getStatus();
    switch (status) {
      case 0:
        selectedSize += group.getTotalSize();
        group.chooseSize =  group.getTotalSize();
        group.setStatus(2);
        select = true;
        break;
      case 1:
        // Only the unselected remainder is added: a totalSize of 100 with a chooseSize of 30 adds
        // 70 and leaves the group fully chosen.
        selectedSize += (group.getTotalSize() - group.getChooseSize());
        group.chooseSize =  group.getTotalSize();
        group.setStatus(2);
        select = true;
        break;
      case 2:
        // Deselecting the whole group subtracts its full total, for example 100 bytes, from
        // selectedSize.
        selectedSize -= group.getTotalSize();
        group.chooseSize = 0;
        group.setStatus(0);
        select = false;
        break;
    }

    // 处理子项
    for (TrashChild child : group.getChildList()) {
      // Paths are synced here, before setChildrenSelect sets the children's flags.
      if (select) {
        addPath(child.getPath());
      } else {
        removePath(child.getPath());
      }
    }

    setChildrenSelect(select, group.getChildList());
    viewRef.get().updateChooseSize(selectedSize);
  }

  /**
   * 根据选中的子项更新组的状态
   */
  @Override
  public void toggleChild(int groupPosition, int childPosition, boolean isSelect,
      TrashGroup trashGroup, TrashChild trashChild) {
    // The group status below is computed from the children's isSelect flags, and this method does
    // not set trashChild's flag itself, so the caller is expected to have updated it before
    // calling.
    if (isSelect) {
      selectedSize += trashChild.getSize();
      trashGroup.addChooseSize(trashChild.getSize());
      addPath(trashChild.getPath());
    } else {
      selectedSize -= trashChild.getSize();
      trashGroup.remChooseSize(trashChild.getSize());
      removePath(trashChild.getPath());
    }

    int status = groupStatus(trashGroup.getChildList());
    trashGroup.setStatus(status);
    viewRef.get().updateChooseSize(selectedSize);
  }

  /**
   * Counts the selected children: none gives 0, all gives 2 and anything else gives 1. An empty
   * list yields 0 because the first test wins. For example, 2 of 5 selected gives 1.
   */
  private int groupStatus(List<TrashChild> childList) {
    List<TrashChild> selectedList = new ArrayList<>();
    for (TrashChild child : childList) {
      if (child.isSelect) {
        selectedList.add(child);
      }
    }

    if (selectedList.size() == 0) {
      return 0;
    } else if (selectedList.size() == childList.size()) {
      return 2;
    } else {
      return 1;
    }
  }

  private void setChildrenSelect(boolean isChecked, List<TrashChild> children) {
    for (TrashChild child : children) {
      child.setSelect(isChecked);
    }
  }
}
