package com.belvarel.mapmaster.admobadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A ViewHolder around a row view that holds its own child views.
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    private V view;

    public ViewWrapper(V itemView) {
        super(itemView);
        view = itemView;
    }

    public V getView() {
        return view;
    }
}
