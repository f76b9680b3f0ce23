/*
 * Settings screen for PIN prompt 7, which keeps its state as strings in the preferences file
 * My_PREFs. One button opens PinGenerator. One writes an activating date string under limit7. One
 * sends the user to CreatePasswordActivity7 or EnterPasswordActivity7, depending on whether a
 * password is stored. The last writes a deactivating date under limit7 and resets the time-lock
 * flag, but refuses while the flag holds dasZeitschlossIstAktiviert7. Each button closes this
 * activity with finish(), except when deactivation is refused.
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

public class PinRequestSettings7 extends Activity {

    Button btnPingenerator;
    Button btnPinActivate;

    Button btnZeitschloss;

    Button btnPinDeactivate;

    TextView beobachterSwitch1;


    String password;

    /**
     * Key for the PIN state, stored as a date string. The suffix 7 keeps it apart from the other
     * numbered screens that share My_PREFs.
     */
    private String Limit_Inhalt7 = "limit7";

    /**
     * Key for the stored password. Unlike the limit and lock-flag keys it has no number, so it
     * names the same entry as the password key of the sibling screens.
     */
    String Passwort_Inhalt7 = "passwort";

    /**
     * Key of the time-lock flag. The key text is identical to the inactive value written under it
     * further down.
     */
    String IstdasZeitschlossAktiviert7 = "dasZeitschlossIstNichtAktiviert7";

    private SharedPreferences sharedPreferences;

    String PREFDatei = "My_PREFs";

    String schalter_Zeitschloss_Abfrage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.pin_request_settings);

        // Every listener below reads or writes through this one instance, so it must be assigned
        // before any click can arrive.
        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);


        btnPingenerator = (Button)findViewById(R.id.btn_pingenerator);
        btnPinActivate = (Button)findViewById(R.id.btn_pin_activate);
        btnZeitschloss = (Button)findViewById(R.id.btn_zeitschloss);
        btnPinDeactivate = (Button)findViewById(R.id.btn_pin_deactivate);

        // Opens the PIN generator and closes this screen without touching preferences.
        btnPingenerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pingenerator = new Intent(getApplicationContext(), PinGenerator.class);
                startActivity(pingenerator);
                finish();
            }
        });


        btnPinActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only limit7 is written. The time-lock flag is left as it is, so activating never
                // changes the lock.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(Limit_Inhalt7, "01.01.1900");//Aktivieren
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

                Intent PinRequestSettings7Intent;
                // A missing key yields the empty default, so an absent password and a stored empty
                // string both lead to the create screen.
                password = sharedPreferences.getString(Passwort_Inhalt7,"");

                if(password.equals(""))//erstelle ein Passwort da noch keins in SharedPreferences unter Passwort_Inhalt existiert
                {
                    PinRequestSettings7Intent = new Intent(getApplicationContext(),CreatePasswordActivity7.class);
                    startActivity(PinRequestSettings7Intent);
                    finish();
                }
                else// da Passwort existiert soll es verglichen werden
                {
                    PinRequestSettings7Intent = new Intent(getApplicationContext(),EnterPasswordActivity7.class);
                    startActivity(PinRequestSettings7Intent);
                    finish();
                }
            }

        });


        btnPinDeactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the empty default, a flag that was never stored counts as unlocked, so
                // deactivation goes ahead.
                schalter_Zeitschloss_Abfrage = sharedPreferences.getString(IstdasZeitschlossAktiviert7,"");

                if (schalter_Zeitschloss_Abfrage.equals("dasZeitschlossIstAktiviert7"))
                {
                    // No finish() on this path, so the user stays on this screen after the
                    // refusal.
                    Toast toast = Toast.makeText(getApplicationContext(), "Solange das Zeitschloss aktiviert ist,kann die PIN - Abfrage nicht deaktiviert werden!", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
                else
                {
                    // Both keys go into one editor, so a single apply() records them together.
                    // apply() updates the in-memory values at once and writes to disk in the
                    // background.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(Limit_Inhalt7, "31.12.9999");//Deaktivieren
                    editor.putString(IstdasZeitschlossAktiviert7, "dasZeitschlossIstNichtAktiviert7");//Deaktiviere das Zeitschloss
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
