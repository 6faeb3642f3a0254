/*
 * Turns a list of items into RecyclerView rows with Facebook native ads mixed in: row 0 is an ad,
 * then one ad row follows every show items. getItemViewType picks the row kind, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it, turning an item row's position back
 * into an index into items by subtracting the ad rows before it. getItemCount sizes the list with
 * the same spacing. Ads come from the NativeAdsManager only when a slot beyond the highest
 * position bound so far (count) is bound, and are kept in ads so that scrolling back shows the
 * same ad. Tapping an item opens Detail for a result, with the item's fields as extras.
 */
package com.belvarel.mapmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.belvarel.mapmaster.Detail;
import com.belvarel.mapmaster.ItemList;
import com.belvarel.mapmaster.R;
import com.belvarel.mapmaster.database.BookmarkModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ItemFbAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Items in display order; an item row's index here is its adapter position minus the ad rows
     * at or before it.
     */
    private List<ItemList> items;
    private NativeAdsManager listNativeAdsManager;
    /**
     * Ads in the order their slots were first bound; when slots are bound in order, entry k
     * belongs to the ad slot at position k * (show + 1).
     */
    private List<ItemList> ads;
    /**
     * Ad chosen by the latest ad bind; every ad bind sets it before reading it.
     */
    private NativeAd nativeAd;
    /**
     * Highest adapter position bound so far; starts at 0 and is raised at the end of
     * onBindViewHolder.
     */
    private int count;
    private BookmarkModel bookmarkModel;
    private String search = "";
    /**
     * Items between ad rows; must be positive, since getItemCount divides by it and the index
     * mapping divides by show + 1.
     */
    private int show;
    private LruCache<Integer, Bitmap> imageCache;
    private int type;

    public static Typeface face;

    public ItemFbAdsAdapter(Context context, List<ItemList> items, NativeAdsManager listNativeAdsManager, int show, int type) {
        this.items = items;
        mContext = context;
        bookmarkModel = new BookmarkModel();
        this.listNativeAdsManager = listNativeAdsManager;
        this.show = show;
        this.type = type;
        // maxMemory is in bytes, so this is KiB, and the cache gets one eighth of it: 256 MiB
        // gives 262144 KiB and a capacity of 32768. sizeOf is not overridden, so that capacity
        // counts entries, not kilobytes.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int casheSize = maxMemory / 8;
        this.imageCache = new LruCache<Integer, Bitmap>(casheSize);
        this.ads = new ArrayList<>();
    }

    /**
     * Only stores the string; no rows are rebound here.
     */
    public void filterText(String s) {
        this.search = s;
    }

    /**
     * Position 0 is always an ad, then one after every show items. With show = 5, positions 1 to 5
     * are items, and the formula then marks 6, 12, 18 and so on as ads.
     */
    @Override
    public int getItemViewType(int position) {
            // Positions 1 through show are always items, so the modulo rule only decides positions
            // after the first group.
            if(position == 0){
                return 0;
            }else if (position < show){
                return 1;
            }else if (position <= show){
                return 1;
            }else {
                if (position % (show + 1) == 0){
                    return 0;
                }else{
                    return 1;
                }
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Type 1 gets the item layout; every other value, including the 0 that getItemViewType
        // returns for ads, gets the ad layout.
        switch (viewType) {
            case 1:
                // With a null root the LayoutInflater drops the layout params of the row's root
                // view, while the ad row passes parent with attachToRoot false and keeps them.
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list, null);
                holder = new ViewHolder(v);
                break;
            default:
                View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_facebook, parent, false);

                holder = new ViewHolder2(v2);
                break;
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The type is worked out again from the position, so the cast below matches the holder
        // that onCreateViewHolder built for that type.
        int itemType = getItemViewType(position);
        if(itemType == 0){
           ViewHolder2 holder = (ViewHolder2) viewHolder;
            // count holds the highest position bound so far. A position beyond it (or row 0, before
            // any ad is stored) pulls the next ad from the manager and appends it to ads.
            if (count < position || ads.isEmpty()) {
                nativeAd = listNativeAdsManager.nextNativeAd();
                ItemList itemList = new ItemList();
                itemList.setNativeAd(nativeAd);
                ads.add(itemList);
                Log.d("positionLoad", ""+count);
            }else{
                // A revisited slot reuses its stored ad. With show = 5, position 12 reads ads
                // index 2 and position 30 index 5.
                nativeAd = ads.get(position / (show + 1)).getNativeAd();
                Log.d("position", ""+count);
            }

            // A null ad hides the whole ad container rather than leaving an empty card.
            if (nativeAd != null) {
                holder.linearLayout.setVisibility(View.VISIBLE);
                // A stored ad can be bound again into another recycled holder, so it is detached
                // from any earlier view before registerViewForInteraction ties click handling to
                // this row's container.
                nativeAd.unregisterView();

                holder.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                holder.nativeAdTitle.setText(nativeAd.getAdTitle());
                holder.nativeAdBody.setText(nativeAd.getAdBody());

                nativeAd.getAdCoverImage();
                NativeAd.Image icon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(icon, holder.nativeAdIcon);
                nativeAd.registerViewForInteraction(holder.linearLayout);
            } else {
                holder.linearLayout.setVisibility(View.GONE);
            }
        }else{
            ViewHolder holder = (ViewHolder) viewHolder;
            // Map the adapter position to the item index, skipping the ad slots
            int offset = position / (show + 1);
            // offset counts the ad rows after row 0. With show = 5, position 7 gives offset 1,
            // shifted 6 and i = 5. Position 13 gives offset 2, shifted 11 and i = 10.
            int shifted = position-offset;
            int i = shifted-1 ;

            Log.d("ContentValues", "" + i);
            Log.d("ContentValues", "" + items.size());

            // Every position below getItemCount gives an i inside items: with 12 items and show =
            // 5, the last position 14 gives offset 2 and i = 11.
            final ItemList item = items.get(i);
            final String name = item.getName();
            final String image = item.getImage();
            final String categoty = item.getCategory();
            final String id = item.getIdPost();
            final String description = item.getDetail();
            final String file = item.getFile();
            final int like = item.getLike();
            final int comment = item.getComment();
            final int share = item.getShare();

            // An index into items, not the adapter position; Detail receives it as the position
            // extra.
            final int itemPosition = i;

            holder.shareView.setText(Integer.toString(share));
            holder.commentView.setText(Integer.toString(comment));
            holder.likeView.setText(Integer.toString(like));

            Log.d("position", ""+i);
                // Picasso loads the URL in the background and cancels an earlier request on the
                // same recycled ImageView.
                Picasso.with(mContext)
                        .load(image)
                        .into(holder.imageView);

            holder.titleView.setText(name);

            // The extras come from final locals taken at bind time, except shortern, which is read
            // from item when the row is clicked.
            holder.mView.setOnClickListener(new View.OnClickListener() {
               @Override
                public void onClick(View v) {
                   // mContext must be an Activity, because startActivityForResult is called on it
                   // with request code 1; any other Context throws ClassCastException on tap.
                   Intent intent = new Intent(mContext, Detail.class);
                   intent.putExtra("name", name);
                   intent.putExtra("image", image);
                   intent.putExtra("category", categoty);
                   intent.putExtra("id", id);
                   intent.putExtra("file", file);
                   intent.putExtra("description", description);
                   intent.putExtra("shortern", item.getShortern());
                   intent.putExtra("likes", like);
                   intent.putExtra("comments", comment);
                   intent.putExtra("shares", share);
                   intent.putExtra("position", itemPosition);
                   intent.putExtra("type", type);
                   ((Activity) mContext).startActivityForResult( intent, 1 );
                }
            });


        }
        // Updated only after the ad branch has compared against it, so an ad bound at a new
        // highest position still sees the old count and fetches a fresh ad.
        if (count < position){
            count = position;
        }

    }

    @Override
    public int getItemCount() {
        Log.d("sizesize", ""+(items != null ? items.size() : 0));
        // One row per item, one ad per full group of show items and the ad at row 0: 12 items with
        // show = 5 give 12 + 2 + 1 = 15 rows. A null list gives 0 rows.
        return items != null ? (items.size() + (items.size()/show))+1: 0;
    }

    /**
     * Colors each case-insensitive match of search blue, scanning left to right and restarting
     * after each match, so matches never overlap: "Map map" with "map" colors characters 0 to 3
     * and 4 to 7, end exclusive.
     */
    private Spannable formatString(String string, String search){
        Spannable spanText = new SpannableString(string);
        int start = 0, indexOfKeyword = 0;
        while (start < string.length()
                && (indexOfKeyword = string.toLowerCase().indexOf(search.toLowerCase(), start)) != -1) {
            int endIndex = indexOfKeyword + search.length();

            spanText.setSpan(
                    new ForegroundColorSpan(Color.BLUE),
                    indexOfKeyword, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = endIndex;
        }

        return spanText;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected ImageView imageView;
        TextView titleView;
        TextView shareView;
        TextView likeView;
        TextView commentView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
            likeView = (TextView) itemView.findViewById(R.id.count_like);
            commentView = (TextView) itemView.findViewById(R.id.count_comment) ;
            shareView = (TextView) itemView.findViewById(R.id.count_share);
        }
    }
    /**
     * Ad row holder; linearLayout is the ad_unit container that is shown, hidden and registered
     * for ad clicks.
     */
    private class ViewHolder2 extends RecyclerView.ViewHolder {
        View mView;
        Button nativeAdCallToAction;
        TextView nativeAdTitle;
        TextView nativeAdBody;
        ImageView nativeAdIcon;
        LinearLayout linearLayout;
        ViewHolder2(View v){
            super(v);
            mView = v;
            nativeAdIcon = (ImageView) v.findViewById(R.id.native_ad_icon);
            nativeAdTitle = (TextView) v.findViewById(R.id.native_ad_title);
            nativeAdBody = (TextView) v.findViewById(R.id.native_ad_body);
            nativeAdCallToAction = (Button) v.findViewById(R.id.native_ad_call_to_action);
            linearLayout =(LinearLayout)v.findViewById(R.id.ad_unit);
        }
    }
}
