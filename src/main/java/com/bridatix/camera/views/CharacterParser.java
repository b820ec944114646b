package com.bridatix.camera.views;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Spells Chinese text in pinyin, for sorting and searching the country list.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        // The Han-to-Latin rules ship with the platform ICU from Android 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
    }

    /**
     * Lower-case pinyin without spaces or tones, e.g. "美国" gives "meiguo"; other text is only
     * lower-cased. Before Android 10 Chinese characters are kept as they are.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        String text = transliterator != null ? transliterator.transliterate(chs) : chs;
        return text.replace(" ", "").toLowerCase(Locale.ENGLISH);
    }
}
