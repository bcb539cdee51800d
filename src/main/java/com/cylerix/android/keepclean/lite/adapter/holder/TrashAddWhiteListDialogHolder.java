/*
 * Builds the content view for a dialog that adds a trash entry to the whitelist and fills it in
 * one of several modes. The one-argument constructor inflates the layout and finds its views. The
 * other two constructors run it first and then store either a TrashChild or a TrasjChildDetails.
 * getSize and getPath read whichever source is set, and the show methods use them to fill the
 * texts. Each show method chooses between the action button and the revoke link. The caller places
 * the public view field into a dialog.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.utils.TextClickClickableSpanKt;

public class TrashAddWhiteListDialogHolder {
    public TextView actionButton;
    public TextView countView;
    public Context context;
    public TextView linkView;
    public TextView pathView;
    public boolean selected;
    public TextView sizeView;
    public TrasjChildDetails childDetails;
    public TrashChild trashChild;
    public View view;

    public TrashAddWhiteListDialogHolder(Context context, TrasjChildDetails childDetails) {
        // The delegated constructor runs first, so the views exist before the source is stored.
        // The other source field stays null.
        this(context);
        this.childDetails = childDetails;
    }

    public TrashAddWhiteListDialogHolder(Context context, TrashChild trashChild) {
        this(context);
        this.trashChild = trashChild;
    }

    public TrashAddWhiteListDialogHolder(Context context) {
        this.selected = false;
        // This string is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        // The view is inflated with no parent, so it stays detached until the caller adds it to a
        // dialog.
        this.view = inflater.inflate(R.layout.dialog_trash_add_white_list, null);
        this.sizeView = (TextView) this.view.findViewById(R.id.trash_detail_size);
        this.pathView = (TextView) this.view.findViewById(R.id.trash_detail_path);
        this.countView = (TextView) this.view.findViewById(R.id.trash_detail_count);
        this.actionButton = (TextView) this.view.findViewById(R.id.trash_detail_button);
        this.linkView = (TextView) this.view.findViewById(R.id.trash_detail_activated);
    }

    public void showLink(final View.OnClickListener onClickListener) {
        // 8 is View.GONE and 0 is View.VISIBLE. The link replaces the action button.
        this.actionButton.setVisibility(8);
        this.linkView.setVisibility(0);
        // The same tab-prefixed revoke text is appended to the message and also passed to
        // addTextClick. That gives the click helper the exact text that is meant to react to taps.
        String white = "\t\t\t\t" + getString(R.string.whitelist_Revoke);
        SpannableString spanAppName = new SpannableString(getString(R.string.whitelist_Entered) + white);
        TextClickClickableSpanKt.addTextClick(spanAppName, white, getColor(R.color.color_main_home), onClickListener);
        this.linkView.setText(spanAppName);
        // Without LinkMovementMethod, the clickable span inside the text would not receive taps.
        this.linkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showCountDetail(View.OnClickListener onClickListener) {
        this.sizeView.setText(getString(R.string.whitelist_Size) + CleanUnitUtil.getSizeText(getSize()));
        // The count is always "1" here, whatever the source holds.
        this.countView.setText(this.context.getString(R.string.whitelist_Have, "1"));
        this.pathView.setVisibility(8);
        this.linkView.setVisibility(8);
        this.actionButton.setVisibility(0);
        this.actionButton.setOnClickListener(onClickListener);
    }

    public void showPathDetail(View.OnClickListener onClickListener) {
        this.sizeView.setText(getString(R.string.whitelist_Size) + CleanUnitUtil.getSizeText(getSize()));
        this.pathView.setText(getString(R.string.whitelist_Path) + getPath());
        this.countView.setVisibility(8);
        this.linkView.setVisibility(8);
        this.actionButton.setVisibility(0);
        this.actionButton.setOnClickListener(onClickListener);
    }

    public void showButtonOnly() {
        this.actionButton.setVisibility(0);
        this.linkView.setVisibility(8);
    }

    /**
     * TrashChild wins when both sources are set. With neither set the result is 0, so
     * showCountDetail would print the size label followed by the size text for 0 bytes.
     */
    public long getSize() {
        TrashChild trashChild = this.trashChild;
        if (trashChild != null) {
            return trashChild.getSize();
        }
        TrasjChildDetails trasjChildDetails = this.childDetails;
        if (trasjChildDetails != null) {
            return trasjChildDetails.getSize();
        }
        return 0L;
    }

    /**
     * With no source set this returns null, and showPathDetail's string concatenation then prints
     * the path label followed by "null".
     */
    public String getPath() {
        TrashChild trashChild = this.trashChild;
        if (trashChild != null) {
            return trashChild.path;
        }
        TrasjChildDetails trasjChildDetails = this.childDetails;
        if (trasjChildDetails != null) {
            return trasjChildDetails.getPath();
        }
        return null;
    }

    private String getString(int resId) {
        return this.context.getString(resId);
    }

    private int getColor(int colorId) {
        // Resources.getColor(int) is used here, so the color is resolved without applying a theme.
        return this.context.getResources().getColor(colorId);
    }
}
