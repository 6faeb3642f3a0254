/*
 * Runs each of the three models through insert, count, find, update, delete and deleteAll,
 * checking the row count each call returns, and leaves every table empty.
 */
package com.belvarel.mapmaster;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.belvarel.mapmaster.database.BaseModel;
import com.belvarel.mapmaster.database.BookmarkModel;
import com.belvarel.mapmaster.database.MoreAppModel;
import com.belvarel.mapmaster.database.MySkinModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The models on the asset database, opened by InitClass through BaseModel.setup. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Binds the name as a query argument and closes the cursor before returning, so no cursor
     * stays open between checks.
     */
    private static int count(BaseModel model, String name) {
        Cursor cursor = model.find("name = ?", new String[]{name}, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void modelsInsertFindUpdateDeleteAndCountRows() {
        // The count of 2 below assumes each table starts empty.
        for (BaseModel model : new BaseModel[]{new BookmarkModel(), new MoreAppModel(), new MySkinModel()}) {
            ContentValues values = new ContentValues();
            values.put("name", "first");
            // Only the first row's id is kept; the second insert reuses the same values with just
            // the name replaced.
            long id = model.insert(values);
            values.put("name", "second");
            model.insert(values);
            assertEquals(model.modelName(), 2, model.getCount(null));

            // find hands back its cursor already on the first row
            Cursor found = model.find("name = ?", new String[]{"second"}, null, null);
            assertEquals(1, found.getCount());
            assertEquals("second", found.getString(found.getColumnIndexOrThrow("name")));
            found.close();
            assertEquals(0, count(model, "none"));

            ContentValues renamed = new ContentValues();
            renamed.put("name", "renamed");
            // update takes a raw where clause, so the id is joined into the string, unlike delete
            // below, which binds it as an argument.
            assertEquals(1, model.update(renamed, "id = " + id));
            assertEquals(1, count(model, "renamed"));

            assertEquals(1, model.delete("id = ?", new String[]{String.valueOf(id)}));
            assertEquals(1, model.deleteAll());
            assertEquals(0, model.getCount(null));
        }
    }
}
