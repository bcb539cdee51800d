/*
 * Binds a sectioned list of captured notifications. Header rows show the section title on a gray
 * background for old sections and the primary color otherwise. Item rows show the title, the text,
 * a relative time and an icon. The icon comes from a saved image file through Glide when a path is
 * set. Otherwise it is the app's icon from PackageManager, cached weakly per package name in a map
 * that release() empties.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.NotificationInfo;
import com.cylerix.android.keepclean.lite.data.model.NotificationSection;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseSecAndSwipeAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NotificationInfoAdapter extends BaseSecAndSwipeAdapter<NotificationSection, BaseViewHolder> {

    public NotificationInfoAdapter(List<NotificationSection> data) {
        super(R.layout.item_notification, R.layout.item_head_notification, data);
    }

    @Override
    public void setNewData(List<NotificationSection> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NotificationSection item) {
        if (item == null) return;
        NotificationInfo notificationInfo = item.t;
        if (notificationInfo == null) return;

        // Age in milliseconds. A timestamp in the future gives a negative value and so shows as
        // "now".
        long temp = System.currentTimeMillis() - notificationInfo.getTime();

        String title = notificationInfo.getTitle();
        String content = notificationInfo.getText();
        holder.setText(R.id.tv_name, title);
        holder.setText(R.id.tv_desc, content);
        if (temp < 60 * 1000) {
            holder.setText(R.id.tv_time, R.string.now);
        } else if (temp > 60 * 1000 && temp < 24 * 60 * 60 * 1000) {
            holder.setText(R.id.tv_time, getDateToString(notificationInfo.getTime(), "HH:mm"));
        } else if (temp > 24 * 60 * 60 * 1000 && temp < 24 * 60 * 60 * 1000 * 2) {
            holder.setText(R.id.tv_time, R.string.yesterday);
        } else {
            holder.setText(R.id.tv_time, getDateToString(notificationInfo.getTime(), "yy-MM-dd"));
        }

        ImageView imgIcon = holder.getView(R.id.iv_icon);
        if (!TextUtils.isEmpty(notificationInfo.getIcon())) {
            try {
                // The catch here covers only errors raised while building the request. Decode
                // failures happen later inside Glide and are not caught here.
                RequestBuilder<Bitmap> builder = Glide.with(imgIcon).asBitmap().centerCrop();
                builder.load(new File(notificationInfo.getIcon()));
                builder.into(imgIcon);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Drawable drawable = getAppIcon(notificationInfo.getPackageName());
            if (drawable != null) {
                imgIcon.setImageDrawable(drawable);
            } else {
                // Holders are reused, so the icon is cleared explicitly. Otherwise a row with no
                // icon would keep the previous row's image.
                imgIcon.setImageDrawable(null);
            }
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final NotificationSection item) {
        ImageView imgEmpty = helper.getView(R.id.iv_icon);
        TextView tvHead = helper.getView(R.id.tvHead);
        helper.setText(R.id.tvHead, item.header);
        tvHead.getPaint();
        // isOld() picks the gray background. Every other section uses the primary color.
        if (item.isOld()) {
            helper.setBackgroundColor(R.id.ll_head, mContext.getResources().getColor(R.color.gray));
        } else {
            helper.setBackgroundColor(R.id.ll_head, mContext.getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * Weak references let the cached icons be collected under memory pressure. An entry whose
     * drawable was cleared is simply loaded again.
     */
    private Map<String, WeakReference<Drawable>> mAppIconMap = new HashMap<>();//key为packagname
    private PackageManager mPackageManager;

    /**
     * Returns the cached drawable while it is still alive. Otherwise it asks PackageManager and
     * caches the result. It returns null when the lookup throws, for example for a package that is
     * no longer installed, and nothing is cached in that case.
     */
    private Drawable getAppIcon(String packagname) {
        Drawable drawable = null;
        WeakReference<Drawable> iconReference = mAppIconMap.get(packagname);
        if (iconReference != null) {
            drawable = iconReference.get();
            if (drawable != null) {
                return drawable;
            }
        }
        try {
            if (mPackageManager == null) {
                // Fetched lazily, because mContext is used only at the time of the first lookup.
                mPackageManager = mContext.getPackageManager();
            }
            ApplicationInfo applicationInfo1 = mPackageManager.getApplicationInfo(packagname, PackageManager.GET_META_DATA);
            drawable = applicationInfo1.loadIcon(mPackageManager);
            mAppIconMap.put(packagname, new WeakReference<>(drawable));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Drops every cached icon reference. A later bind will simply load the icons again.
     */
    public void release() {
        mAppIconMap.clear();
    }

    /**
     * 根据时间戳，得到想要的时间格式。
     */
    private String getDateToString(long time, String format) {
        Date d = new Date(time);
        // A new formatter is created on each call. The English locale fixes the digits, and the
        // output uses the device's default time zone.
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.ENGLISH);
        return sf.format(d);
    }
}
