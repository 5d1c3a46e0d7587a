/*
 * Immutable pair of resource ids, set once in the constructor and only read back afterwards.
 */
package com.telvirel.newringtones.funny;

/**
 * One ringtone entry: the string id of its name and the raw resource id of its sound.
 */
public class items {
    /**
     * Android string resource id, not the text itself.
     */
    private int textname;
    /**
     * Raw resource id of the sound file.
     */
    private int fileraw;

    public items(int textname, int fileraw) {
        this.textname = textname;
        this.fileraw = fileraw;
    }

    public int getTextname() {
        return textname;
    }

    public int getFileraw() {
        return fileraw;
    }
}
