/*
 * Lists the stored code samples for the language picked in the spinner, and opens a tapped sample
 * in PreviewSampleActivity. On first start it copies the bundled database from the assets to
 * DatabaseHandler's path, then opens it. A background thread then fetches the samples as JSON,
 * replaces the stored ones and redraws the list on the UI thread. showCodes fills the codes field
 * and the click listener indexes it by row, so both must keep the same order.
 */
package com.solsatra.codedigo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity {

    private DatabaseHandler db;
    private Spinner spinner;
    private ListView listView;
    private ArrayList<CodeSample> codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        db = new DatabaseHandler(this);
        File file = new File(DatabaseHandler.DB_PATH + DatabaseHandler.DATABASE_NAME);
        if (!file.exists()) {
            // The target folder may not exist before the first copy, and FileOutputStream does not
            // create folders.
            file.getParentFile().mkdirs();
            try (InputStream in = getAssets().open(DatabaseHandler.DATABASE_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the n bytes just read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        db.openDatabase();

        spinner = findViewById(R.id.spinner_language);
        listView = findViewById(R.id.list_codes);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showCodes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, PreviewSampleActivity.class).putExtra("tutorial", codes.get(position))));
        // Keeps network access off the main thread, where Android refuses it.
        new Thread(this::updateCodes).start();
    }

    /* The setting codedigo.update_url, when set, overrides the address */
    private void updateCodes() {
        try {
            URL url = new URL(System.getProperty("codedigo.update_url", Globals.UPDATE_URL));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            CodesJsonParser parser = new CodesJsonParser(
                    new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            parser.parseJSON();
            // Old samples are cleared only after the download and parse have run, so a failed
            // connection leaves the stored ones in place.
            db.clearAllCodes();
            for (CodeSample code : parser.getCodes()) {
                db.addCodeTutorial(code);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also runs after a failed download, so the list still shows the stored samples.
        runOnUiThread(this::showCodes);
    }

    private void showCodes() {
        // The spinner's selected text is passed to the database as the language to list.
        codes = db.getAllTutorials((String) spinner.getSelectedItem());
        ArrayList<String> titles = new ArrayList<>();
        for (CodeSample code : codes) {
            titles.add(code.getTitle());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    protected void onDestroy() {
        db.closeDatabase();
        super.onDestroy();
    }
}
