/*
 * Holds one code sample (title, description, code, its output and language) as built by the JSON
 * parser or read from the database.
 */
package com.solsatra.codedigo;

import java.io.Serializable;

/**
 * Serializable so that MainActivity can pass a whole sample as the "tutorial" Intent extra, which
 * the tests read back with getSerializableExtra.
 */
public class CodeSample implements Serializable {

    private int id;
    private String title;
    private String desc;
    private String code;
    private String output;
    private String language;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
