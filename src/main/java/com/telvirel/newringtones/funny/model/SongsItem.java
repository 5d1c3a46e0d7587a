/*
 * Mutable record for one catalogue entry. Its fields are public, so other code can write to them
 * after the list has been handed out.
 */
package com.telvirel.newringtones.funny.model;

/**
 * A ringtone of the catalogue: its shown name, its duration as the platform reports it (filled in
 * later by AppSongs) and the bare name of its raw resource.
 */
public class SongsItem {
    public String mName;
    /**
     * AppSongsTest sees this start as "0", then change after the list is returned, either to the
     * reported value or to null when no duration is known.
     */
    public String mDuration;
    /**
     * Resource name without extension, for example "ringtone_110".
     */
    public String mFileName;

    public SongsItem(String name, String duration, String fileName) {
        mName = name;
        mDuration = duration;
        mFileName = fileName;
    }

    public String getFileName() {
        return mFileName;
    }
}
