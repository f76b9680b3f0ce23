/*
 * Two-button screen that stores one of two text flags under a single preference key in My_PREFs
 * and then closes. The key has no slot number, so every SettingsMac screen that opens this class
 * changes the same shared setting.
 */
package com.user.admin.remoteBlueGT;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

public class SummerOnOff
        extends FragmentActivity {

    Button btn_summer_an;
    Button btn_summer_aus;
    Button fragtest;

    SharedPreferences sharedPreferences;

    String PREFDatei = "My_PREFs";
    /**
     * Holds the key, not the flag; both buttons write under it, so the last press wins.
     */
    String istDerSummerAktiviert = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.summer_on_off);

        // Opened in onCreate so both click handlers share it.
        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);


        //######################

        fragtest = (Button) findViewById(R.id.fragtest);
        fragtest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }

        });

        btn_summer_an = (Button) findViewById(R.id.button_summer_an);
        btn_summer_an.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor speichern = sharedPreferences.edit();

                // Stored as text, so readers must compare strings rather than read a boolean.
                speichern.putString(istDerSummerAktiviert, "derSummerIstAktiviert");

                speichern.apply();


                // The screen closes at once; apply() finishes the disk write in the background.
                finish();

            }
        });


        btn_summer_aus = (Button) findViewById(R.id.button_summer_aus);
        btn_summer_aus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor speichern = sharedPreferences.edit();

                // Overwrites the value written by the other button under the same key.
                speichern.putString(istDerSummerAktiviert, "derSummerIstNichtAktiviert");

                speichern.apply();

                finish();

            }
        });


    }


}
