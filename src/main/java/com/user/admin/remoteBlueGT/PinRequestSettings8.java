/*
 * Lets the user switch the PIN prompt for slot 8 on or off, or move on to PIN generation or the
 * time-lock password flow, by reading and writing the shared "My_PREFs" preferences file.
 * Switching on stores a limit date in the past under "limit8". Switching off stores a far-future
 * limit and clears the time-lock flag, but is refused while that flag holds
 * "dasZeitschlossIstAktiviert8". Every path that navigates or saves ends with finish(), so this
 * menu is not left on the back stack.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class PinRequestSettings8 extends Activity {
    Button btnPingenerator, btnPinActivate, btnZeitschloss, btnPinDeactivate;
    private SharedPreferences sharedPreferences;
    /**
     * Preference key for slot 8's limit date, which is stored as a day.month.year string such as
     * "01.01.1900".
     */
    private String Limit_Inhalt8 = "limit8";
    /**
     * Key of the stored password; unlike the limit and lock keys here, it carries no slot number.
     */
    String Passwort_Inhalt8 = "passwort";
    /**
     * Used only as the preference key of the time-lock flag; its stored value is checked against
     * "dasZeitschlossIstAktiviert8" when deactivating.
     */
    String IstdasZeitschlossAktiviert8 = "dasZeitschlossIstNichtAktiviert8";
    String PREFDatei = "My_PREFs";
    String password;
    String schalter_Zeitschloss_Abfrage;
    TextView beobachterSwitch1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixes the orientation to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.pin_request_settings);

        // Same file name as the SettingsMac screens use, so all of them read and write one store;
        // MODE_PRIVATE limits it to this app.
        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);

        btnPingenerator = (Button) findViewById(R.id.btn_pingenerator);
        btnPinActivate = (Button) findViewById(R.id.btn_pin_activate);
        btnZeitschloss = (Button) findViewById(R.id.btn_zeitschloss);
        btnPinDeactivate = (Button) findViewById(R.id.btn_pin_deactivate);

        btnPingenerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),PinGenerator.class));
                // Closing this menu means the back button from PinGenerator skips it.
                finish();
            }
        });

        btnPinActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limit in der Vergangenheit -> PIN wird abgefragt
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(Limit_Inhalt8, "01.01.1900");
                // apply() queues the write and returns at once, so the toast and finish() do not
                // wait for the disk.
                editor.apply();
                Toast toast = Toast.makeText(getApplicationContext(), "Die PIN - Abfrage wurde aktiviert", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                finish();
            }
        });

        btnZeitschloss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing key yields "", which sends the user to create a password; any stored
                // value leads to entering it instead.
                password = sharedPreferences.getString(Passwort_Inhalt8, "");
                if (password.equals("")) {
                    Intent intent = new Intent(getApplicationContext(),CreatePasswordActivity8.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(),EnterPasswordActivity8.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        btnPinDeactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing flag reads as "", which does not equal the active value, so
                // deactivation is allowed.
                schalter_Zeitschloss_Abfrage = sharedPreferences.getString(IstdasZeitschlossAktiviert8, "");
                if (schalter_Zeitschloss_Abfrage.equals("dasZeitschlossIstAktiviert8")) {
                    // No write and no finish() here: the limit stays as it was and the menu stays
                    // open.
                    Toast toast = Toast.makeText(getApplicationContext(), "Solange das Zeitschloss aktiviert ist,kann die PIN - Abfrage nicht deaktiviert werden!", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();

                } else {
                    // Limit weit in der Zukunft -> keine PIN - Abfrage, Zeitschloss aus
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(Limit_Inhalt8, "31.12.9999");
                    // The value written equals the key string itself, which marks the lock as off.
                    editor.putString(IstdasZeitschlossAktiviert8, "dasZeitschlossIstNichtAktiviert8");
                    editor.apply();
                    Toast toast = Toast.makeText(getApplicationContext(), "Die PIN - Abfrage wurde deaktiviert", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                    finish();
                }
            }
        });
    }
}
