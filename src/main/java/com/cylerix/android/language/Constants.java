/*
 * Fixed table of selectable UI languages, keyed by the index that is stored as the user's choice.
 * Each entry carries a code, a display name, a JSON string and, for some entries, one or two extra
 * locale strings.
 */
package com.cylerix.android.language;

import java.util.LinkedHashMap;
import java.util.Map;

public class Constants {
    public interface LANGUAGE{
        /**
         * Keys must stay contiguous from 0, because detectSystemLanguage walks indices 0 to size-1
         * and the saved index is looked up directly. An index with no entry makes get return null.
         */
        Map<Integer, LanguageModel> languages = new LinkedHashMap<Integer, LanguageModel>() {{
            // Index 0 is the fallback used when no choice is saved and when no system language
            // matches.
            put(0, new LanguageModel(0, "en", "English", "{\"g_id\":\"19130102021\"}"));
            put(1, new LanguageModel(1, "pt", "Português", "{\"g_id\":\"19132202021\"}"));
            put(2, new LanguageModel(2, "es", "Español", "{\"g_id\":\"19130902021\"}"));
            put(3, new LanguageModel(3, "ar", "العربية", "{\"g_id\":\"19131802021\"}"));
            put(4, new LanguageModel(4, "id", "Indonesia", "{\"g_id\":\"19131102021\"}", "in"));
            put(5, new LanguageModel(5, "hi", "हिन्दी", "{\"g_id\":\"19132002021\"}"));
            // isChineseSimplified compares the selected entry's code with zh_CN.
            put(6, new LanguageModel(6, "zh_CN", "简体中文", "{\"g_id\":\"19131902021\"}", "zh"));
            put(7, new LanguageModel(7, "zh_TW", "中文（繁體)", "{\"g_id\":\"19130202021\"}", "zh", "TW"));
            put(8, new LanguageModel(8, "tr", "Türkçe", "{\"g_id\":\"19131602021\"}"));
            put(9, new LanguageModel(9, "ru", "Русский", "{\"g_id\":\"19130702021\"}"));
            put(10, new LanguageModel(10, "th", "ภาษาไทย", "{\"g_id\":\"19131002021\"}"));
            put(11, new LanguageModel(11, "vn", "Tiếng Việt", "{\"g_id\":\"19131502021\"}", "vi"));
            put(12, new LanguageModel(12, "ms", "Melayu", "{\"g_id\":\"19131402021\"}", "ms"));
            put(13, new LanguageModel(13, "tl", "Filipino", "{\"g_id\":\"19130302021\"}", "fil"));
            put(14, new LanguageModel(14, "kr", "한국어", "{\"g_id\":\"19131302021\"}", "ko"));
            put(15, new LanguageModel(15, "de", "Deutsch", "{\"g_id\":\"19130502021\"}"));
            put(16, new LanguageModel(16, "es_la", "Español（Latin）", "{\"g_id\":\"19133802021\"}", "es", "US"));
            put(17, new LanguageModel(17, "jp", "日本語", "{\"g_id\":\"19130802021\"}", "ja"));
            put(18, new LanguageModel(18, "fr", "Français", "{\"g_id\":\"19130602021\"}"));
            put(19, new LanguageModel(19, "it", "Italiano", "{\"g_id\":\"19131202021\"}"));
        }};

    }

    /**
     * Set from the selected entry's getTag() whenever getLocaleTag or getSelectedLocale runs.
     */
    public static String languageTag;
}
