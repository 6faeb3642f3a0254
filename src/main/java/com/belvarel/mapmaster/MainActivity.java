package com.belvarel.mapmaster;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvarel.mapmaster.adapter.ItemFbAdsAdapter;
import com.belvarel.mapmaster.adapter.MoreAppsAdapter;
import com.belvarel.mapmaster.database.BaseModel;
import com.belvarel.mapmaster.database.BookmarkModel;
import com.belvarel.mapmaster.database.MoreAppModel;
import com.belvarel.mapmaster.lib.GetTheme;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: the bookmarked posts with native ad rows, and the more apps list.
 */
public class MainActivity extends Activity {

    // An ad row comes before every SHOW posts.
    private static final int SHOW = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(GetTheme.getTheme(InitClass.theme));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<ItemList> bookmarks = load(new BookmarkModel());
        RecyclerView posts = (RecyclerView) findViewById(R.id.posts);
        posts.setLayoutManager(new LinearLayoutManager(this));
        // One ad for the row before each group of SHOW posts, and for the row after the last full one.
        NativeAdsManager adsManager = new NativeAdsManager(this, "main_list", bookmarks.size() / SHOW + 1);
        posts.setAdapter(new ItemFbAdsAdapter(this, bookmarks, adsManager, SHOW, 0));

        RecyclerView apps = (RecyclerView) findViewById(R.id.apps);
        apps.setLayoutManager(new LinearLayoutManager(this));
        apps.setAdapter(new MoreAppsAdapter(this, load(new MoreAppModel())));
    }

    /**
     * Reads every row of the model's table into ItemList, in id order. A column that the table
     * does not have leaves its field unset.
     */
    private static List<ItemList> load(BaseModel model) {
        List<ItemList> list = new ArrayList<>();
        Cursor c = model.find(null, null, "id", null);
        for (boolean row = c.getCount() > 0; row; row = c.moveToNext()) {
            ItemList item = new ItemList();
            item.setIdPost(text(c, "id_post"));
            item.setName(text(c, "name"));
            item.setDetail(text(c, "description"));
            item.setImage(text(c, "image"));
            item.setCategory(text(c, "category"));
            item.setFile(text(c, "file"));
            item.setShortern(text(c, "shortern"));
            item.setPackages(text(c, "package"));
            item.setLike(number(c, "likes"));
            item.setComment(number(c, "comments"));
            item.setShare(number(c, "shares"));
            list.add(item);
        }
        c.close();
        return list;
    }

    private static String text(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 ? null : c.getString(index);
    }

    private static int number(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 ? 0 : c.getInt(index);
    }
}
