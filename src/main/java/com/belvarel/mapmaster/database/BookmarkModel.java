/*
 * Binds the BaseModel helpers to the bookmarks table.
 */
package com.belvarel.mapmaster.database;

public class BookmarkModel extends BaseModel{
    @Override
    public String modelName() {
        return "bookmarks";
    }

}
