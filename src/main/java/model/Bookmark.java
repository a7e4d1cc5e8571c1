/*
 * Mutable record with public fields; id is a boxed Integer, so unlike an int it can hold null.
 */
package model;

import java.io.File;
import java.util.Date;

/**
 * One stored bookmark: its row id, the copy in the bookmark folder and when it was added.
 */
public final class Bookmark {
    public Integer id;
    public File file;
    public Date date;

    public Bookmark(Integer id, File file, Date date) {
        this.id = id;
        this.file = file;
        this.date = date;
    }
}
