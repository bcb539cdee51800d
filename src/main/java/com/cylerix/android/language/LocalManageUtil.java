/*
 * Turns the saved language index into a Locale and applies it to the app. initLocale first records
 * the device locale, then resolves the choice and pushes it into the application resources. While
 * the is_first_home preference is true, or unset, resolving the locale first runs
 * detectSystemLanguage. That step matches the recorded device locale against the table and saves
 * the best index. Every resolution also refreshes Constants.languageTag.
 */
package com.cylerix.android.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import java.util.Locale;

public class LocalManageUtil {
    public static String getLocaleTag(Context context) {
        //获取选择的语言配置
        int position = LanguageUtil.getInstance().getSelectLanguage();
        LanguageModel currentLanguage = Constants.LANGUAGE.languages.get(position);
        Constants.languageTag = currentLanguage.getTag();
        // The context is not read; the result comes only from the saved index.
        return currentLanguage.getCode();
    }

    /**
     * 获取选择的Locale
     *
     * @return
     */
    public static Locale getSelectedLocale() {
        if(SPHelper.getInstance().getBoolean("is_first_home", true)){
            detectSystemLanguage();
        }

        L.logDebug("LanguageUtil.getInstance().getSelectLanguage() = " + LanguageUtil.getInstance().getSelectLanguage());

        int position = LanguageUtil.getInstance().getSelectLanguage();
        LanguageModel currentLanguage = Constants.LANGUAGE.languages.get(position);
        Constants.languageTag = currentLanguage.getTag();

        // Prefers language plus country, then language alone, and falls back to building a Locale
        // from the entry's code.
        if(!TextUtils.isEmpty(currentLanguage.getLanguage()) && !TextUtils.isEmpty(currentLanguage.getCountry())){
            return new Locale(currentLanguage.getLanguage(), currentLanguage.getCountry());
        }
        else if(!TextUtils.isEmpty(currentLanguage.getLanguage())){
            return new Locale(currentLanguage.getLanguage());
        }
        else {
            return new Locale(currentLanguage.getCode());
        }
    }

    public static Locale getCurrentLocale(){
        return LanguageUtil.getInstance().getLocale();
    }

    /**
     * 将指定的Locale应用到当前Context
     *
     * @param context 当前Context
     */
    public static void applyLocale(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale selectedLocale = getSelectedLocale();
        config.locale = selectedLocale;
        // On API 24 and above the locale list and the JVM default are also replaced, so later
        // default lookups see the chosen language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(selectedLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            // The returned context is not kept; the change reaches the app through
            // updateConfiguration below.
            context.getApplicationContext().createConfigurationContext(config);
            Locale.setDefault(selectedLocale);
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * 检测系统语言
     */
    private static void detectSystemLanguage() {
        //系统语言
        Locale locale = getCurrentLocale();
        L.logDebug("setSystemLanguage locale.getLanguage()  >>>  " + locale.getLanguage() + " country 》" + locale.getCountry());
        int defaultLanguage = 0;
        String tag = "";

        // Relies on keys 0 to size-1 all being present, since each entry is fetched by loop index.
        for( int i = 0; i < Constants.LANGUAGE.languages.values().size(); i++){
            LanguageModel languageModel = Constants.LANGUAGE.languages.get(i);
            //已匹配到语言后，再按国家匹配
            if(!TextUtils.isEmpty(tag))
            {
                if(locale.getLanguage().equals(languageModel.getLanguage()) || locale.getLanguage().equals(languageModel.getCode())) {
                    if (locale.getCountry().equals(languageModel.getCountry())) {
                        defaultLanguage = i;
                        break;
                    }
                }
                continue;
            }
            //第一次只匹配语言
            if (locale.getLanguage().equals(languageModel.getLanguage()) || locale.getLanguage().equals(languageModel.getCode())) {
                defaultLanguage = i;
                tag = locale.getLanguage();
            }
        }

        L.logDebug("defaultLanguage  >>>  " + defaultLanguage);

        // Saves the result, so the choice survives restarts. If no entry matches, 0 is saved.
        LanguageUtil.getInstance().setSelectLanguage(defaultLanguage);
    }

    public static void loadSystemLocale(Context context){
        Locale sysLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Reads the process default, which applyLocale itself overwrites. That is why
            // initLocale calls this before applying.
            sysLocale = LocaleList.getDefault().get(0);
        } else {
            sysLocale = Locale.getDefault();
        }

        L.logDebug("setSystemCurrentLocal = " + sysLocale.getLanguage());
        LanguageUtil.getInstance().setLocale(sysLocale);
    }

    public static LanguageModel getSelectedLanguageModel() {
        int position = LanguageUtil.getInstance().getSelectLanguage();
        return Constants.LANGUAGE.languages.get(position);
    }

    /**
     * 设置语言类型
     *
     * @param context  Context
     * @param language 语言序号
     */
    public static void setSelectedLanguage(Context context,int language) {
        // The index is saved before applyLocale, because applyLocale reads the choice back from
        // preferences.
        LanguageUtil.getInstance().setSelectLanguage(language);

        applyLocale(context);
    }

    /**
     * update resource
     *
     * @param context Context
     * @param locale  Locale
     */
    private static Context updateContextLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        try {
            // The configuration is copied so the resources' own one is not changed. On API 17 and
            // above the locale goes into a new context that is returned.
            Configuration configuration = new Configuration(resources.getConfiguration());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
                context = context.createConfigurationContext(configuration);
            } else {
                // Below API 17 the shared resources are updated in place and the original context
                // is returned.
                configuration.locale = locale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * whether 为简体中文
     *
     * @return
     */
    public static boolean isChineseSimplified() {
        final String lang = getSelectedLanguageModel().getCode();
        return "zh_CN".equals(lang);
    }

    public static Context createLocalizedContext(Context context) {
        return updateContextLocale(context, getSelectedLocale());
    }

    /**
     * 读取系统语言并应用选择的语言
     *
     * @param context android.content.Context
     */
    public static void initLocale(Context context) {
        // Order matters: the device locale must be recorded before detectSystemLanguage may
        // compare against it.
        loadSystemLocale(context);
        createLocalizedContext(context);
        applyLocale(context);
    }
}
