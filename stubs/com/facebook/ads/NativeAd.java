// Stand-in for the Audience Network native ad (an ad service is not rebuilt): no network; an ad
// holds the texts and images it is made with, and the view it is registered on.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class NativeAd {

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }
    }

    private final String title, body, callToAction;
    private final Image icon, coverImage;
    private View registeredView;

    public NativeAd(String title, String body, String callToAction, Image icon, Image coverImage) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.coverImage = coverImage;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return coverImage;
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        Picasso.with(view.getContext()).load(image.url).into(view);
    }
}
