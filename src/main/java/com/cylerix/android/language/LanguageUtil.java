/*
 * Process-wide holder for the device locale and the saved language index, which is persisted under
 * the user_language preference key.
 */
package com.cylerix.android.language;

import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import java.util.Locale;

public class LanguageUtil {
    /**
     * volatile so the double-checked locking in getInstance never exposes a partly built instance.
     */
    private static volatile LanguageUtil instance;
    /**
     * Stays English until loadSystemLocale stores the device locale.
     */
    private Locale locale = Locale.ENGLISH;

    private LanguageUtil() {

    }

    public static LanguageUtil getInstance() {
        if (instance == null) {
            synchronized (LanguageUtil.class) {
                if (instance == null) {
                    instance = new LanguageUtil();
                }
            }
        }
        return instance;
    }


    public void setLocale(Locale locale){
        this.locale = locale;
    }

    public Locale getLocale(){
        return this.locale;
    }

    // 保存选择的语言
    public void setSelectLanguage(int index) {
        L.logDebug("Language save === " + index);
        SPHelper.getInstance().putInt("user_language", index);
    }

    // 获取选择的语言
    public int getSelectLanguage() {
        L.logDebug("Language getSelect === " + SPHelper.getInstance().getInt("user_language", 0));
        // Returns 0 when nothing has been saved, which selects the first entry in
        // Constants.LANGUAGE.languages.
        return SPHelper.getInstance().getInt("user_language", 0);
    }

}
