package com.solsatra.codedigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String titles(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list_codes);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            titles.append(list.getItemAtPosition(i)).append(';');
        }
        return titles.toString();
    }

    private static void pick(MainActivity activity, int position) {
        ((Spinner) activity.findViewById(R.id.spinner_language)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void store(DatabaseHandler db, String title, String language) {
        CodeSample sample = new CodeSample();
        sample.setTitle(title);
        sample.setLanguage(language);
        sample.setCode("code of " + title);
        db.addCodeTutorial(sample);
    }

    @Test
    public void firstStartInstallsTheDatabase() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(new File(DatabaseHandler.DB_PATH + DatabaseHandler.DATABASE_NAME).exists());
        assertEquals("", titles(activity));
    }

    @Test
    public void listsThePickedLanguageAndOpensASample() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DatabaseHandler db = new DatabaseHandler(activity);
        store(db, "Loops", "Java");
        store(db, "Hello", "Python");
        store(db, "Classes", "Java");
        pick(activity, 1);
        assertEquals("Hello;", titles(activity));
        pick(activity, 0);
        assertEquals("Classes;Loops;", titles(activity));

        ListView list = (ListView) activity.findViewById(R.id.list_codes);
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewSampleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("code of Loops", ((CodeSample) started.getSerializableExtra("tutorial")).getCode());
    }
}
