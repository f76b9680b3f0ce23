/*
 * Settings screen for device slot 5, fixed to portrait and using the settings layout that the slot
 * screens share. Each button either opens another screen or resets the slot 5 entries in the
 * My_PREFs preferences file. Every handler then calls finish(), so this screen leaves the back
 * stack. Renaming, opening time and PIN go to slot 5 classes, while DeviceList, Info and
 * SummerOnOff are the same for every slot.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SettingsMac5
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
     * Every slot screen opens this same file name, so only the slot number in each key below keeps
     * the slots apart.
     */
    String PREFDatei = "My_PREFs";
    /**
     * These are key names, not values: slot 5 keys end in 5 so they never collide with the slot 6
     * to 8 keys in the same file.
     */
    String MacAddresse5 = "NeueMac5";
    /**
     * Serves as the key and, in the delete handler, also as the value written under it.
     */
    private String StartTitelPrefDatei_INHALT5 = "RemoteBlue@5";
    String ImpulsDateiInhalt5 = "imp5";
    String IstdasZeitschlossAktiviert5 = "dasZeitschlossIstNichtAktiviert5";
    String Limit_Inhalt5 = "limit5";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.settings);

        // Opened before any button is wired; MODE_PRIVATE keeps the file to this app.
        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);


        btn_select_device = (Button) findViewById(R.id.btn_select_device);
        btn_select_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),
                        DeviceList.class));
                // Closing here means the back key on the device list does not come back to this
                // screen.
                finish();

            }
        });


        btn_del_device = (Button) findViewById(R.id.button_del_device);
        btn_del_device.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Reopens the same file the field already holds from onCreate.
                sharedPreferences = getSharedPreferences(PREFDatei,
                        MODE_PRIVATE);
                SharedPreferences.Editor speichern = sharedPreferences.edit();
                // Die eingetragenen Werte werden
                // auf die Standardwerte zurückgesetzt
                speichern.putString(MacAddresse5, "");

                speichern.putString(StartTitelPrefDatei_INHALT5, "RemoteBlue@5");

                // imp5 is stored as the text 1000, not as a number, so a reader has to parse it.
                speichern.putString(ImpulsDateiInhalt5, "1000");

                // As with the title, the reset value is the same string as the key name.
                speichern.putString(IstdasZeitschlossAktiviert5, "dasZeitschlossIstNichtAktiviert5");

                // The limit is kept as a day.month.year text; 31.12.9999 lies beyond any real
                // date.
                speichern.putString(Limit_Inhalt5, "31.12.9999");

                // apply() puts all five values into the in-memory preferences as one batch and
                // writes the file in the background, so finish() does not wait for disk.
                speichern.apply();

                // No new screen is started, so the user returns to whatever launched this one.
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
                        NeuerNameMac5.class));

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

                startActivity(new Intent(getApplicationContext(),
                        ImpulsDauer5.class));

                finish();

            }
        });


        btn_pin_abfrage = (Button) findViewById(R.id.btn_pin_abfrage);
        btn_pin_abfrage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // PIN settings are kept per slot, so the slot 5 variant is opened.
                startActivity(new Intent(getApplicationContext(),
                        PinRequestSettings5.class));

                finish();

            }
        });


    }


}
