/*
 * Data holder that greenDAO maps to a table row: one language, one key within it, and the text
 * value for that pair, with a nullable id as the primary key.
 */
package com.cylerix.android.keepclean.lite.data.model;

/**
 * greenDAO entity: the text of one cache-type name key in one language.
 */
public class MulteLanguageConfig {

    /**
     * Boxed so that it can be null before the row has a key.
     */
    private Long id;
    private String language;
    private String key;
    private String value;

    public MulteLanguageConfig(Long id, String language, String key, String value) {
        this.id = id;
        this.language = language;
        this.key = key;
        this.value = value;
    }

    public MulteLanguageConfig() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
