/*
 * Binds a list of ItemList entries to comment rows in a RecyclerView, showing each entry's name
 * and detail text. The constructor resolves the theme's selectable-item background once, and
 * onCreateViewHolder applies it to every inflated row. onBindViewHolder then fills that row for
 * its position. A private helper builds text in which every case-insensitive match of a search
 * term is colored blue.
 */
package com.belvarel.mapmaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarel.mapmaster.ItemList;
import com.belvarel.mapmaster.R;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private List<ItemList> items;
    private final TypedValue mTypedValue = new TypedValue();
    private Context mContext;
    private String search = "";
    private int mBackground;

    /**
     * Caches the row's name and content views so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected TextView name;

        protected TextView content;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            name = (TextView) view.findViewById(R.id.name);
            content = (TextView) view.findViewById(R.id.content);

        }


    }

    public CommentAdapter(Context context, List<ItemList> items) {
        // With resolveRefs true the attribute is followed to its final resource, so resourceId
        // holds a drawable id that setBackgroundResource can use.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.items = items;
        this.mContext = context;

    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_comment, null);
        view.setBackgroundResource(mBackground);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, int position) {
        final ItemList item = items.get(position);

        holder.name.setText(item.getName());
        holder.content.setText(item.getDetail());

        holder.mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view instead of a NullPointerException.
        return items != null ? items.size() : 0;
    }

    /**
     * Returns targetStr with blue spans over each match of lookFor, ignoring case. For example,
     * "Map map" with "MAP" matches at 0 and 4, giving spans [0,3) and [4,7); fromIndex is then 7
     * and the loop stops.
     */
    private Spannable formatString(String targetStr, String lookFor) {
        Spannable spanString = new SpannableString(targetStr);
        int fromIndex = 0;
        while (fromIndex < targetStr.length()) {
            int startSpan = targetStr.toLowerCase().indexOf(lookFor.toLowerCase(), fromIndex);
            if (startSpan == -1) {
                break;
            }
            // Resuming the search just past the match keeps matches from overlapping.
            fromIndex = startSpan + lookFor.length();
            int endSpan = fromIndex;
            spanString.setSpan(new ForegroundColorSpan(Color.BLUE), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }


}
