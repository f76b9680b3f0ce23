/*
 * Offers four ways to change the PIN request for number 1, working only through the shared
 * "My_PREFs" preferences and by starting other activities. The generator button opens
 * PinGenerator. Activate sets "limit1" to "01.01.1900". The time-lock button opens password
 * creation when no password is stored and password entry otherwise. Deactivate sets "limit1" to
 * "31.12.9999" and clears the lock marker, unless the marker reads "dasZeitschlossIstAktiviert1".
 * Each path finishes the activity except a refused deactivation.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class PinRequestSettings1 extends Activity {

    Button btnPinActivate, btnZeitschloss, btnPingenerator, btnPinDeactivate;
    TextView beobachterSwitch1;
    /**
     * Limit key for number 1, following the "limit" plus number pattern of the PinLimit screens.
     */
    private String Limit_Inhalt1 = "limit1";
    /**
     * The password key has no number suffix, so this screen and PinRequestSettings2 read the same
     * stored password.
     */
    String Passwort_Inhalt1 = "passwort";
    String password;
    /**
     * The key name matches the not-activated value written under it on deactivation.
     */
    String IstdasZeitschlossAktiviert1 = "dasZeitschlossIstNichtAktiviert1";
    String schalter_Zeitschloss_Abfrage; // Wenn = dasZeitschlossIstAktiviert1, dann darf die PIN-Abfrage nicht deaktiviert werden!
    private SharedPreferences sharedPreferences;
    String PREFDatei = "My_PREFs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.pin_request_settings);

        sharedPreferences = getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);

        btnPingenerator = (Button) findViewById(R.id.btn_pingenerator);
        btnPinActivate = (Button) findViewById(R.id.btn_pin_activate);
        btnZeitschloss = (Button) findViewById(R.id.btn_zeitschloss);
        btnPinDeactivate = (Button) findViewById(R.id.btn_pin_deactivate);

        btnPingenerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pingenerator = new Intent(getApplicationContext(), PinGenerator.class);
                startActivity(pingenerator);
                finish();
            }
        });

        // PIN Abfrage aktivieren
        btnPinActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Activating only moves the limit to the far-past "01.01.1900"; the lock marker is
                // left as it is.
                editor.putString(Limit_Inhalt1, "01.01.1900");
                editor.apply();

                Toast pinActivate1 = Toast.makeText(getApplicationContext(), "Die PIN - Abfrage wurde aktiviert", Toast.LENGTH_LONG);
                pinActivate1.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                pinActivate1.show();
                finish();
            }
        });

        // Zum Zeitschloss
        btnZeitschloss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                password = sharedPreferences.getString(Passwort_Inhalt1, "");

                // A missing password reads as the empty string and leads to the create screen; any
                // stored value leads to the entry screen.
                if(password.equals("")){
                    Intent intent = new Intent(getApplicationContext(), CreatePasswordActivity1.class);
                    startActivity(intent);
                    finish();
                } else{
                    Intent intent = new Intent(getApplicationContext(), EnterPasswordActivity1.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // PIN Abfrage deaktivieren
        btnPinDeactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A marker that was never written reads as "", which does not match, so
                // deactivation is allowed.
                schalter_Zeitschloss_Abfrage = sharedPreferences.getString(IstdasZeitschlossAktiviert1, "");
                // Only the exact activated marker blocks; any other value falls through to
                // deactivation.
                if(schalter_Zeitschloss_Abfrage.equals("dasZeitschlossIstAktiviert1")) {
                    Toast nichtMoeglich1 = Toast.makeText(getApplicationContext(), "Solange das Zeitschloss aktiviert ist," +
                            "kann die PIN - Abfrage nicht deaktiviert werden!", Toast.LENGTH_LONG);
                    nichtMoeglich1.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    // The activity stays open after this refusal, unlike every other path.
                    nichtMoeglich1.show();
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Both keys are written in one apply: the far-future limit and the
                    // not-activated marker.
                    editor.putString(Limit_Inhalt1, "31.12.9999");
                    editor.putString(IstdasZeitschlossAktiviert1, "dasZeitschlossIstNichtAktiviert1");
                    editor.apply();
                    Toast pinDeactivate1 = Toast.makeText(getApplicationContext(), "Die PIN - Abfrage wurde deaktiviert", Toast.LENGTH_LONG);
                    pinDeactivate1.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    pinDeactivate1.show();
                    finish();
                }

            }
        });

    }
}
