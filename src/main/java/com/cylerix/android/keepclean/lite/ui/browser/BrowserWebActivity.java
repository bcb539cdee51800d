/*
 * Full-screen web page viewer, opened through the static start methods, which pack the URL, title,
 * optional POST fields and display flags into intent extras. initView reads those extras, or the
 * same keys from a saved bundle after recreation, adds a scheme if needed, and wires the page
 * client and load listener. initData then sets the title and loads the page by GET or POST.
 * onSaveInstanceState writes back every key the restore branch reads, so both must change
 * together. The web view is paused and resumed with the activity and torn down in onDestroy, after
 * which the field is null and later callbacks check for that.
 */
package com.cylerix.android.keepclean.lite.ui.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.syvitia.common.BuildCfg;
import com.syvitia.common.DeviceUtil;
import com.syvitia.common.MLog;
import com.pelrivik.android.base.coustom.widget.web.BrowserWebView;
import com.pelrivik.android.base.coustom.widget.web.BrowserWebViewClient;
import com.pelrivik.android.base.utils.ObjectUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BrowserWebActivity extends BaseActivity {
    protected BrowserWebView webView;
    private RelativeLayout loading;
    private ProgressBar loadingbar;
    private ViewGroup fl_container;
    private Intent intent;


    /**
     * These strings serve both as intent extras written by the start methods and as saved-state
     * keys.
     */
    public static final String EXTRS_PARAMETERS = "extrs_parameters";
    public static final String EXTRS_TITLE = "extrs_title";
    public static final String EXTRS_URL = "extrs_url";
    public static final String EXTRS_ISHIDE_MORE = "extrs_ishide_more";
    public static final String EXTRS_IS_CHANGETITLE = "extrs_is_changetitle";
    public static final String EXTRS_IS_ENABLE_SCORE = "extrs_is_enable_score";
    public static final String EXTRS_ISSHOW_REPORT = "extrs_isshow_report";
    public static final String EXTRS_USERNAME = "extrs_username";
    public static final String EXTRS_MSGID = "extrs_msgid";
    public static final String EXTRS_MSG_IMG = "extrs_msg_img";
    public static final String EXTRS_IS_FROM_COLLECT = "extrs_is_from_collect";
    public static final String EXTRS_IS_GAME = "extrs_is_game";
    public static final String EXTRS_GAME_ID = "extrs_game_id";

    String url;
    String mCurrentTitle;
    boolean isHideMore;
    /**
     * Defaults to true, so page titles replace the given title unless a caller turns this off.
     */
    boolean isChangeTitle = true;
    private HashMap<String, String> mPostData;
    private String mExtUrl;
    private long mTime;
    private String mGameId;

    protected boolean isEnableScore = false;

    private boolean isShowReport = false;

    private boolean isFromCollect = false;

    private boolean isGame = false;

    @Override
    protected void injectorCompontent() { }

    @Override
    protected void initListener() { }

    @Override
    protected int getLayoutResID() {
        return R.layout.browser_webview;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        boolean debug = BuildCfg.DEBUG;
        // A null bundle means a fresh launch, so values come from the intent. Otherwise the saved
        // bundle wins, keeping a URL changed by back navigation across recreation.
        if (null == savedInstanceState) {
            intent = getIntent();
            url = intent.getStringExtra(EXTRS_URL);
            mCurrentTitle = intent.getStringExtra(EXTRS_TITLE);
            mPostData = (HashMap<String, String>) intent.getSerializableExtra(EXTRS_PARAMETERS);
            isHideMore = intent.getBooleanExtra(EXTRS_ISHIDE_MORE, false);
            isChangeTitle = intent.getBooleanExtra(EXTRS_IS_CHANGETITLE, true);

            isEnableScore = intent.getBooleanExtra(EXTRS_IS_ENABLE_SCORE, false);

            isShowReport = intent.getBooleanExtra(EXTRS_ISSHOW_REPORT, false);
            isFromCollect = intent.getBooleanExtra(EXTRS_IS_FROM_COLLECT,false);

            isGame = intent.getBooleanExtra(EXTRS_IS_GAME, false);
            mGameId = intent.getStringExtra(EXTRS_GAME_ID);
        } else {
            url = savedInstanceState.getString(EXTRS_URL);
            mCurrentTitle = savedInstanceState.getString(EXTRS_TITLE);
            mPostData = (HashMap<String,String>)savedInstanceState.getSerializable(EXTRS_PARAMETERS);
            isHideMore = savedInstanceState.getBoolean(EXTRS_ISHIDE_MORE);
            // The default here is false, unlike the intent path, but onSaveInstanceState always
            // writes this key, so the stored value is what comes back.
            isChangeTitle = savedInstanceState.getBoolean(EXTRS_IS_CHANGETITLE);

            isEnableScore = savedInstanceState.getBoolean(EXTRS_IS_ENABLE_SCORE, false);

            isShowReport = savedInstanceState.getBoolean(EXTRS_ISSHOW_REPORT, false);
            isFromCollect = savedInstanceState.getBoolean(EXTRS_IS_FROM_COLLECT,false);

            isGame = savedInstanceState.getBoolean(EXTRS_IS_GAME, false);
            mGameId = savedInstanceState.getString(EXTRS_GAME_ID);
        }

        // Remote debugging of page content is on only for debug builds, and only from API 19,
        // where this static method exists.
        if (debug && Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The URL is kept as given, before the scheme is added, so the fallback title in initData
        // shows exactly what the caller passed, for example a bare host name.
        mExtUrl = url;
        extractUidFromUri();
        initView();
        initData();
    }

    @SuppressLint("DefaultLocale")
    private void extractUidFromUri() {
        if (TextUtils.isEmpty(url) || url.toLowerCase().contains("http://")
                || url.toLowerCase().contains("https://")) {
            return;
        }
        url = "http://" + url;
    }

    /**
     * Must run after the fields are filled: it sets the sub-page title from mCurrentTitle and
     * shows the loading overlay that onProgressChanged later hides.
     */
    private void initView() {
        addStatusBar();
        mPTitleBarView.setSubPageTitle(mCurrentTitle);

        webView = (BrowserWebView) findViewById(R.id.h5_link_content);
        loadingbar = (ProgressBar)findViewById(R.id.loadingbar);
        loading = (RelativeLayout)findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);

        fl_container = (ViewGroup)findViewById(R.id.fl_container);
        webView.initSettings();
        webView.setWebViewClient(new BrowserWebViewClient(this.getApplicationContext()) {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // A finished page whose URL holds the noData article path, in either of the two
                // letter cases checked, sets isHideMore.
                if (str != null && (str.contains("/Article/noData/") || str.contains("/article/noData/"))) {
                    isHideMore = true;
                }

                if (null != BrowserWebActivity.this.webView) {
                    // Runs script in the page that hands the body's HTML to
                    // window.android.showSource. The field is checked because onDestroy sets it to
                    // null.
                    BrowserWebActivity.this.webView.loadUrl("javascript:window.android.showSource(document.body.innerHTML);");
                }
            }
        });
        webView.setWebViewOnLoadListener(new BrowserWebView.WebViewOnLoadListener() {
            @Override
            public void onReceivedTitle(String str) {
                // Page titles replace the current one only when isChangeTitle is on and the title
                // is not empty. mCurrentTitle is therefore what onSaveInstanceState stores.
                if (isChangeTitle && !TextUtils.isEmpty(str)) {
                    mCurrentTitle = str;
                    BrowserWebActivity.this.setTitle(mCurrentTitle);
                }

            }

            @Override
            public void onProgressChanged(int progress) {
                // Below 100 the bar tracks progress; at 100 both the bar and the whole loading
                // overlay are hidden. For example, 40 shows the bar at 40, while 100 hides
                // everything.
                if (progress < 100) {
                    loadingbar.setProgress(progress);
                    loadingbar.setVisibility(View.VISIBLE);
                } else {
                    loadingbar.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                }

            }
        });

    }
    /**
     * Shortest launcher, with hide-more off and title changes on. It delegates to the
     * five-argument Context overload, which adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startBrowserWebActivity(Context context, String title,  String url) {
        startBrowserWebActivity(context, title, url, false, true);
    }

    public static void startBrowserWebActivityForCollect(Activity activity, String title,
                                                          String url,long msgId, int requestCode) {
        // Launcher that returns a result, for the collect case. The message id goes in as a
        // string, so 42 becomes "42".
        Intent intent = new Intent(activity, BrowserWebActivity.class);

        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_MSGID, msgId + "");
        intent.putExtra(BrowserWebActivity.EXTRS_IS_FROM_COLLECT, true);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startBrowserWebActivityTag(Context context,String title,String url, boolean isHideMore, boolean isChangeTitle){
        Intent intent = new Intent(context, BrowserWebActivity.class);

        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_ISHIDE_MORE, isHideMore);
        intent.putExtra(EXTRS_IS_CHANGETITLE, isChangeTitle);

        // FLAG_ACTIVITY_NEW_TASK lets this start work from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The only launcher that sets the game flag and id, which the restore path and upGameEvent
     * read.
     */
    public static void startBrowserWebActivity(Activity context, String title, String url,boolean isHideMore,boolean isChangeTitle, boolean isGame, String id){
        Intent intent = new Intent(context, BrowserWebActivity.class);

        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_ISHIDE_MORE, isHideMore);
        intent.putExtra(EXTRS_IS_CHANGETITLE, isChangeTitle);
        intent.putExtra(EXTRS_IS_GAME, isGame);
        intent.putExtra(EXTRS_GAME_ID, id);

        context.startActivity(intent);
    }

    private void upGameEvent(){
        if(isGame) {
            if (ObjectUtils.isEmpty(mGameId)) {
                return;
            }

            System.currentTimeMillis();
        }
    }
    /**
     * Builds a form body of key=value pairs, each value URL-encoded as UTF-8 and each pair
     * followed by '&', then posts it. For example, {q: "a b"} gives "q=a+b&". A null map or value,
     * or any other failure, lands in the catch and is only logged, so nothing is posted.
     */
    public void loadUrlAndPostData(String url, Map<String, String> params) {
        try {
            StringBuilder postData = new StringBuilder();//POST请求的查询参数
            for (Map.Entry<String, String> param : params.entrySet()) {//遍历HashMap
                String value = param.getValue();
                value = URLEncoder.encode(value, "UTF-8");//表单值的编码
                postData.append(param.getKey()
                        + "=" + value + "&");//追加参数
            }
            if (BrowserWebActivity.this.webView != null) {
                BrowserWebActivity.this.webView.postUrl(url, (postData.toString()).getBytes("UTF-8"));//将所有提交数据转换成字符串，加载字节流
            }
        } catch (Throwable e) {
            MLog.d("Browser", "loadUrlAndPostData:" + e.getMessage());
        }
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        // With the report flag off, the given title is used if present. Otherwise the raw URL is
        // shown, unless DeviceUtil says to hide it. With the flag on, this step leaves the title
        // alone.
        if (!isShowReport) {
            if (!TextUtils.isEmpty(mCurrentTitle)) {
                setTitle(mCurrentTitle);
            } else if (!DeviceUtil.shouldHideUrlTitle(this)) {
                setTitle(mExtUrl);
            }
        }

        if (!TextUtils.isEmpty(url)) {
            // Tabs, newlines and carriage returns are removed anywhere in the URL, not only at the
            // ends, before trimming. A URL split across two lines is joined back into one.
            url = url.replaceAll("[\t\n\r]", "").trim();
            // A null POST map means a plain GET load. Any map, even an empty one, goes through
            // loadUrlAndPostData as a POST.
            if (null == mPostData) {
                if (null != webView) {
                    webView.loadUrl(url);
                }
            } else {
                loadUrlAndPostData(url, mPostData);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without stepping through web history; the back key's walk through history
        // happens in onKeyDown.
        finish();
    }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
       // Status bar handling is redone on rotation: true for portrait, false for landscape or any
       // other orientation.
       if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            addStatusBarConfigChanges(true);
        } else {
            addStatusBarConfigChanges(false);
        }
    }

    @Override
    public void onDestroy() {
        upGameEvent();

        try {
            if (null != webView) {
                // The view is stopped and emptied before it is detached. destroy runs only when
                // the container was found, and the field is cleared either way unless something
                // throws.
                webView.stopLoading();
                webView.removeAllViews();
                if (null != fl_container) {
                    fl_container.removeView(webView);
                    webView.destroy();
                }

                webView = null;
            }
        } catch (Throwable e) {
            MLog.d("link", "onDestroy_catch:" + e.getMessage());
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, so holding the key does not repeat. If history exists
        // and the page in view differs from url, url takes the current address and the view goes
        // back; otherwise the activity finishes. After A, then B, back from B returns to A, and
        // back from A finishes. After A, B, then A again, back finishes at once because the page
        // equals url. The method returns false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            if (null != webView && null != webView.getUrl()) {
                if (webView.canGoBack()) {
                    if (!webView.getUrl().equals(url)) {
                        url = webView.getUrl();
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the view with the activity, paired with onResume. The null check covers the view
        // after onDestroy cleared it.
        if (null != webView) {
            webView.onPause();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes every key the restore branch of initView reads. url is the trimmed,
        // scheme-prefixed value, including any update made in onKeyDown.
        super.onSaveInstanceState(outState);
        outState.putString(EXTRS_TITLE, mCurrentTitle);
        outState.putString(EXTRS_URL, url);
        outState.putSerializable(EXTRS_PARAMETERS, mPostData);
        outState.putBoolean(EXTRS_ISHIDE_MORE, isHideMore);
        outState.putBoolean(EXTRS_IS_CHANGETITLE, isChangeTitle);
        outState.putBoolean(EXTRS_ISSHOW_REPORT, isShowReport);
        outState.putBoolean(EXTRS_IS_FROM_COLLECT, isFromCollect);
        outState.putBoolean(EXTRS_IS_ENABLE_SCORE, isEnableScore);
        outState.putBoolean(EXTRS_IS_GAME, isGame);
        outState.putString(EXTRS_GAME_ID, mGameId);
    }

    @Override
    public void onTitleLeftTipPressed() {
        finish();
    }

    /**
     * Launcher that returns a result, with hide-more off and title changes on.
     */
    public static void startBrowserWebActivity(Activity activity, String title,  String url, int requestCode) {
        startBrowserWebActivity(activity, title, url, false, true, requestCode);
    }

    /**
     * Opens with no POST data and report mode on, so initData skips its title step.
     */
    public static void startBrowserWebActivity(Context context, String title, String url, String userName, String identify, String msgImg, boolean isHideMore) {
        startBrowserWebActivity(context, title, url, null, true, userName,
                identify, msgImg, isHideMore);
    }

    /**
     * POST launcher with report mode off and empty strings for the identity extras.
     */
    public static void startBrowserWebActivity(Context context, String title, String url, HashMap<String, String> postData) {
        startBrowserWebActivity(context, title, url, postData, false, "", "", "", false);
    }

    /**
     * Starts with the given context unchanged, adding no task flags. postData goes in as a
     * Serializable extra and is cast back to HashMap in initView.
     */
    public static void startBrowserWebActivity(Context context, String title,  String url, HashMap<String, String> postData
            , boolean isShowReport, String userName, String identify, String msgImg, boolean isHideMore) {
        Intent intent = new Intent(context, BrowserWebActivity.class);
        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_PARAMETERS, postData);
        intent.putExtra(EXTRS_ISSHOW_REPORT, isShowReport);
        intent.putExtra(EXTRS_USERNAME, userName);
        intent.putExtra(EXTRS_MSGID, identify);
        intent.putExtra(EXTRS_MSG_IMG, msgImg);
        intent.putExtra(EXTRS_ISHIDE_MORE, isHideMore);
        context.startActivity(intent);
    }

    public static void startBrowserWebActivity(Context context, String title,  String url, boolean isHideMore, boolean isChangeTitle) {
        Intent intent = new Intent(context, BrowserWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_ISHIDE_MORE, isHideMore);
        intent.putExtra(EXTRS_IS_CHANGETITLE, isChangeTitle);
        context.startActivity(intent);
    }

    public static void startBrowserWebActivity(Activity activity, String title,  String url, boolean isHideMore, boolean isChangeTitle, int requestCode) {
        Intent intent = new Intent(activity, BrowserWebActivity.class);
        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_ISHIDE_MORE, isHideMore);
        intent.putExtra(EXTRS_IS_CHANGETITLE, isChangeTitle);
        activity.startActivityForResult(intent, requestCode);
    }
}
