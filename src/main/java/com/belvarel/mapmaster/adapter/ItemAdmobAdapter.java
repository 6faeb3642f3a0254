/*
 * Shows ItemList entries as image cards with a title and counters, going through
 * RecyclerViewAdapterBase, where each row is a custom FrameLayout wrapped in a ViewWrapper.
 * onCreateItemView builds a row that inflates the list layout into itself. getItem exposes the
 * post id for a position. onBindViewHolder unwraps the row, fills it from the item at that
 * position and sets a tap handler. The tap starts Detail for a result with request code 1, passing
 * the item's fields and its position, so the context must be an Activity.
 */
package com.belvarel.mapmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarel.mapmaster.Detail;
import com.belvarel.mapmaster.ItemList;
import com.belvarel.mapmaster.R;
import com.belvarel.mapmaster.admobadapter.RecyclerViewAdapterBase;
import com.belvarel.mapmaster.admobadapter.ViewWrapper;
import com.belvarel.mapmaster.database.BookmarkModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemAdmobAdapter extends RecyclerViewAdapterBase<String, ItemAdmobAdapter.ViewHolder> {

    /**
     * Static, so every instance shares one font; each constructor call loads it again from the
     * assets and replaces it.
     */
    public static Typeface face;
    private List<ItemList> items;
    private Context mContext;
    private String search = "";
    private BookmarkModel bookmarkModel;


    /**
     * The row is its own view: it inflates the list layout into this FrameLayout and keeps the
     * child views it needs, so mView is the row itself.
     */
    public class ViewHolder extends FrameLayout {
        View mView;
        protected ImageView imageView;
        TextView titleView, likeView, commentView, shareView;

        public ViewHolder(Context context) {
            super(context);
            inflate(context, R.layout.list, this);
            mView = this;
            imageView = (ImageView) findViewById(R.id.image);
            titleView = (TextView) findViewById(R.id.title);
            likeView = (TextView) findViewById(R.id.count_like);
            commentView = (TextView) findViewById(R.id.count_comment);
            shareView = (TextView) findViewById(R.id.count_share);
        }
    }

    public ItemAdmobAdapter(Context context, List<ItemList> items) {
        this.items = items;
        this.mContext = context;
        bookmarkModel = new BookmarkModel();
        face = Typeface.createFromAsset(context.getAssets(), "fonts/Minecrafter.ttf");
    }

    /**
     * Returns the post id, not the ItemList, matching the String type parameter given to the base
     * class.
     */
    @Override
    public String getItem(int position) {
        return items.get(position).getIdPost();
    }

    public void filterText(String text) {
        search = text;
    }


    @Override
    public ViewHolder onCreateItemView(ViewGroup parent, int viewType) {

        // Rows are built from the adapter's stored context rather than the parent's.
        return new ViewHolder(mContext);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ViewHolder> viewHolder, final int position) {
        // getView hands back the wrapped row, typed as this adapter's ViewHolder.
        final ViewHolder holder = viewHolder.getView();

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

        holder.shareView.setText(Integer.toString(share));
        holder.commentView.setText(Integer.toString(comment));
        holder.likeView.setText(Integer.toString(like));

        // Each bind rewrites the counters, image, title and listener, so nothing carries over from
        // the row's previous item.
        Log.d("position", "" + position);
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
                // position is captured when the row is bound and is the same index used for
                // items.get above.
                img.putExtra("position", position);


                ((Activity) mContext).startActivityForResult(img, 1);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items != null ? items.size() : 0;
    }
}
