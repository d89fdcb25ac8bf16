/*
 * Lombok @Data bean pairing a word with an image URL; checked starts false.
 */
package com.drasaria.sealpavilion.mvvm.home.model;

import lombok.Data;

@Data
public class WordPic {
    private String word;
    private String wordUrl;
    private boolean checked = false;
}
