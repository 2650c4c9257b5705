// Replacement for PersistentSearch's SearchResult (the library is not served): one suggestion of a SearchBox.
package com.quinny898.library.persistentsearch;

import android.graphics.drawable.Drawable;

public class SearchResult {
    public String title;
    public Drawable icon;

    public SearchResult(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return title;
    }
}
