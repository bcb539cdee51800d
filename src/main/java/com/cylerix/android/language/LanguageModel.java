package com.cylerix.android.language;

/**
 * One entry of the language table: the saved id, the app's code for it, its own name, the tag JSON
 * sent with requests, and the Locale language and country it maps to (empty: the code is used).
 */
public class LanguageModel {
    private final int languageId;
    private final String code;
    private final String displayName;
    private final String tag;
    private final String language;
    private final String country;

    public LanguageModel(int languageId, String code, String displayName, String tag) {
        this(languageId, code, displayName, tag, null, null);
    }

    public LanguageModel(int languageId, String code, String displayName, String tag, String language) {
        this(languageId, code, displayName, tag, language, null);
    }

    public LanguageModel(int languageId, String code, String displayName, String tag, String language, String country) {
        this.languageId = languageId;
        this.code = code;
        this.displayName = displayName;
        this.tag = tag;
        this.language = language;
        this.country = country;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTag() {
        return tag;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    /** The app's code of this language, as the cache-path rules key their names by it. */
    public String getSelectLanguage() {
        return code;
    }
}
