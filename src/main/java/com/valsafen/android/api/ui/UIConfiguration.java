package com.valsafen.android.api.ui;

/**
 * The user interface settings of a player: its language.
 */
public class UIConfiguration {
    private final String language;

    private UIConfiguration(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public static class Builder {
        private String language;

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public UIConfiguration build() {
            return new UIConfiguration(language);
        }
    }
}
