/*
 * Settings menu for device slot 4. It uses the layout shared by all slot menus and reads and
 * writes keys ending in 4 in the "My_PREFs" file. Six buttons start another activity. The delete
 * button instead restores slot 4's defaults: an empty MAC address, the title "RemoteBlue@4", an
 * impulse of "1000", the time lock off and a limit of "31.12.9999". Every button then closes the
 * menu with finish(). The name, opening-duration and PIN screens are slot-4 classes, while device
 * selection, Info and SummerOnOff are shared.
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

public class SettingsMac4 extends Activity {

    Button btn_select_device, btn_del_device, btn_info, btn_change_name, btn_summer_on_off, btn_oeffnungsdauer, btn_pin_abfrage;
    SharedPreferences sharedPreferences;
    String PREFDatei = "My_PREFs";
    String MacAddresse4 = "NeueMac4";    //key for MAC address 4
    /**
     * Key of slot 4's title; the key text doubles as the default title written on delete.
     */
    private String StartTitelPrefDatei_INHALT4 = "RemoteBlue@4"; // Starttitel für die Datei
    /**
     * Key of slot 4's impulse value, stored as text.
     */
    String ImpulsDateiInhalt4 = "imp4";
    /**
     * Used only as the preference key of slot 4's time-lock flag.
     */
    String IstdasZeitschlossAktiviert4 = "dasZeitschlossIstNichtAktiviert4";
    /**
     * Key of slot 4's limit date.
     */
    String Limit_Inhalt4 = "limit4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.settings);

        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);

        // These ids must exist in R.layout.settings, which all eight slot menus share.
        btn_select_device = (Button) findViewById(R.id.btn_select_device);
        btn_select_device.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // DeviceList is started without extras, as in every slot menu.
                startActivity(new Intent(getApplicationContext(), DeviceList.class));
                finish();
            }
        });

        btn_del_device = (Button) findViewById(R.id.button_del_device);
        btn_del_device.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Fetches the same "My_PREFs" file that onCreate opened into this field.
                sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Clearing the MAC to "" empties slot 4; the next puts reset its other settings.
                editor.putString(MacAddresse4, "");       // MacAddresse für den vierten Schlüssel löschen
                editor.putString(StartTitelPrefDatei_INHALT4, "RemoteBlue@4");
                // Restores the impulse to the text "1000".
                editor.putString(ImpulsDateiInhalt4, "1000");
                editor.putString(IstdasZeitschlossAktiviert4, "dasZeitschlossIstNichtAktiviert4");
                // "31.12.9999" turns the PIN prompt off for slot 4, consistent with the lock flag
                // reset above.
                editor.putString(Limit_Inhalt4, "31.12.9999");
                // The batch is applied asynchronously in one step, then the menu closes.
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
                startActivity(new Intent(getApplicationContext(), NeuerNameMac4.class));
                finish();
            }
        });

        btn_summer_on_off = (Button) findViewById(R.id.btn_Summer);
        btn_summer_on_off.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // SummerOnOff receives no slot number, so this call is identical across slot
                // menus.
                startActivity(new Intent(getApplicationContext(), SummerOnOff.class));
                finish();
            }
        });

        btn_oeffnungsdauer = (Button) findViewById(R.id.btn_oeffnungsdauer);
        btn_oeffnungsdauer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ImpulsDauer4.class));
                finish();
            }
        });

        btn_pin_abfrage = (Button) findViewById(R.id.btn_pin_abfrage);
        btn_pin_abfrage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Opens slot 4's PIN settings; the class number has to match this menu's slot.
                startActivity(new Intent(getApplicationContext(), PinRequestSettings4.class));
                finish();
            }
        });
    }
}
