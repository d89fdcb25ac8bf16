package com.drasaria.sealpavilion.mvvm.home.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SealWords implements Serializable {
    private String fontName;
    private String fontMd5;
    private int width;
    private int height;
    private List<Word> words;

    /** Returns the words after passing this seal's width and height to each of them. */
    public List<Word> getWords() {
        // Null is returned unchanged; otherwise every call overwrites each Word's limits with the
        // current size.
        if (words != null) {
            for (Word w : words) {
                w.setMaxH(height);
                w.setMaxW(width);
            }
        }
        return words;
    }
}
