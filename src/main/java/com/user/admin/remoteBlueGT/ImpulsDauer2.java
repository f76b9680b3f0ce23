/*
 * Lets the user pick one of three fixed strings, "1000", "1500" or "2000", and stores it under key
 * "imp2" in the private preference file "My_PREFs", which ImpulsDauer3 to ImpulsDauer8 share under
 * their own keys. onCreate shows the stored value, then wires three buttons that each write their
 * value with apply() and close the screen with finish(). A tap counter on the background layout
 * starts SuperImpuls on the seventh tap. The text view is filled only once, in onCreate, so it
 * shows the value as it was when the screen opened.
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

public class ImpulsDauer2 extends Activity {

    /**
     * Counts background taps for the life of this instance and is never reset. Taps 1 to 6 only
     * increment it, tap 7 starts SuperImpuls, and tap 8 leaves it at 8, which no longer matches.
     */
    int clickShowSuperImpulsClass = 0;

    ConstraintLayout layoutImpulsdauer2;

    TextView textView72;

    Button button4;
    Button button5;
    Button button7;

    SharedPreferences sharedPreferences;

    /**
     * The file name must match the one used by the other ImpulsDauer classes so all their values
     * sit in one store; the key keeps this screen's value apart from theirs.
     */
    String PREFDatei = "My_PREFs";
    String ImpulsDateiInhalt2 = "imp2";

    String imp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.impuls_dauer2);

        textView72 = findViewById(R.id.textView72);

        sharedPreferences = getSharedPreferences( PREFDatei, Context.MODE_PRIVATE );

        // Falls back to "1000" when the key has never been written, which is the same value
        // button4 stores, so a first run looks as if button4 had been chosen.
        textView72.setText(sharedPreferences.getString( ImpulsDateiInhalt2, "1000"));

        // Field names do not follow the layout ids: button4 is button42 and stores "1000", button5
        // is button52 and stores "1500", button7 is button72 and stores "2000".
        button4 = findViewById(R.id.button42);
        button5 = findViewById(R.id.button52);
        button7 = findViewById(R.id.button72);

        // Seven taps on the layout open SuperImpuls, as in DeviceList's superuser mode.
        layoutImpulsdauer2 = findViewById(R.id.layoutImpulsdauer2);
        layoutImpulsdauer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickShowSuperImpulsClass = clickShowSuperImpulsClass + 1;
                // Equality rather than >= means SuperImpuls opens at most once per instance; a new
                // instance starts counting from 0 again.
                if (clickShowSuperImpulsClass == 7) {
                    startActivity(new Intent(getApplicationContext(), SuperImpuls.class));
                }
            }
        });

        button4.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so finish() can follow without waiting for the write.
                sharedPreferences = getSharedPreferences( PREFDatei, Context.MODE_PRIVATE );
                SharedPreferences.Editor speicherEditor = sharedPreferences.edit();
                speicherEditor.putString( ImpulsDateiInhalt2, "1000" );
                speicherEditor.apply();
                finish();

            }
        });

        button5.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                sharedPreferences = getSharedPreferences( PREFDatei, Context.MODE_PRIVATE );
                SharedPreferences.Editor speicherEditor = sharedPreferences.edit();
                // The value is stored as a String, not a number, so whatever reads the key gets
                // text such as "1500".
                speicherEditor.putString( ImpulsDateiInhalt2, "1500" );
                speicherEditor.apply();
                finish();

            }
        });

        button7.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                sharedPreferences = getSharedPreferences( PREFDatei, Context.MODE_PRIVATE );
                SharedPreferences.Editor speicherEditor = sharedPreferences.edit();
                // Stores the largest of the three choices, then closes the screen, so the user
                // returns to the previous screen.
                speicherEditor.putString( ImpulsDateiInhalt2, "2000" );
                speicherEditor.apply();
                finish();
            }
        });
    }
}
