/*
 * Shows a list of other apps, one row per ItemList, with the name in the theme color, a
 * description rendered from HTML, an icon, and a button that opens the app's store page. When a
 * filter string is set, the name's matches are colored blue by formatString. The icon is loaded
 * from the item's image URL, or, when there is no image, drawn as a round badge with the name's
 * first letter. The badge uses a random opaque color that each ViewHolder picks when it is
 * created, so the color goes with the recycled holder, not with the item.
 */
package com.belvarel.mapmaster.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.belvarel.mapmaster.InitClass;
import com.belvarel.mapmaster.ItemList;
import com.belvarel.mapmaster.R;
import com.belvarel.mapmaster.lib.GetTheme;

import java.util.List;
import java.util.Random;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

    private Context mContext;
    private List<ItemList> items;
    /**
     * Filter string; empty means names are shown without highlighting.
     */
    private String search = "";

    public MoreAppsAdapter(Context context, List<ItemList> items) {
        this.items = items;
        this.mContext = context;
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void filterText(String s) {
        search = s;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moreapps_items, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        final ItemList item = items.get(i);

        // An empty filter shows the plain name, so formatString is only reached with a non-empty
        // keyword.
        if (search.equals("")) {
            holder.name.setText(item.getName());
        } else {
            holder.name.setText(formatString(item.getName(), search));
        }

        // GetTheme maps the current theme to a color resource id, which ContextCompat turns into a
        // color on each bind, so a theme change shows on rows bound later.
        int colorCode = GetTheme.getColor(InitClass.theme);

        holder.name.setTextColor(ContextCompat.getColor(mContext, colorCode));

        final String description = item.getDetail();

        // From API 24 the one-argument fromHtml is deprecated; FROM_HTML_MODE_LEGACY gives the
        // same rendering through the newer overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.description.setText(Html.fromHtml(description));
        }

        // With no image URL, the first character of the name becomes the badge; an empty name
        // throws StringIndexOutOfBoundsException at charAt(0).
        if (item.getImage() != null){
            UrlImageViewHelper.setUrlDrawable(holder.url, item.getImage());
        }else{
            String firtName = Character.toString(item.getName().charAt(0));
            TextDrawable drawable;

            drawable = TextDrawable.builder()
                    .buildRound(firtName, holder.color);

            holder.url.setImageDrawable(drawable);
        }
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme needs an app that handles it; if none does, startActivity
                    // throws ActivityNotFoundException and the https store page is opened instead.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPackages())));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + item.getPackages())));
                }
                // The download is tracked after either intent has been started.
                InitClass.trackView("Download " + item.getName() + " - MoreApps View");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected TextView name;
        protected TextView description;
        protected ImageView url;
        protected Button download;
        protected int color;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            name = (TextView) v.findViewById(R.id.name);
            Random rnd = new Random();
            // Alpha 255 makes the color opaque; each channel is drawn from 0 to 255.
            color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            description = (TextView) v.findViewById(R.id.description);
            url = (ImageView) v.findViewById(R.id.image);
            download = (Button) v.findViewById(R.id.download);
        }
    }

    /**
     * Same highlighting as the item adapter: "Go go" with "go" colors characters 0 to 2 and 3 to
     * 5, end exclusive.
     */
    private Spannable formatString(String string, String search) {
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
}
