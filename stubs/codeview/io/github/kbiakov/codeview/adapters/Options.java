// Stand-in for the code-highlighting view library's options: code and theme only.
package io.github.kbiakov.codeview.adapters;

import android.content.Context;

import io.github.kbiakov.codeview.highlight.ColorTheme;

public class Options {

    public String code = "";
    public ColorTheme theme = ColorTheme.MONOKAI;

    public static class Default {
        public static Options get(Context context) {
            return new Options();
        }
    }

    /**
     * Ignores the language, unlike the library, which highlights code by it.
     */
    public Options withLanguage(String language) {
        return this;
    }

    public Options withCode(String code) {
        this.code = code;
        return this;
    }

    public Options withTheme(ColorTheme theme) {
        this.theme = theme;
        return this;
    }
}
