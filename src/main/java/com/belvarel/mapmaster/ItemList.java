/*
 * Plain data holder with one getter and setter pair per field and no checks; MainActivity.load
 * fills it from database rows, tests build it by hand, and the list adapters read it to draw rows
 * and fill the intent that opens Detail.
 */
package com.belvarel.mapmaster;

import com.facebook.ads.NativeAd;

/**
 * One row of a list: a post, a more-apps entry, a comment, or (with only nativeAd set) an ad slot.
 */
public class ItemList {

    /**
     * Each stays null unless set, and MainActivity.load sets null when its table lacks the column,
     * so code reading them meets null for such rows.
     */
    private String name, detail, image, category, idPost, file, shortern, packages;
    /**
     * Zero when unset or when the column is missing. A like count of -1 makes the post card hide
     * its bottom bar, as ListAdaptersTest checks.
     */
    private int like, comment, share;
    private NativeAd nativeAd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIdPost() {
        return idPost;
    }

    public void setIdPost(String idPost) {
        this.idPost = idPost;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getShortern() {
        return shortern;
    }

    public void setShortern(String shortern) {
        this.shortern = shortern;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
