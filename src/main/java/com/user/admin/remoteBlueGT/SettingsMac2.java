/*
 * Settings menu for device slot 2, built on the same layout and buttons as the other SettingsMac
 * screens but bound to keys ending in 2. Each button either opens a screen or, for delete, resets
 * slot 2's entries in the shared "My_PREFs" file, and then calls finish(). Delete writes an empty
 * MAC address, the title "RemoteBlue@2", an impulse of "1000", the time lock off and a limit of
 * "31.12.9999" in one editor batch. Name, opening-duration and PIN screens are the slot-2 classes.
 * DeviceList, Info and SummerOnOff are shared.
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

public class SettingsMac2 extends Activity {

    Button btn_select_device, btn_del_device, btn_info, btn_change_name, btn_summer_on_off, btn_oeffnungsdauer, btn_pin_abfrage;
    SharedPreferences sharedPreferences;
    String PREFDatei = "My_PREFs";
    String MacAddresse2 = "NeueMac2";    //key for MAC address 2
    /**
     * Key of slot 2's title, with the same text as the default title that delete writes.
     */
    private String StartTitelPrefDatei_INHALT2 = "RemoteBlue@2"; // Starttitel für die Datei
    /**
     * Key of slot 2's impulse value, stored as a string.
     */
    String ImpulsDateiInhalt2 = "imp2";
    /**
     * This string serves only as the key of slot 2's time-lock flag.
     */
    String IstdasZeitschlossAktiviert2 = "dasZeitschlossIstNichtAktiviert2";
    /**
     * Key of slot 2's limit date.
     */
    String Limit_Inhalt2 = "limit2";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.settings);

        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);

        btn_select_device = (Button) findViewById(R.id.btn_select_device);
        btn_select_device.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same DeviceList intent as the other slot menus, with no slot passed along.
                startActivity(new Intent(getApplicationContext(), DeviceList.class));
                finish();
            }
        });

        btn_del_device = (Button) findViewById(R.id.button_del_device);
        btn_del_device.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
                // Re-reads the same "My_PREFs" file that onCreate already opened.
                sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Clearing the MAC to "" empties the slot; the four puts below restore its other
                // defaults.
                editor.putString(MacAddresse2, "");       // MacAdresse für den zweiten Schlüssel löschen
                editor.putString(StartTitelPrefDatei_INHALT2, "RemoteBlue@2");
                // Resets the impulse to the string "1000".
                editor.putString(ImpulsDateiInhalt2, "1000");
                editor.putString(IstdasZeitschlossAktiviert2, "dasZeitschlossIstNichtAktiviert2");
                // A far-future limit together with the lock-off flag puts slot 2 back in the
                // unlocked state that PinRequestSettings8 uses for deactivation.
                editor.putString(Limit_Inhalt2, "31.12.9999");
                // One apply() for the whole batch, queued asynchronously before the menu closes.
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
                startActivity(new Intent(getApplicationContext(), NeuerNameMac2.class));
                finish();
            }
        });

        btn_summer_on_off = (Button) findViewById(R.id.btn_Summer);
        btn_summer_on_off.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // SummerOnOff is not slot-specific; it receives no slot number.
                startActivity(new Intent(getApplicationContext(), SummerOnOff.class));
                finish();
            }
        });

        btn_oeffnungsdauer = (Button) findViewById(R.id.btn_oeffnungsdauer);
        btn_oeffnungsdauer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ImpulsDauer2.class));
                finish();
            }
        });

        btn_pin_abfrage = (Button) findViewById(R.id.btn_pin_abfrage);
        btn_pin_abfrage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Opens slot 2's PIN settings; the class number must match this menu's slot.
                startActivity(new Intent(getApplicationContext(), PinRequestSettings2.class));
                finish();
            }
        });

    }
}
