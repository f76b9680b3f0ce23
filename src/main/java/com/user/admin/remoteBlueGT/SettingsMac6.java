/*
 * Settings screen for device slot 6, locked to portrait on the shared settings layout. Its buttons
 * open the device list, info, rename, SummerOnOff, opening-time or PIN screen, or reset the slot 6
 * keys in My_PREFs. Each handler finishes this activity afterwards, so back from the next screen
 * skips it. Renaming, opening time and PIN use the slot 6 classes, while the device list, info and
 * SummerOnOff screens are shared by all slots.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SettingsMac6
        extends Activity {


    Button btn_change_name;
    Button btn_info;
    Button btn_del_device;
    Button btn_select_device;
    Button btn_summer_on_off;
    Button btn_oeffnungsdauer;
    Button btn_pin_abfrage;

    SharedPreferences sharedPreferences;

    /**
     * The file name matches the other slot screens, so slot 6 data lives beside slots 5, 7 and 8.
     */
    String PREFDatei = "My_PREFs";
    /**
     * Slot 6 key names; the trailing 6 is what separates them from the other slots' keys.
     */
    String MacAddresse6 = "NeueMac6";
    /**
     * Used as both the key and the value that the delete handler stores under it.
     */
    private String StartTitelPrefDatei_INHALT6 = "RemoteBlue@6";
    String ImpulsDateiInhalt6 = "imp6";
    String IstdasZeitschlossAktiviert6 = "dasZeitschlossIstNichtAktiviert6";
    String Limit_Inhalt6 = "limit6";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.settings);

        // Loaded once here so every click handler below can use it.
        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);


        btn_select_device = (Button) findViewById(R.id.btn_select_device);
        btn_select_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),
                        DeviceList.class));
                // finish() after startActivity removes this screen, so the device list returns
                // past it.
                finish();

            }
        });


        btn_del_device = (Button) findViewById(R.id.button_del_device);
        btn_del_device.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Reassigns the field to the file that onCreate already opened.
                sharedPreferences = getSharedPreferences(PREFDatei,
                        MODE_PRIVATE);
                SharedPreferences.Editor speichern = sharedPreferences.edit();
                // Die eingetragenen Werte werden
                // auf die Standardwerte zurückgesetzt
                speichern.putString(MacAddresse6, "");

                speichern.putString(StartTitelPrefDatei_INHALT6, "RemoteBlue@6");

                // The text 1000 is the value this reset gives imp6; it is a String, not an int.
                speichern.putString(ImpulsDateiInhalt6, "1000");

                // The flag's reset value equals its own key string.
                speichern.putString(IstdasZeitschlossAktiviert6, "dasZeitschlossIstNichtAktiviert6");

                speichern.putString(Limit_Inhalt6, "31.12.9999");

                // One apply() commits all five resets together; the disk write runs
                // asynchronously.
                speichern.apply();

                // Closes without opening a screen, returning to whatever launched this one.
                finish();
            }

        });


        btn_info = (Button) findViewById(R.id.btn_info);
        btn_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), Info.class));

                finish();

            }
        });


        btn_change_name = (Button) findViewById(R.id.btn_changeName);
        btn_change_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),
                        NeuerNameMac6.class));

                finish();

            }
        });


        btn_summer_on_off = (Button) findViewById(R.id.btn_Summer);
        btn_summer_on_off.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),
                        SummerOnOff.class));

                finish();

            }
        });


        btn_oeffnungsdauer = (Button) findViewById(R.id.btn_oeffnungsdauer);
        btn_oeffnungsdauer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The opening-time screen is slot specific, hence ImpulsDauer6.
                startActivity(new Intent(getApplicationContext(),
                        ImpulsDauer6.class));

                finish();

            }
        });


        btn_pin_abfrage = (Button) findViewById(R.id.btn_pin_abfrage);
        btn_pin_abfrage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),
                        PinRequestSettings6.class));

                finish();

            }
        });


    }


}
