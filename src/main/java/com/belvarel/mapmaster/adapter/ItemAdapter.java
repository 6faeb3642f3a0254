/*
 * Shows ItemList entries as image cards with a title and like, comment and share counters, and
 * opens the Detail screen when a card is tapped. onBindViewHolder reads one item per position,
 * loads its image through Picasso and sets a fresh click listener, so a recycled holder never
 * keeps the previous item's listener. The tap packs the item's fields plus the constructor's type
 * into an Intent and starts Detail for a result with request code 1. The context passed in must
 * therefore be an Activity.
 */
package com.belvarel.mapmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarel.mapmaster.Detail;
import com.belvarel.mapmaster.ItemList;
import com.belvarel.mapmaster.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    public static Typeface face;
    private List<ItemList> items;
    private Context mContext;
    private String search = "";
    /**
     * Passed unchanged to Detail as the "type" extra.
     */
    private int type;

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected ImageView imageView;
        TextView titleView, likeView, commentView, shareView;
        LinearLayout bot;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            imageView = (ImageView) view.findViewById(R.id.image);
            titleView = (TextView) view.findViewById(R.id.title);
            likeView = (TextView) view.findViewById(R.id.count_like);
            commentView = (TextView) view.findViewById(R.id.count_comment);
            shareView = (TextView) view.findViewById(R.id.count_share);
            bot = (LinearLayout) view.findViewById(R.id.bot);
        }
    }

    /**
     * The items list is kept by reference, so later changes to it show up on the next bind.
     */
    public ItemAdapter(Context context, List<ItemList> items, int type) {
        this.items = items;
        this.mContext = context;
        this.type = type;

    }

    /**
     * Only stores the text; the list is not rebound by this call.
     */
    public void filterText(String text) {
        search = text;
    }

    @Override
    public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ViewHolder holder, int position) {
        // The item's values are copied into final locals so the click listener below can capture
        // them.
        final ItemList item = items.get(position);

        final String name = item.getName();
        final String image = item.getImage();
        final String categoty = item.getCategory();
        final String id = item.getIdPost();
        final String description = item.getDetail();
        final String file = item.getFile();
        final int like = item.getLike();
        final int comment = item.getComment();
        final int share = item.getShare();

        // A like count of -1 hides the bottom counter bar
        if (like == -1) {
            // Visibility is set in both branches because the holder may be reused from a row that
            // was in the other state.
            holder.bot.setVisibility(View.GONE);
        } else {
            holder.bot.setVisibility(View.VISIBLE);
        }

        holder.shareView.setText(Integer.toString(share));
        holder.commentView.setText(Integer.toString(comment));
        holder.likeView.setText(Integer.toString(like));

        Log.d("position", "" + position);
        // Picasso fills imageView asynchronously, while the title is set right away.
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
                // The shortern value is read from the item at tap time rather than copied at bind
                // time.
                img.putExtra("shortern", item.getShortern());
                img.putExtra("likes", like);
                img.putExtra("comments", comment);
                img.putExtra("shares", share);
                img.putExtra("type", type);

                ((Activity)mContext).startActivityForResult(img, 1);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items != null ? items.size() : 0;
    }

}
