/*
 * Edits one display name kept in the private preferences file My_PREFs under key RemoteBlue@6.
 * onCreate shows the stored value as the current name and prefills the input with it, and the save
 * button writes the input back and closes the activity. Until a first save, the key string itself
 * comes back as the fallback.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class NeuerNameMac6 extends Activity {

    EditText editTextNeuerName;
    TextView textViewAnzeigeAktuellerName;
    Button buttonSpeichernNeuerName;
    /**
     * Same file name as in the other NeuerNameMac activities, which share this file but each use
     * their own key.
     */
    String PREFDatei="My_PREFs";
    String StartTitelPrefDatei_INHALT6="RemoteBlue@6";
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_neuer_name_mac);

        editTextNeuerName=(EditText)findViewById(R.id.editTextNeuerName);
        textViewAnzeigeAktuellerName=(TextView)findViewById(R.id.textViewAnzeigeAktuellerName);


        sharedPreferences=getSharedPreferences(PREFDatei,MODE_PRIVATE);
        textViewAnzeigeAktuellerName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT6, "RemoteBlue@6"));
        editTextNeuerName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT6, "RemoteBlue@6"));

        buttonSpeichernNeuerName=(Button)findViewById(R.id.buttonSpeichernNeuerName);
        buttonSpeichernNeuerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences=getSharedPreferences(PREFDatei,MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The field text is stored as it is, so an empty field saves an empty string
                // rather than restoring the default name.
                editor.putString(StartTitelPrefDatei_INHALT6, editTextNeuerName.getText().toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so calling finish right after it keeps the new value.
                editor.apply();
                finish();

            }
        });
    }
}
