/*
 * Serializable holder that pairs a byte array with a word string through hand-written getters and
 * setters.
 */
package com.drasaria.sealpavilion.mvvm.home.model;

import java.io.Serializable;

public class BitmapByte implements Serializable {
    /**
     * Stores the caller's array reference without copying, so later changes to it show through.
     */
    public void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public byte[] getByteArray() {
        return byteArray;
    }

    public String getWord() {
        return word;
    }

    private byte[] byteArray;
    private String word;
}
