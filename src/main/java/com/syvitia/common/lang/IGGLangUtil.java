/*
 * Maps the device locale to the game's language code. toLanguageCode first checks the script tag
 * of Chinese locales. Otherwise mapLanguage pairs the language with the country from
 * DeviceUtil.getCountry(), not the locale's own country. It renames a fixed set of codes and falls
 * back to the raw language.
 */
package com.syvitia.common.lang;

import com.syvitia.common.DeviceUtil;

import java.util.Locale;

public class IGGLangUtil {

    public static String getCurrentLanguage() {
        Locale locale = getLocale();
        return toLanguageCode(locale);
    }

    /**
     * 获取系统Locale
     */
    public static Locale getLocale() {
        return DeviceUtil.getLocale();
    }

    /**
     * 把确定的Locale转换为游戏系统的语化code。
     * <p>
     * 找不到对应的code时，返回Locale原来的language.
     */
    public static String toLanguageCode(Locale locale) {
        if (locale != null) {
            String code = null;
            final String language = locale.getLanguage();
            if ("zh".equals(language)) {
                String country = DeviceUtil.getCountry();

                // The script tag wins over the country: a locale printing as zh_HK_#Hant gives
                // "zh_TW", and zh_SG_#Hans gives "zh_CN".
                if (locale.toString().endsWith("_#Hant")) {
                    return language + "_TW";
                } else if (locale.toString().endsWith("_#Hans")) {
                    return language + "_CN";
                } else {
                    code = mapLanguage(language, country);
                }
            } else {
                String country = DeviceUtil.getCountry();
                code = mapLanguage(language, country);
            }

            if (code != null) {
                return code;
            }
        }

        // A null locale yields an empty string.
        return "";
    }

    /**
     * @param language : Locale的语言部分
     * @param contry   ： Locale的国家部分
     * @return 返回找到的Code
     */
    private static String mapLanguage(String language, String contry) {
        String code = "";
        // The region check runs first, so any language in one of the listed countries maps to
        // "ru". For example, en with country KZ gives "ru", and a zh locale with no script tag in
        // UA also gives "ru".
        if (isRussianRegion(language, contry)) {
            code = "ru";
        } else if ("zh".equals(language) && "CN".equals(contry)) {
            code = "zh_CN";
        } else if ("zh".equals(language) && "TW".equals(contry)) {
            code = "zh_TW";
        } else if ("ko".equals(language)) {
            code = "kr";
        } else if ("in".equals(language)) {
            code = "id";
        } else if ("ja".equals(language)) {
            code = "jp";
        } else if ("ar".equals(language)) {
            code = "arb";
        } else if ("vi".equals(language)) {
            code = "vn";
        } else if ("ua".equals(language)) {
            code = "uk";
        } else if ("pt".equals(language)) {
            code = "pt_br";
        } else if ("es".equals(language)) {
            code = "es_la";
        } else {
            // Unlisted languages pass through, so "fr" stays "fr". zh with a country other than CN
            // or TW also stays "zh".
            code = language;
        }
        return code;
    }

    /**
     * 当前系统Locale是否是俄语地区
     */
    private static boolean isRussianRegion(String language, String country) {
        boolean isRussian =
            "AM".equals(country) || "GE".equals(country) || "UA".equals(country) || "TJ".equals(country)
                || "KZ".equals(country) || "BY".equals(country) || "AZ".equals(country) || "TM".equals(country)
                || "KG".equals(country) || "ru".equalsIgnoreCase(language);
        if (isRussian) {
            return isRussian;
        }

        return false;
    }

}
