// Stand-in for the code-highlighting view library's themes: a background and a text colour.
package io.github.kbiakov.codeview.highlight;

public enum ColorTheme {
    MONOKAI(0xFF272822, 0xFFF8F8F2);

    public final int background;
    public final int text;

    ColorTheme(int background, int text) {
        this.background = background;
        this.text = text;
    }
}
