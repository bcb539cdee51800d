/*
 * Shows an installed app's icon above a title. Both views come from a layout inflated into this
 * vertical, centered LinearLayout. setData sets the title and then asks loadAppIcon for the
 * package's icon. loadAppIcon first checks a per-view map of weak references and only asks the
 * PackageManager when the entry is absent or its drawable has been collected.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NoteImageView extends LinearLayout {

    /**
     * Keyed by package name. Weak values let icons be reclaimed, so even a map hit has to check
     * ref.get() for null.
     */
    private Map<String, WeakReference<Drawable>> drawableCache = new HashMap<>();
    private ImageView  iconView;
    private TextView   titleView;
    private PackageManager packageManager;

    public NoteImageView(Context context) {
        super(context);
        init(context);
    }

    public NoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.layout_note_img, this, true);
        iconView = findViewById(R.id.img_icon);
        titleView = findViewById(R.id.tv_title);
    }

    public void setData(String pkg, String title) {
        titleView.setText(title);
        Drawable drawable = loadAppIcon(pkg);
        // A null result clears the image, so an icon set by an earlier setData call is not left
        // showing.
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        } else {
            iconView.setImageDrawable(null);
        }
    }

    private Drawable loadAppIcon(String pkg) {
        WeakReference<Drawable> ref = drawableCache.get(pkg);
        Drawable icon = null;
        if (ref != null) {
            icon = ref.get();
            if (icon != null) {
                return icon;
            }
        }
        try {
            // Fetched lazily on the first cache miss and kept for later lookups.
            if (packageManager == null) {
                packageManager = getContext().getPackageManager();
            }
            // Throws NameNotFoundException for a package that is not installed, which lands in the
            // catch below.
            ApplicationInfo info = packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            icon = info.loadIcon(packageManager);
            drawableCache.put(pkg, new WeakReference<>(icon));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }
}
