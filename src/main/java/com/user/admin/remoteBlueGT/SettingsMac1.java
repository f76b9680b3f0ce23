/*
 * Settings menu for device slot 1, with seven buttons that each either open another screen or, for
 * delete, reset slot 1's entries in "My_PREFs", and then close this menu with finish(). Delete
 * writes an empty MAC address, the title "RemoteBlue@1", an impulse of "1000", the time lock off
 * and a limit of "31.12.9999", all through one editor. The name, opening-duration and PIN screens
 * are numbered per slot. DeviceList, Info and SummerOnOff are the same classes in every
 * SettingsMac screen shown.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class SettingsMac1 extends Activity {

    Button btn_select_device;
    Button btn_del_device;
    Button btn_info;
    Button btn_change_name;
    Button btn_summer_on_off;
    Button btn_oeffnungsdauer;
    Button btn_pin_abfrage;
    SharedPreferences sharedPreferences;
    String PREFDatei = "My_PREFs";
    String MacAddresse1 = "NeueMac1";    //key for MAC address 1
    /**
     * Key of slot 1's title; the key text and the default title written by delete are identical.
     */
    private String StartTitelPrefDatei_INHALT1 = "RemoteBlue@1"; // Starttitel für die Datei
    /**
     * Key of slot 1's impulse value, kept as a string rather than a number.
     */
    String ImpulsDateiInhalt1 = "imp1";
    /**
     * Used only as a key for slot 1's time-lock flag, despite reading like a state.
     */
    String IstdasZeitschlossAktiviert1 = "dasZeitschlossIstNichtAktiviert1";
    /**
     * Key of slot 1's limit date; delete resets it to "31.12.9999".
     */
    String Limit_Inhalt1 = "limit1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.settings);

        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);

        // These ids must exist in R.layout.settings. That layout is shared by all eight slot menus.
        btn_select_device = (Button) findViewById(R.id.btn_select_device);
        btn_select_device.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The intent carries no extras, so DeviceList is started the same way from every
                // slot menu.
                startActivity(new Intent(getApplicationContext(), DeviceList.class));
                finish();
            }
        });

        btn_del_device = (Button) findViewById(R.id.button_del_device);
        btn_del_device.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Fetches the same "My_PREFs" file that onCreate opened, replacing the field with
                // it.
                sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);
                // All five puts go through one editor, so the single apply() below commits them
                // together.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(MacAddresse1, "");       // MacAddresse für den ersten Schlüssel löschen
                // Restores the title to its default text, which matches the key.
                editor.putString(StartTitelPrefDatei_INHALT1, "RemoteBlue@1");
                // The default impulse is written as the string "1000", so readers must parse it.
                editor.putString(ImpulsDateiInhalt1, "1000");
                editor.putString(IstdasZeitschlossAktiviert1, "dasZeitschlossIstNichtAktiviert1");
                editor.putString(Limit_Inhalt1, "31.12.9999");
                // apply() returns before the disk write finishes, so finish() follows without
                // blocking.
                editor.apply();
                finish();
            }
        });

        btn_info = (Button) findViewById(R.id.btn_info);
        btn_info.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Info.class));
                finish();
            }
        });

        btn_change_name = (Button) findViewById(R.id.btn_changeName);
        btn_change_name.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), NeuerNameMac1.class));
                finish();
            }
        });

        btn_summer_on_off = (Button) findViewById(R.id.btn_Summer);
        btn_summer_on_off.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // No slot number is passed, so SummerOnOff gets the same intent from every slot
                // menu.
                startActivity(new Intent(getApplicationContext(), SummerOnOff.class));
                finish();
            }
        });

        btn_oeffnungsdauer = (Button) findViewById(R.id.btn_oeffnungsdauer);
        btn_oeffnungsdauer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ImpulsDauer1.class));
                finish();
            }
        });

        btn_pin_abfrage = (Button) findViewById(R.id.btn_pin_abfrage);
        btn_pin_abfrage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The class number picks the slot; this one must stay 1 to match the keys above.
                startActivity(new Intent(getApplicationContext(), PinRequestSettings1.class));
                finish();
            }
        });
    }
}
