/*
 * Holds one song's title and file path as a pair of mutable fields with plain getters and setters,
 * both null until set.
 */
package com.dordanor.newslideshow;

public class AddMusicItem {
    private String songTitle;
    private String songPath;

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }
}
