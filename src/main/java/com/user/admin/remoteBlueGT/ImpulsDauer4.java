/*
 * Saves one of three preset strings, "1000", "1500" or "2000", under key "imp4" in the private
 * preference file "My_PREFs" shared with the other ImpulsDauer screens, then closes. onCreate
 * shows the saved string, defaulting to "1000", and attaches one handler per button that writes
 * its string via apply() and calls finish(). Seven taps on the layout background start
 * SuperImpuls. Nothing updates the shown text after creation, since each button closes the screen
 * right away.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ImpulsDauer4 extends Activity {

    /**
     * Counts layout taps in this instance only; a fresh instance starts at 0, so the seven taps
     * must all land in one visit.
     */
    int clickShowSuperImpulsClass = 0;

    ConstraintLayout layoutImpulsdauer4;

    TextView textView74;

    Button button4;
    Button button5;
    Button button7;

    SharedPreferences sharedPreferences;

    /**
     * This key is the only thing separating this screen's stored value from the other ImpulsDauer
     * keys in the same file.
     */
    String PREFDatei = "My_PREFs";
    String ImpulsDateiInhalt4 = "imp4";

    String imp4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.impuls_dauer4);

        textView74 = findViewById(R.id.textView74);

        sharedPreferences = getSharedPreferences( PREFDatei, Context.MODE_PRIVATE );

        // When "imp4" is absent the default "1000" is shown, matching what button4 would store.
        textView74.setText(sharedPreferences.getString( ImpulsDateiInhalt4, "1000"));

        // Ids button44, button54 and button74 feed the three handlers that store "1000", "1500"
        // and "2000".
        button4 = findViewById(R.id.button44);
        button5 = findViewById(R.id.button54);
        button7 = findViewById(R.id.button74);

        // Seven taps on the layout open SuperImpuls, as in DeviceList's superuser mode.
        layoutImpulsdauer4 = findViewById(R.id.layoutImpulsdauer4);
        layoutImpulsdauer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickShowSuperImpulsClass = clickShowSuperImpulsClass + 1;
                // Fires only when the counter equals 7 exactly, so the SuperImpuls screen is
                // started once per instance.
                if (clickShowSuperImpulsClass == 7) {
                    startActivity(new Intent(getApplicationContext(), SuperImpuls.class));
                }
            }
        });

        button4.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Re-fetching the preferences here returns the same file the field already points
                // to; apply() queues the disk write so finish() follows immediately.
                sharedPreferences = getSharedPreferences( PREFDatei, Context.MODE_PRIVATE );
                SharedPreferences.Editor speicherEditor = sharedPreferences.edit();
                speicherEditor.putString( ImpulsDateiInhalt4, "1000" );
                speicherEditor.apply();
                finish();

            }
        });

        button5.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                sharedPreferences = getSharedPreferences( PREFDatei, Context.MODE_PRIVATE );
                SharedPreferences.Editor speicherEditor = sharedPreferences.edit();
                // Writes "1500"; a repeated tap on another button cannot follow because finish()
                // has already begun closing the screen.
                speicherEditor.putString( ImpulsDateiInhalt4, "1500" );
                speicherEditor.apply();
                finish();

            }
        });

        button7.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                sharedPreferences = getSharedPreferences( PREFDatei, Context.MODE_PRIVATE );
                SharedPreferences.Editor speicherEditor = sharedPreferences.edit();
                // Highest of the three presets; the string overwrites any earlier value for
                // "imp4".
                speicherEditor.putString( ImpulsDateiInhalt4, "2000" );
                speicherEditor.apply();
                finish();
            }
        });
    }
}
