/*
 * Shows a scrollable text view and an image view loaded with a smiley drawable; the twelfth tap on
 * the text makes the text invisible and the image visible.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Info extends Activity {

    private TextView textView;
    private ImageView imageView;

    /**
     * Counts taps on the text for this instance only; only the value 12 has an effect, taps 1 to
     * 11 just increment it.
     */
    private int clickShowSmiley = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_info);

        imageView = findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.bluesmile2);

        textView = findViewById(R.id.textView10);
        // ScrollingMovementMethod lets the TextView scroll its own content when it is taller than
        // the view, without a surrounding ScrollView.
        textView.setMovementMethod(new ScrollingMovementMethod());

        // After 12 taps the text gives way to the smiley image
        textView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    clickShowSmiley += 1;
                if (clickShowSmiley == 12) {
                    textView.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
