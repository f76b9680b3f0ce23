/*
 * Settings screen for device slot 7: portrait only, on the shared settings layout. One button
 * resets the slot 7 keys in My_PREFs. The others open the device list, info, SummerOnOff, or the
 * slot 7 rename, opening-time and PIN screens. All handlers call finish(), so this screen is
 * removed once the next one is started.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SettingsMac7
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
     * Shared preferences file name, identical in all slot screens; the keys carry the slot number.
     */
    String PREFDatei = "My_PREFs";
    /**
     * Key strings for slot 7 only; changing a name here would orphan whatever is already stored
     * under the old key.
     */
    String MacAddresse7 = "NeueMac7";
    /**
     * The same string is written back as the value when the slot is reset.
     */
    private String StartTitelPrefDatei_INHALT7 = "RemoteBlue@7";
    String ImpulsDateiInhalt7 = "imp7";
    String IstdasZeitschlossAktiviert7 = "dasZeitschlossIstNichtAktiviert7";
    String Limit_Inhalt7 = "limit7";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.settings);

        // Opened before the listeners are set up so they all share it.
        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);


        btn_select_device = (Button) findViewById(R.id.btn_select_device);
        btn_select_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),
                        DeviceList.class));
                // The device list replaces this screen rather than stacking on top of it.
                finish();

            }
        });


        btn_del_device = (Button) findViewById(R.id.button_del_device);
        btn_del_device.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Fetches the same file again, even though onCreate already stored it in the
                // field.
                sharedPreferences = getSharedPreferences(PREFDatei,
                        MODE_PRIVATE);
                SharedPreferences.Editor speichern = sharedPreferences.edit();
                // Die eingetragenen Werte werden
                // auf die Standardwerte zurückgesetzt
                speichern.putString(MacAddresse7, "");

                // Title reset: the key and the value are the same string.
                speichern.putString(StartTitelPrefDatei_INHALT7, "RemoteBlue@7");

                // imp7 gets the text 1000, so readers must parse it as a String.
                speichern.putString(ImpulsDateiInhalt7, "1000");

                speichern.putString(IstdasZeitschlossAktiviert7, "dasZeitschlossIstNichtAktiviert7");

                // 31.12.9999 as a day.month.year text puts the limit beyond any real date.
                speichern.putString(Limit_Inhalt7, "31.12.9999");

                // apply() makes all five values visible at once and writes them to disk in the
                // background, so closing right after is fine.
                speichern.apply();

                // Returns to the launching screen because nothing new is started.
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

                // The rename screen is per slot, so the slot 7 class is opened.
                startActivity(new Intent(getApplicationContext(),
                        NeuerNameMac7.class));

                finish();

            }
        });


        btn_summer_on_off = (Button) findViewById(R.id.btn_Summer);
        btn_summer_on_off.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // SummerOnOff is not numbered; it writes one key shared by all slots.
                startActivity(new Intent(getApplicationContext(),
                        SummerOnOff.class));

                finish();

            }
        });


        btn_oeffnungsdauer = (Button) findViewById(R.id.btn_oeffnungsdauer);
        btn_oeffnungsdauer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),
                        ImpulsDauer7.class));

                finish();

            }
        });


        btn_pin_abfrage = (Button) findViewById(R.id.btn_pin_abfrage);
        btn_pin_abfrage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),
                        PinRequestSettings7.class));

                finish();

            }
        });


    }


}
