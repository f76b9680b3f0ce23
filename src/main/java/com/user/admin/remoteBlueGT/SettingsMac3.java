/*
 * Settings menu for device slot 3, wiring seven buttons of the shared settings layout to slot-3
 * screens and keys in "My_PREFs". Each button either starts another activity or, for delete,
 * resets slot 3's stored values, and then closes the menu with finish(). Delete clears the MAC
 * address and writes the title "RemoteBlue@3", an impulse of "1000", the time lock off and a limit
 * of "31.12.9999" in one batch. Only the name, opening-duration and PIN screens differ by slot.
 * DeviceList, Info and SummerOnOff are the same for all slots shown.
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

public class SettingsMac3 extends Activity {

    Button btn_select_device, btn_del_device, btn_info, btn_change_name, btn_summer_on_off, btn_oeffnungsdauer, btn_pin_abfrage;


    SharedPreferences sharedPreferences;
    String PREFDatei = "My_PREFs";
    String MacAddresse3 = "NeueMac3";    //key for MAC address 3
    /**
     * Key of slot 3's title; delete writes this same text back as the value.
     */
    private String StartTitelPrefDatei_INHALT3 = "RemoteBlue@3"; // Starttitel für die Datei
    /**
     * Key of slot 3's impulse value, kept as text.
     */
    String ImpulsDateiInhalt3 = "imp3";
    /**
     * Serves only as the key of slot 3's time-lock flag, not as its current state.
     */
    String IstdasZeitschlossAktiviert3 = "dasZeitschlossIstNichtAktiviert3";
    /**
     * Key of slot 3's limit date string.
     */
    String Limit_Inhalt3 = "limit3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.settings);

        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);

        btn_select_device = (Button) findViewById(R.id.btn_select_device);
        btn_select_device.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // DeviceList gets no extras, so it cannot tell from the intent which slot opened
                // it.
                startActivity(new Intent(getApplicationContext(), DeviceList.class));
                finish();
            }
        });

        btn_del_device = (Button) findViewById(R.id.button_del_device);
        btn_del_device.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Obtains the same named preferences file again before editing.
                sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // An empty MAC marks slot 3 as unassigned; the following puts restore its
                // defaults.
                editor.putString(MacAddresse3, "");       // MacAddresse für den dritten Schlüssel löschen
                editor.putString(StartTitelPrefDatei_INHALT3, "RemoteBlue@3");
                // Impulse default as the string "1000".
                editor.putString(ImpulsDateiInhalt3, "1000");
                editor.putString(IstdasZeitschlossAktiviert3, "dasZeitschlossIstNichtAktiviert3");
                // A far-future limit disables the PIN prompt for this slot, matching the time lock
                // being reset just above.
                editor.putString(Limit_Inhalt3, "31.12.9999");

                // All five values are committed together by this asynchronous apply().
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
                startActivity(new Intent(getApplicationContext(), NeuerNameMac3.class));
                finish();
            }
        });

        btn_summer_on_off = (Button) findViewById(R.id.btn_Summer);
        btn_summer_on_off.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same SummerOnOff screen as every other slot menu, with no slot passed.
                startActivity(new Intent(getApplicationContext(), SummerOnOff.class));
                finish();
            }
        });

        btn_oeffnungsdauer = (Button) findViewById(R.id.btn_oeffnungsdauer);
        btn_oeffnungsdauer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ImpulsDauer3.class));
                finish();
            }
        });

        btn_pin_abfrage = (Button) findViewById(R.id.btn_pin_abfrage);
        btn_pin_abfrage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Slot-3 PIN settings; the number must match this menu's keys.
                startActivity(new Intent(getApplicationContext(), PinRequestSettings3.class));
                finish();
            }
        });
    }
}
