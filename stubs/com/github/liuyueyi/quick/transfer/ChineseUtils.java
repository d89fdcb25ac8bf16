// Stand-in for quick-transfer's ChineseUtils: traditional/simplified Chinese conversion handed on to
// ICU4J's "Hant-Hans" and "Hans-Hant" transliterators.
package com.github.liuyueyi.quick.transfer;

import com.ibm.icu.text.Transliterator;

public class ChineseUtils {

    private ChineseUtils() {
    }

    /** Loaded on first use: ICU's conversion tables are large. */
    private static final class Holder {
        static final Transliterator T2S = Transliterator.getInstance("Hant-Hans");
        static final Transliterator S2T = Transliterator.getInstance("Hans-Hant");
    }

    /** Traditional to simplified. */
    public static String t2s(String text) {
        return Holder.T2S.transliterate(text);
    }

    /** Simplified to traditional. */
    public static String s2t(String text) {
        return Holder.S2T.transliterate(text);
    }
}
