/*
 * A rating card that slides through two steps. The view inflates its layout, may apply text
 * resources from XML attributes, and wires click, rating and text listeners. The user's first
 * accepted rating fires the listener and stores a flag in SharedPref. After a delay, the rating
 * panel slides out to the right. Then either the store panel (rating at or above the threshold) or
 * the feedback panel slides in from the left. Closing the card records a count and a timestamp
 * before sliding the whole view away. Submit passes the trimmed text on, and the store button
 * opens the market and then notifies the listener.
 */
package com.syvitia.libs.grade;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.syvitia.common.UIUtil;
import com.syvitia.libs.base.common.SharedPref;
import com.syvitia.libs.statistics.R;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class GradeView extends RelativeLayout implements TextWatcher {

    /**
     * All background changes go to this inner layout instead of the view itself; both
     * setBackgroundResource variants target it.
     */
    private RelativeLayout rootLayout;
    private ImageView closeIcon;
    SimpleRatingBar ratingBar;
    private Button submitButton;
    private Button goMarketButton;
    EditText inputEditText;
    RelativeLayout ratingLayout;
    RelativeLayout gpLayout;
    RelativeLayout inputLayout;
    TextView titleText;
    private TextView descText;
    private TextView gpText;
    private TextView inputCountText;

    /**
     * Remembers the title so it can be put back once the rating panel has left.
     */
    String titleString;

    /**
     * This is compared with >= against the float rating. With the default 4, a rating of 4.0 leads
     * to the store panel and 3.5 leads to the feedback panel.
     */
    int ratingCountGotoMarket = 4;

    OnGradeListener gradeListener = null;
    /**
     * When set, it consumes exactly one rating callback and then clears itself. This check runs
     * before the once-only and fast-click checks.
     */
    boolean ignoreRatingChange = false;
    /**
     * 保证评分只处理一次
     */
    AtomicBoolean ratingHandled = new AtomicBoolean(false);

    /**
     * These callbacks are invoked on the UI thread from the view's own listeners. A null listener
     * is allowed, and each call site checks for it.
     */
    public interface OnGradeListener {
        /**
         * 打分回调
         */
        void onRatingChanged(float rating);

        /**
         * 提交评论内容
         */
        void onSubmit(String content);

        /**
         * 去商店评论
         */
        void onGoToMarket();

        /**
         * 关闭事件
         */
        void onClose(float rating);
    }

    /**
     * Both constructors go through init. Here the attribute set is null, so no XML texts are
     * applied and the inflated layout keeps its own.
     */
    public GradeView(Context context) {
        super(context);
        init(context,null);
    }

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    /**
     * true picks the featured card drawable, false the plain grade drawable.
     */
    private void setBackgroundResource(boolean isFeatured){
        rootLayout.setBackgroundResource(isFeatured?R.drawable.bg_feature_card:R.drawable.bg_grade_view);
    }



    @Override
    public void setBackgroundResource(int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    /**
     * The LengthFilter is what caps the input: with max 200, the 201st character is rejected.
     * setMaxEms only limits the field's width in ems. The max label is looked up on every call and
     * shows the same number.
     */
    public void setCanInputMaxSize(int max){
        if(inputEditText == null){
            return;
        }
        inputEditText.setMaxEms(max);
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        TextView maxCountText = findViewById(R.id.tv_input_max_count);
        maxCountText.setText(String.valueOf(max));
    }

    public void setOnGradeListener(OnGradeListener gradeListener) {
        this.gradeListener = gradeListener;
    }

    /**
     * Only ratings accepted after this call use the new value, because the comparison happens when
     * the rating panel finishes leaving.
     */
    public void setRatingCountGotoMarket(int ratingCountGotoMarket) {
        this.ratingCountGotoMarket = ratingCountGotoMarket;
    }

    public void setViewGone(){
        // The view moves its own full width to the right over 500 ms. It is set to GONE only when
        // the slide ends.
        TranslateAnimation animation1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation1.setDuration(500);
        startAnimation(animation1);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void hideView(){
        // The keyboard is dismissed before the view disappears, so it is not left open over an
        // invisible input.
        UIUtil.hideSoftInput(inputEditText);
        setVisibility(GONE);
    }

    /**
     * A null or empty description hides its text view; every other field is set as given. The
     * title is also stored for the restore after rating.
     */
    public void setViewString(String title, String desc, String edtString, String btn, String goGpString, String btnString){
        titleString = title;
        titleText.setText(title);
        descText.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
        descText.setText(desc);
        inputEditText.setHint(edtString);
        submitButton.setText(btn);
        gpText.setText(goGpString);
        goMarketButton.setText(btnString);
    }

    /**
     * Resource ids are used here. A description id of 0 or less hides the description and is never
     * resolved. The title is read back as resolved text, so titleString matches what is shown.
     */
    public void setViewStringId(int title, int desc, int edtStringId, int btn, int goGpStringId, int btnStringId){
        titleText.setText(title);
        titleString = titleText.getText().toString();
        descText.setVisibility(desc <= 0 ? GONE : VISIBLE);
        if (desc > 0) {
            descText.setText(desc);
        }
        inputEditText.setHint(edtStringId);
        submitButton.setText(btn);
        gpText.setText(goGpStringId);
        goMarketButton.setText(btnStringId);
    }

    private void initViews(Context context,AttributeSet attributeSet) {
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_grade_view,this);
        closeIcon = findViewById(R.id.iv_del);
        ratingBar = findViewById(R.id.ratingbar);
        submitButton=findViewById(R.id.btn_submit);
        goMarketButton = findViewById(R.id.btn_go_gp);
        inputEditText = findViewById(R.id.edt_content);
        ratingLayout = findViewById(R.id.rl_ratingbar);
        gpLayout = findViewById(R.id.rl_gp);
        inputLayout = findViewById(R.id.rl_edt);
        rootLayout = findViewById(R.id.rl_grade_view);
        titleText = findViewById(R.id.tv_title);
        titleString = titleText.getText().toString();
        descText = findViewById(R.id.tv_desc);
        gpText = findViewById(R.id.tv_gp);
        inputCountText= findViewById(R.id.tv_input_cur);
        // Each attribute found is recorded as a resource id. getResourceId returns
        // R.string.app_name when the attribute value is not a resource reference.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GradeView);
        if(typedArray !=null){
            int indexCount = typedArray.getIndexCount();
            int stringTitleId = 0;
            int stringDescId = 0;
            int edtStringId = 0;
            int buttonId = 0 ;
            int gpId = 0;
            int buttomGpId = 0;
            for (int i = 0; i < indexCount; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.GradeView_title) {
                    stringTitleId = typedArray.getResourceId(attr, R.string.app_name);
                } else if (attr == R.styleable.GradeView_desc) {
                    stringDescId = typedArray.getResourceId(attr, R.string.app_name);
                } else if (attr == R.styleable.GradeView_hint) {
                    edtStringId = typedArray.getResourceId(attr, R.string.app_name);
                }else if (attr == R.styleable.GradeView_btn) {
                    buttonId = typedArray.getResourceId(attr, R.string.app_name);
                }else if (attr == R.styleable.GradeView_tvGp) {
                    gpId = typedArray.getResourceId(attr, R.string.app_name);
                }
                else if (attr == R.styleable.GradeView_btnGoGp) {
                    buttomGpId = typedArray.getResourceId(attr, R.string.app_name);
                }
            }
            // Texts from XML are all-or-nothing: unless all six attributes were set, none are
            // applied and the layout's own texts stay.
            if(stringTitleId != 0 && stringDescId != 0 && edtStringId != 0 && buttonId != 0 && gpId != 0 && buttomGpId != 0){
                setViewStringId(stringTitleId,stringDescId,edtStringId, buttonId,gpId, buttomGpId);
            }
            typedArray.recycle();
        }
    }

    private void init(Context context,AttributeSet attributeSet){
        // Views must be looked up before listeners can be attached to them, so this order is
        // required.
        initViews(context,attributeSet);
        bindListeners();
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GraveUtil.isFastClick()) {
                    // 避免点击过快
                    return;
                }
                if (gradeListener != null) {
                    // The rating at the moment of closing is reported, which is 0 if the user
                    // never rated.
                    gradeListener.onClose(ratingBar != null ? ratingBar.getRating() : 0);
                }

                // The close count and time persist across sessions. For example, a third close
                // stores 3 under "grade_close_count" along with the current time in milliseconds.
                int showCount = SharedPref.getInt(getContext(), "grade_close_count", 0).intValue();
                showCount++;
                SharedPref.putInt(getContext(), "grade_close_count", showCount);
                SharedPref.putLong(getContext(), "grade_close_time", System.currentTimeMillis());

                setViewGone();
            }
        });
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GraveUtil.isFastClick()) {
                    // 避免点击过快
                    return;
                }
                UIUtil.hideSoftInput(inputEditText);
                // Trimmed text may be empty; the listener is still called and decides what to do
                // with it.
                String content = inputEditText.getText().toString().trim();
                if (gradeListener != null) {
                    gradeListener.onSubmit(content);
                }
            }
        });
        goMarketButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GraveUtil.isFastClick()) {
                    // 避免点击过快
                    return;
                }
                // The store is opened before the listener is told, so the listener runs after the
                // market request has been made.
                GraveUtil.goToMarket(getContext(), getContext().getPackageName());
                if (gradeListener != null) {
                    gradeListener.onGoToMarket();
                }
            }
        });

        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                if (ignoreRatingChange){
                    ignoreRatingChange = false;
                    return;
                }
                // The cheap once-only check comes before the fast-click check, so later taps after
                // a handled rating are dropped without touching the click timer.
                if (ratingHandled.get()) {
                    return;
                }
                if (GraveUtil.isFastClick()) {
                    // 避免点击过快
                    return;
                }

                // compareAndSet lets only one callback win even if two pass the get() check.
                // Disabling the bar then stops further user changes.
                if (ratingHandled.compareAndSet(false, true)) {
                    ratingBar.setEnabled(false);
                    if (gradeListener != null) {
                        gradeListener.onRatingChanged(rating);
                    }
                    SharedPref.putBoolean(getContext(), "grade_rating", true);
                    // 跳到下一页面
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TranslateAnimation animation1 = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 1.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f);
                            animation1.setDuration(500);
                            ratingLayout.startAnimation(animation1);
                            animation1.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    ratingLayout.setVisibility(GONE);
                                    // Restores the title from the last setViewString or
                                    // setViewStringId call, or the layout's own title.
                                    titleText.setText(titleString);
                                    // 移动到下一个页面
                                    TranslateAnimation animation2 = new TranslateAnimation(
                                            Animation.RELATIVE_TO_SELF, -1.0f,
                                            Animation.RELATIVE_TO_SELF, 0.0f,
                                            Animation.RELATIVE_TO_SELF, 0.0f,
                                            Animation.RELATIVE_TO_SELF, 0.0f);
                                    animation2.setDuration(500);
                                    if (rating >= ratingCountGotoMarket) {
                                        // INVISIBLE keeps the panel laid out so the slide has a
                                        // size to move. The panel becomes VISIBLE when the slide
                                        // ends.
                                        gpLayout.setVisibility(INVISIBLE);
                                        gpLayout.startAnimation(animation2);
                                        animation2.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                gpLayout.setVisibility(VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    } else {
                                        inputLayout.setVisibility(INVISIBLE);
                                        inputLayout.startAnimation(animation2);
                                        animation2.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                inputLayout.setVisibility(VISIBLE);
                                                // Focus is moved to the feedback field only once it
                                                // has fully arrived.
                                                inputEditText.requestFocus();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    }, 500);
                }
            }
        });
        // The view is its own text watcher; only afterTextChanged does work.
        inputEditText.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The counter shows the whole current length, counted in UTF-16 characters and including
        // spaces. For example, "hi there" shows 8.
        String content = editable.toString();
        int curSize = content.length();
        inputCountText.setText(String.valueOf(curSize));
    }
}
