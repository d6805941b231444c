/*
 * Converts a JSON array text into CodeSample objects: the constructor keeps the text, parseJSON
 * fills the list, and getCodes returns it.
 */
package com.solsatra.codedigo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CodesJsonParser {

    private String json;
    private ArrayList<CodeSample> codes;



    public CodesJsonParser(String json) {
        this.json = json;
        codes = new ArrayList<>();
    }

    public void parseJSON() {
        try {
            JSONArray codesarray  = new JSONArray(json);
            for (int i=0; i<codesarray.length(); i++){
                CodeSample codeobject = new CodeSample();
                JSONObject jsonObject = codesarray.getJSONObject(i);
                codeobject.setTitle(jsonObject.getString("title"));
                codeobject.setDesc(jsonObject.getString("description"));
                codeobject.setLanguage(jsonObject.getString("language"));
                codeobject.setOutput(jsonObject.getString("output"));
                codeobject.setCode(jsonObject.getString("code"));
                codes.add(codeobject);
            }
        } catch (JSONException e) {
            // If a key is missing or the text is not an array, the list keeps only the samples
            // parsed before the failure.
            e.printStackTrace();
        }
    }

    public ArrayList<CodeSample> getCodes() {
        // Returns the same list each time, which is empty before parseJSON runs; calling parseJSON
        // again appends the entries a second time.
        return codes;
    }
}
