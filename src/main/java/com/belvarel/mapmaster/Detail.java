/*
 * Builds the post detail screen from its starting intent: the name and description extras fill two
 * text views, and the image extra is handed to Picasso, which loads it into the image view.
 */
package com.belvarel.mapmaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarel.mapmaster.lib.GetTheme;
import com.squareup.picasso.Picasso;

/**
 * Shows the post that a tapped list row hands over in its extras.
 */
public class Detail extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the inflated layout takes the chosen
        // theme.
        setTheme(GetTheme.getTheme(InitClass.theme));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.description)).setText(intent.getStringExtra("description"));
        Picasso.with(this).load(intent.getStringExtra("image")).into((ImageView) findViewById(R.id.image));
    }
}
