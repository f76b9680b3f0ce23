/*
 * Confirmation screen that puts a pending device address into slot 8. When it is created it reads
 * the address from the mac_speicher_voll key in My_PREFs. The yes button writes that address into
 * slot 8 and resets the slot's other values to the defaults that SettingsMac8 also uses. The back
 * button closes the screen without writing anything.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SpeicherVoll extends Activity {

    Button btn_speichervoll_ja;
    Button btn_speichervoll_zurueck;

    SharedPreferences sharedPreferences;

    String PREFDatei = "My_PREFs";
    /**
     * Key for the pending address; this class only reads it and never clears it.
     */
    String MacAddresseSpeicherVoll = "mac_speicher_voll";
    String speicherVollAddresse;
    /**
     * These keys match SettingsMac8 exactly, so a write here replaces whatever device slot 8 held.
     */
    String MacAddresse8 = "NeueMac8";
    private String StartTitelPrefDatei_INHALT8 = "RemoteBlue@8";
    String ImpulsDateiInhalt8 = "imp8";
    String IstdasZeitschlossAktiviert8 = "dasZeitschlossIstNichtAktiviert8";
    String Limit_Inhalt8 = "limit8";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speicher_voll);


        sharedPreferences = getSharedPreferences(PREFDatei, MODE_PRIVATE);
        // Read only once, so a later change to the key is not seen; a missing key gives an empty
        // address.
        this.speicherVollAddresse = sharedPreferences.getString(MacAddresseSpeicherVoll, "");


        btn_speichervoll_ja = (Button) findViewById(R.id.button_ja);
        btn_speichervoll_ja.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //#########################################################################

                //Hier wird die Adresse auf Platz 8 in die SharedPreferences gespeichert

                //#########################################################################

                SharedPreferences.Editor speichern = sharedPreferences.edit();

                // The previous slot 8 address is overwritten without a copy being kept.
                speichern.putString(MacAddresse8, speicherVollAddresse);
                // The other four values go back to the same defaults that SettingsMac8 writes on
                // delete.
                speichern.putString(StartTitelPrefDatei_INHALT8, "RemoteBlue@8");
                speichern.putString(ImpulsDateiInhalt8, "1000");
                speichern.putString(IstdasZeitschlossAktiviert8, "dasZeitschlossIstNichtAktiviert8");
                speichern.putString(Limit_Inhalt8, "31.12.9999");

                // All five values are committed together; the file is written in the background.
                speichern.apply();

                finish();
            }

        });


        btn_speichervoll_zurueck = (Button) findViewById(R.id.button_zurück);
        btn_speichervoll_zurueck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Slot 8 and the pending address both stay as they were.
                finish();
            }

        });


    }


}
