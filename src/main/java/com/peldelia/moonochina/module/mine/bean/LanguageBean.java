/*
 * Describes one language choice: a display name, a second label string, its Locale, a language tag
 * and a checked flag. The constructor sets every field except checked, which starts false and
 * changes only through setChecked. MineFragment's initData builds six of these, each with an empty
 * tag.
 */
package com.peldelia.moonochina.module.mine.bean;

import java.util.Locale;

public class LanguageBean {

    public String name;

    public String standard;

    public Locale locale;

    public String languageTag;

    public boolean checked;

    public LanguageBean(String name, String standard, Locale locale, String languageTag) {
        this.name = name;
        this.standard = standard;
        this.locale = locale;
        this.languageTag = languageTag;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getStandard() {
        return standard;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLanguageTag(String languageTag) {
        this.languageTag = languageTag;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
