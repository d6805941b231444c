// Stand-in for the code-highlighting view library, which no registry here serves: it shows the
// code as monospace text in the theme's colours, with no highlighting.
package io.github.kbiakov.codeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import io.github.kbiakov.codeview.adapters.Options;

public class CodeView extends TextView {

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }

    public void setOptions(Options options) {
        setText(options.code);
        setTextColor(options.theme.text);
        setBackgroundColor(options.theme.background);
    }
}
