/*
 * Drives the list adapters directly: binds rows into a spare RecyclerView, reads their text views
 * and checks the intents they start through the shadow of a fresh MainActivity. The ad-row test
 * checks that both ad adapters place one ad before every five posts, and the more-apps test
 * resolves its intents against a shadow package manager.
 */
package com.belvarel.mapmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.belvarel.mapmaster.adapter.CommentAdapter;
import com.belvarel.mapmaster.adapter.ItemAdapter;
import com.belvarel.mapmaster.adapter.ItemAdmobAdapter;
import com.belvarel.mapmaster.adapter.ItemAdmobAdsAdapter;
import com.belvarel.mapmaster.adapter.ItemFbAdsAdapter;
import com.belvarel.mapmaster.adapter.MoreAppsAdapter;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The post lists, the ad rows, comment rows and the more apps list. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own MainActivity; this field
     * must come before parent, whose initializer uses it.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final RecyclerView parent = list();

    private RecyclerView list() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        return list;
    }

    static List<ItemList> posts(int count) {
        List<ItemList> posts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ItemList post = new ItemList();
            post.setName("Post " + i);
            post.setDetail("About post " + i);
            post.setIdPost("id" + i);
            post.setLike(i == 1 ? -1 : i);
            posts.add(post);
        }
        return posts;
    }

    /**
     * Passing null makes a new holder of that position's view type; passing a holder rebinds it,
     * which is how recycling is checked.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        }
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each post tap must start Detail for a result with request code 1; the intent is returned so
     * its extras can be checked.
     */
    private Intent nextDetail() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(Detail.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void postCardsHideTheBarForMinusOneAndTapOpensDetail() {
        // The third argument comes back as the type extra of the detail intent.
        ItemAdapter adapter = new ItemAdapter(activity, posts(2), 7);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        View row = bind(adapter, holder, 1);
        // The like count -1 still shows as text, but the bar that holds it is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.bot).getVisibility());
        assertEquals("-1", text(row, R.id.count_like));
        // A recycled holder shows the bar again for a real like count
        bind(adapter, holder, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.bot).getVisibility());

        bind(adapter, holder, 1).performClick();
        Intent detail = nextDetail();
        assertEquals("Post 1", detail.getStringExtra("name"));
        assertEquals(-1, detail.getIntExtra("likes", 0));
        assertEquals(7, detail.getIntExtra("type", 0));

        // ItemAdmobAdapter's tap adds the post id and the row position as extras.
        bind(new ItemAdmobAdapter(activity, posts(3)), null, 2).performClick();
        detail = nextDetail();
        assertEquals("id2", detail.getStringExtra("id"));
        assertEquals(2, detail.getIntExtra("position", -1));

        Detail shown = Robolectric.buildActivity(Detail.class, detail).setup().get();
        assertEquals("Post 2", text(shown.findViewById(android.R.id.content), R.id.name));
        assertEquals("About post 2", text(shown.findViewById(android.R.id.content), R.id.description));
    }

    @Test
    public void adRowsComeFirstAndAfterEveryFivePostsWhichAllShowOnceInOrder() {
        // With 10 posts and 5 per ad, ItemFbAdsAdapter adds 10 / 5 + 1 = 3 ad rows, the count
        // MainActivity asks its ads manager for, while ItemAdmobAdsAdapter adds 2.
        assertEquals(13, new ItemFbAdsAdapter(activity, posts(10), null, 5, 0).getItemCount());
        assertEquals(12, new ItemAdmobAdsAdapter(activity, posts(10), null, 5, 0).getItemCount());
        // 7 posts leave a partial last group; 30 give six full ones, so the Fb adapter ends with
        // an ad row at 36.
        for (int count : new int[]{7, 30}) {
            List<ItemList> posts = posts(count);
            for (RecyclerView.Adapter<?> adapter : new RecyclerView.Adapter<?>[]{
                    new ItemFbAdsAdapter(activity, posts, new NativeAdsManager(activity, "test", 8), 5, 0),
                    new ItemAdmobAdsAdapter(activity, posts, new NativeAdsManager(activity, "test", 8), 5, 0)}) {
                List<String> shown = new ArrayList<>();
                Map<Integer, String> ads = new HashMap<>();
                for (int row = 0; row < adapter.getItemCount(); row++) {
                    View view = bind(adapter, null, row);
                    // Rows come in blocks of six: rows 0, 6, 12 and so on are ads with view type
                    // 0, and the rest are posts with type 1.
                    assertEquals("row " + row, row % 6 == 0 ? 0 : 1, adapter.getItemViewType(row));
                    if (row % 6 == 0) {
                        ads.put(row, text(view, R.id.native_ad_title));
                        // The k-th ad row shows the title Sponsored k, so ads are handed out in
                        // row order.
                        assertEquals("Sponsored " + (row / 6 + 1), ads.get(row));
                    } else {
                        shown.add(text(view, R.id.title));
                    }
                }
                // Skipping the ad rows must give back every post exactly once, in list order.
                assertEquals(posts.size(), shown.size());
                for (int i = 0; i < posts.size(); i++) {
                    assertEquals(posts.get(i).getName(), shown.get(i));
                }
                // A row bound again gets the ad it had
                for (int row = adapter.getItemCount() - 1; row >= 0; row--) {
                    if (ads.containsKey(row)) {
                        assertEquals(ads.get(row), text(bind(adapter, null, row), R.id.native_ad_title));
                    }
                }
            }
        }
    }

    @Test
    public void commentRowsShowNameAndContent() {
        List<ItemList> comments = posts(2);
        RecyclerView list = list();
        list.setAdapter(new CommentAdapter(activity, comments));
        // The list is put on screen and laid out at 480 by 800 so that RecyclerView creates and
        // binds the rows itself.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("Post 1", text(list.getChildAt(1), R.id.name));
        assertEquals("About post 1", text(list.getChildAt(1), R.id.content));
    }

    /**
     * Builds a minimal resolve result so the shadow package manager reports an activity that can
     * handle an intent.
     */
    private static ResolveInfo handler(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = name;
        info.activityInfo.name = name;
        return info;
    }

    @Test
    public void moreAppsRowDownloadOpensTheStoreOrItsWebPageAndTracksTheView() {
        ItemList app = new ItemList();
        app.setName("Map Maps");
        app.setDetail("<b>Best</b> maps");
        app.setPackages("com.example.maps");
        List<ItemList> apps = new ArrayList<>();
        apps.add(app);
        MoreAppsAdapter adapter = new MoreAppsAdapter(activity, apps);
        // Filtering by map, whatever the case, marks both matches in Map Maps with blue spans
        // within the name's first eight characters.
        adapter.filterText("map");
        View row = bind(adapter, null, 0);

        TextView name = row.findViewById(R.id.name);
        assertEquals(ContextCompat.getColor(activity, R.color.colorLogo), name.getCurrentTextColor());
        ForegroundColorSpan[] marks = ((Spanned) name.getText()).getSpans(0, 8, ForegroundColorSpan.class);
        assertEquals(2, marks.length);
        assertEquals(Color.BLUE, marks[0].getForegroundColor());
        // The description is read as HTML, so the bold tags do not appear in the text.
        assertEquals("Best maps", text(row, R.id.description));
        assertTrue(((ImageView) row.findViewById(R.id.image)).getDrawable() instanceof TextDrawable);

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.maps");
        Uri store = Uri.parse("market://details?id=com.example.maps");
        // With activity checks on, starting an intent that nothing can handle throws
        // ActivityNotFoundException, so with only the web page registered the click falls back to
        // it.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), handler("browser"));
        Button download = row.findViewById(R.id.download);
        download.performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

        // Once the store link can be handled, it is opened instead of the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), handler("store"));
        download.performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getData());

        long tracked = ShadowLog.getLogsForTag("InitClass").stream()
                .filter(log -> log.msg.contains("Download Map Maps - MoreApps View")).count();
        // Each click logs one tracking message naming the app, two in all.
        assertEquals(2, tracked);
    }
}
