/*
 * Settings screen for device slot 8, locked to portrait and using the shared settings layout.
 * Buttons either open a follow-up screen or clear slot 8 in My_PREFs back to default values. Every
 * handler ends by calling finish(). Slot 8 uses the same keys that SpeicherVoll writes, so
 * resetting here also undoes an address saved there.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SettingsMac8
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
     * The same file name is used by every slot screen and by SpeicherVoll.
     */
    String PREFDatei = "My_PREFs";
    /**
     * Slot 8 key names; SpeicherVoll declares identical strings, so both classes read and write
     * the same entries.
     */
    String MacAddresse8 = "NeueMac8";
    /**
     * Written back as its own value on reset.
     */
    private String StartTitelPrefDatei_INHALT8 = "RemoteBlue@8";
    String ImpulsDateiInhalt8 = "imp8";
    String IstdasZeitschlossAktiviert8 = "dasZeitschlossIstNichtAktiviert8";
    String Limit_Inhalt8 = "limit8";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.settings);

        // Opened once before the buttons are wired.
        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);


        btn_select_device = (Button) findViewById(R.id.btn_select_device);
        btn_select_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),
                        DeviceList.class));
                // Closing here keeps this screen out of the back stack behind the device list.
                finish();

            }
        });


        btn_del_device = (Button) findViewById(R.id.button_del_device);
        btn_del_device.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Reopens the file that the field already refers to.
                sharedPreferences = getSharedPreferences(PREFDatei,
                        MODE_PRIVATE);
                SharedPreferences.Editor speichern = sharedPreferences.edit();
                // Die eingetragenen Werte werden
                // auf die Standardwerte zurückgesetzt
                speichern.putString(MacAddresse8, "");

                speichern.putString(StartTitelPrefDatei_INHALT8, "RemoteBlue@8");

                // imp8 is reset to the text 1000, as a String.
                speichern.putString(ImpulsDateiInhalt8, "1000");

                // The flag's value is the same string as its key.
                speichern.putString(IstdasZeitschlossAktiviert8, "dasZeitschlossIstNichtAktiviert8");

                speichern.putString(Limit_Inhalt8, "31.12.9999");

                // One asynchronous apply() commits all five defaults together.
                speichern.apply();

                // Returns to the launching screen; nothing new is started.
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
                        NeuerNameMac8.class));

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

                // Slot specific opening-time screen for slot 8.
                startActivity(new Intent(getApplicationContext(),
                        ImpulsDauer8.class));

                finish();

            }
        });


        btn_pin_abfrage = (Button) findViewById(R.id.btn_pin_abfrage);
        btn_pin_abfrage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // PIN settings for slot 8 are handled by their own class.
                startActivity(new Intent(getApplicationContext(),
                        PinRequestSettings8.class));

                finish();

            }
        });


    }


}
