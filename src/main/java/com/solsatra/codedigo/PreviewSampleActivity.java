/*
 * Shows one CodeSample received through the launching intent's "tutorial" extra. onCreate sets the
 * title, highlights the code in a Monokai CodeView and shows the output text. The options menu
 * then copies the code to the clipboard, shares the title and code as plain text, or closes the
 * screen on up navigation.
 */
package com.solsatra.codedigo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import io.github.kbiakov.codeview.CodeView;
import io.github.kbiakov.codeview.adapters.Options;
import io.github.kbiakov.codeview.highlight.ColorTheme;

public class PreviewSampleActivity extends AppCompatActivity {

    private CodeSample sample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_sample);

        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            // The sender must have put the sample as a Serializable under the key "tutorial"; the
            // cast fails if another type was stored there.
            sample = (CodeSample) getIntent().getSerializableExtra("tutorial");
        }

        // A sample titled Loops in Java gives the title "Loops (Java)".
        this.setTitle(String.format("%s (%s)",sample.getTitle(),sample.getLanguage()));
        CodeView codeView = findViewById(R.id.code_view);
        // The highlighter gets the language in lower case, so "Java" is passed as "java".
        codeView.setOptions(Options.Default.get(this)
                .withLanguage(sample.getLanguage().toLowerCase())
                .withCode(sample.getCode())
                .withTheme(ColorTheme.MONOKAI));

        TextView tvoutput = findViewById(R.id.tv_output);
        tvoutput.setText(sample.getOutput());

        // Placing the action bar on the activity for providing back navigation to the user
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The sample title becomes the clip's label, and the copied text is the code
                // alone.
                ClipData clip = ClipData.newPlainText(sample.getTitle(), sample.getCode());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(),"Code copied to Clipboard!", Toast.LENGTH_LONG).show();
                break;
            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the title, a blank line, the code, a blank line, then a
                // promotional line.
                sendIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s\n\n%s\n\nHey check out Codedigo at: https://play.google.com/store/apps/details?id=com.google.android.apps.plus",sample.getTitle(),sample.getCode()));
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, including ids not handled above, so each selection counts
        // as consumed.
        return true;
    }


}
