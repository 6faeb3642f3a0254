/*
 * Mixes Facebook native ad rows into a list of item cards: one ad row leads each group of up to
 * show items, so row 0 is an ad. getItemCount, getItemViewType and the index arithmetic in
 * onBindViewHolder all depend on that layout, and onCreateViewHolder picks the card or ad layout
 * from the view type. An ad is taken from the supplied NativeAdsManager when its row is first
 * reached and is kept in ads, so scrolling back reuses it. count records the highest row bound,
 * and that decides between fetching and reusing. Tapping a card starts Detail for a result, so the
 * context must be an Activity.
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

public class ItemAdmobAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static Typeface face;
    /**
     * ads holds one ItemList per fetched ad row, each wrapping a NativeAd, in the order the rows
     * were reached.
     */
    private List<ItemList> items, ads;
    private Context mContext;
    private String search = "";
    /**
     * show is the number of items per group between ads and must be at least 1, since positions
     * and the item count are divided by it. count is the highest row bound so far. type is
     * forwarded to Detail.
     */
    private int show, count, type;
    private NativeAdsManager listNativeAdsManager;
    /**
     * Holds the last ad fetched or reused; it is overwritten on every ad-row bind.
     */
    private NativeAd nativeAd;
    private BookmarkModel bookmarkModel;
    private LruCache<Integer, Bitmap> imageCache;


    private class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected ImageView imageView;
        TextView titleView, likeView, commentView, shareView;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            imageView = (ImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.title);
            likeView = (TextView) view.findViewById(R.id.count_like);
            commentView = (TextView) view.findViewById(R.id.count_comment);
            shareView = (TextView) view.findViewById(R.id.count_share);
        }
    }


    /**
     * Holder for an ad row. linearLayout is the ad unit container: it is hidden when there is no
     * ad and otherwise registered for ad interaction.
     */
    private class ViewHolder2 extends RecyclerView.ViewHolder {
        View mView;
        ImageView nativeAdIcon;
        TextView nativeAdTitle;
        TextView nativeAdBody;
        Button nativeAdCallToAction;
        LinearLayout linearLayout;

        ViewHolder2(View view) {
            super(view);
            mView = view;
            nativeAdIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
            nativeAdTitle = (TextView) view.findViewById(R.id.native_ad_title);
            nativeAdBody = (TextView) view.findViewById(R.id.native_ad_body);
            nativeAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
            linearLayout = (LinearLayout) view.findViewById(R.id.ad_unit);
        }
    }

    public ItemAdmobAdsAdapter(Context context, List<ItemList> items, NativeAdsManager listNativeAdsManager, int show, int type) {
        this.items = items;
        this.mContext = context;
        bookmarkModel = new BookmarkModel();
        this.listNativeAdsManager = listNativeAdsManager;
        this.show = show;
        this.type = type;
        // maxMemory is the heap limit in KiB. A 256 MiB limit gives 262144, so the cache is
        // created with a maximum size of 32768.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        final int casheSize = maxMemory / 8;

        imageCache = new LruCache<>(casheSize);
        ads = new ArrayList<ItemList>();
    }

    public void filterText(String text) {
        search = text;
    }

    // 0 = native ad row, 1 = content row
    @Override
    public int getItemViewType(int position) {
        // The local type shadows the field sent to Detail. With show 5, row 0 is an ad and rows 1
        // to 5 fall into the next two branches as cards. Beyond that, every multiple of 6 (6, 12,
        // 18) is an ad and the rest are cards.
        int type;
        if (position == 0) {
            type = 0;
        } else if (position < show) {
            type = 1;
        } else if (position <= show) {
            type = 1;
        } else if (position % (show + 1) == 0) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list, null);
                holder = new ViewHolder(view);
                break;
            // Any view type other than 1 gets the ad layout, inflated against the parent without
            // attaching.
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_facebook, parent, false);

                holder = new ViewHolder2(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final int itemType = getItemViewType(position);
        if (itemType == 0) {
            ViewHolder2 holder = (ViewHolder2) viewHolder;

            // Fetch a new ad for positions not reached yet, otherwise reuse the cached one
            if (count < position || ads.isEmpty()) {
                // count holds the highest position bound so far, so this path appends one ad per
                // newly reached ad row (and for row 0, before any is stored). The reuse path reads
                // ads[position / (show + 1)], which relies on ads having been appended in position
                // order. With show 5, row 6 maps to ads[1], row 12 to ads[2] and row 30 to ads[5].
                nativeAd = listNativeAdsManager.nextNativeAd();
                ItemList item = new ItemList();
                item.setNativeAd(nativeAd);
                ads.add(item);
                Log.d("positionLoad", "" + count);
            } else {
                nativeAd = ads.get(position / (show + 1)).getNativeAd();
                Log.d("position", "" + count);
            }


            // When no ad was obtained, the whole ad unit is hidden rather than showing an empty
            // row.
            if (nativeAd != null) {
                holder.linearLayout.setVisibility(View.VISIBLE);
                // Detaches the ad from any view it was registered on before, since a reused ad may
                // still be tied to another recycled row. registerViewForInteraction below attaches
                // it to this row.
                nativeAd.unregisterView();
                holder.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                holder.nativeAdTitle.setText(nativeAd.getAdTitle());
                holder.nativeAdBody.setText(nativeAd.getAdBody());

                nativeAd.getAdCoverImage();

                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The ad library downloads and sets the icon itself, not Picasso.
                NativeAd.downloadAndDisplayImage(adIcon, holder.nativeAdIcon);

                nativeAd.registerViewForInteraction(holder.linearLayout);
            } else {
                holder.linearLayout.setVisibility(View.GONE);
            }

        } else {
            // This cast relies on onCreateViewHolder having built a ViewHolder for view type 1.
            ViewHolder holder = (ViewHolder) viewHolder;
            // Map the adapter position to the item index, skipping the ad rows before it
            int pos = position - position / (show + 1);
            // The line above subtracts the ad rows after the first; subtracting 1 accounts for the
            // ad at row 0. With show 5, row 7 gives 7 − 7/6 − 1 = 5 and row 13 gives 10.
            pos = pos - 1;
            Log.d("ContentValues", "" + pos);
            Log.d("ContentValues", "" + items.size());
            // pos stays below items.size() for every card row that getItemCount allows. For
            // example, 10 items with show 5 give a last row of 11, and 11 − 1 − 1 = 9.
            final ItemList item = items.get(pos);

            final String name = item.getName();
            final String image = item.getImage();
            final String categoty = item.getCategory();
            final String id = item.getIdPost();
            final String description = item.getDetail();
            final String file = item.getFile();
            final int like = item.getLike();
            final int comment = item.getComment();
            final int share = item.getShare();

            holder.shareView.setText(Integer.toString(share));
            holder.commentView.setText(Integer.toString(comment));
            holder.likeView.setText(Integer.toString(like));

            Log.d("position", "" + pos);
            Picasso.with(mContext).load(image).into(holder.imageView);
            holder.titleView.setText(name);

            holder.mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent img = new Intent(mContext, Detail.class);
                    img.putExtra("name", name);
                    img.putExtra("image", image);
                    img.putExtra("category", categoty);
                    img.putExtra("description", description);
                    img.putExtra("id", id);
                    img.putExtra("file", file);
                    img.putExtra("shortern", item.getShortern());
                    img.putExtra("likes", like);
                    img.putExtra("comments", comment);
                    img.putExtra("shares", share);
                    // position is the adapter row, ad rows included, not the item index pos.
                    img.putExtra("position", position);
                    img.putExtra("type", type);
                    ((Activity) mContext).startActivityForResult(img, 1);
                }
            });

        }

        // Runs after both branches, so the fetch test in the ad branch compares against rows bound
        // before this one. Card rows raise count too.
        if (count < position) {
            count = position;
        }

    }

    @Override
    public int getItemCount() {
        // Adds one ad row before each group of up to show items. 10 items with show 5 give 12 rows,
        // with ads at 0 and 6; 7 items give 9.
        return items != null ? items.size() + (items.size() + show - 1) / show : 0;
    }


    /**
     * Same highlighter as in the comment adapter: blue spans over every case-insensitive,
     * non-overlapping match. For example, "abcab" with "AB" gets [0,2) and [3,5).
     */
    private Spannable formatString(String targetStr, String lookFor) {
        Spannable spanString = new SpannableString(targetStr);
        int fromIndex = 0;
        while (fromIndex < targetStr.length()) {
            int startSpan = targetStr.toLowerCase().indexOf(lookFor.toLowerCase(), fromIndex);
            if (startSpan == -1) {
                break;
            }
            fromIndex = startSpan + lookFor.length();
            int endSpan = fromIndex;
            spanString.setSpan(new ForegroundColorSpan(Color.BLUE), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }


}
