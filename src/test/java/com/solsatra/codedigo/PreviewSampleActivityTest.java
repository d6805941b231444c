/*
 * Opens PreviewSampleActivity with one sample in the "tutorial" extra and checks what it shows and
 * what its menu does. Going home finishes it, copy puts the code on the clipboard with a toast,
 * and share sends the code as plain text.
 */
package com.solsatra.codedigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewSampleActivityTest {

    private PreviewSampleActivity activity;

    @Before
    public void start() {
        CodeSample sample = new CodeSample();
        sample.setTitle("Hello");
        sample.setLanguage("Java");
        sample.setCode("print(1);");
        sample.setOutput("1");
        Intent intent = new Intent().putExtra("tutorial", sample);
        // setup takes the activity through its start-up lifecycle, so its views and menu exist
        // before each test.
        activity = Robolectric.buildActivity(PreviewSampleActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSample() {
        // The title is the sample's title followed by its language in parentheses.
        assertEquals("Hello (Java)", activity.getTitle().toString());
        // Readable as a TextView because the CodeView used here extends TextView and sets the code
        // as its text.
        assertEquals("print(1);", ((TextView) activity.findViewById(R.id.code_view)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_output)).getText().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copiesTheCode() {
        shadowOf(activity).clickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the sample title, and its first item is the code.
        assertEquals("Hello", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals("print(1);", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied to Clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheCode() {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Only the start is checked: title, blank line, code, blank line and the lead-in text;
        // what follows "at: " is left open.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hello\n\nprint(1);\n\nHey check out Codedigo at: "));
    }
}
