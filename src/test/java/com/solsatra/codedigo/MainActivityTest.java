/*
 * Drives MainActivity under Robolectric against the local database and a per-test update address.
 * Each test points the update at a free local port. With nothing listening there, the update fails
 * and only stored samples show, unless the test starts the update service on that port. start
 * waits for the update and runs the queued UI work, so the list can be checked right after it.
 */
package com.solsatra.codedigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private int port;

    @Before
    public void pointAtFreePort() throws Exception {
        // Port 0 lets the OS pick a free port; the socket closes at once, so only the service, if
        // started, listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // MainActivity's update reads this property in place of its default address.
        System.setProperty("codedigo.update_url", "http://127.0.0.1:" + port + "/codedigo/updatecodes.php");
    }

    /* Starts the activity as the launcher would and lets its update show the list */
    private static MainActivity start() throws InterruptedException {
        // Threads missing from this snapshot were started by setup, such as the update thread from
        // onCreate.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && !thread.isDaemon()) {
                // Waits at most five seconds for each, so a hung update cannot stall the test
                // forever.
                thread.join(5000);
            }
        }
        // Runs the showCodes posted through runOnUiThread, without which the list stays unfilled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String titles(MainActivity activity) {
        ListView list = activity.findViewById(R.id.list_codes);
        String titles = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Each title gets a trailing semicolon, so two rows read "Classes;Loops;" and an empty
            // list reads "".
            titles += list.getItemAtPosition(i) + ";";
        }
        return titles;
    }

    private static void store(DatabaseHandler db, String title, String language) {
        CodeSample sample = new CodeSample();
        sample.setTitle(title);
        sample.setLanguage(language);
        db.addCodeTutorial(sample);
    }

    @Test
    public void firstStartInstallsTheDatabase() throws Exception {
        MainActivity activity = start();
        assertTrue(new File(DatabaseHandler.DB_PATH + DatabaseHandler.DATABASE_NAME).exists());
        assertEquals("", titles(activity));
    }

    @Test
    public void failedUpdateListsStoredSamplesOfThePickedLanguage() throws Exception {
        // The first start installs the database; this handler then writes into the same file that
        // the second start reads.
        DatabaseHandler db = new DatabaseHandler(start());
        store(db, "Loops", "Java");
        store(db, "Hello", "Python");
        store(db, "Classes", "Java");
        MainActivity activity = start();
        // The spinner starts on its first entry, which lists the two Java samples.
        assertEquals("Classes;Loops;", titles(activity));
        ((Spinner) activity.findViewById(R.id.spinner_language)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello;", titles(activity));

        shadowOf((ListView) activity.findViewById(R.id.list_codes)).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewSampleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Hello", ((CodeSample) started.getSerializableExtra("tutorial")).getTitle());
    }

    @Test
    public void updatesFromTheService() throws Exception {
        Path json = Files.createTempFile("codes", ".json");
        Files.write(json, Files.readAllBytes(Paths.get("stubs/update-service/codes.json")));
        // Runs the service's single source file in a separate JVM on the test's port, serving a
        // temporary copy so it can be rewritten.
        Process service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/update-service/UpdateService.java", "" + port, json.toString()).start();
        try {
            // Blocks until the service prints its first byte, which comes only after server.start,
            // so the port is listening before the activity starts.
            service.getInputStream().read();
            assertEquals("Hello World;Sum;", titles(start()));
            Files.write(json, ("[{\"title\":\"Sum\",\"description\":\"\",\"language\":\"Java\","
                    + "\"output\":\"5\",\"code\":\"\"}]").getBytes());
            // The next update clears the stored samples before storing the rewritten file's one
            // entry, so Hello World is gone.
            assertEquals("Sum;", titles(start()));
        } finally {
            service.destroy();
        }
    }
}
