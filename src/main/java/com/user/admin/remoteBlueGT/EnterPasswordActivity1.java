/*
 * Locks the screen to portrait, shows the shared password layout and checks each button press
 * against the password saved in the My_PREFs preferences file under the key "passwort". A match
 * opens PinLimit1 and closes this screen. A blank entry, a wrong entry, or a file with no password
 * stored shows a German warning toast and leaves the screen open for another try.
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
import android.widget.EditText;
import android.widget.Toast;

/**
 * Screen where the stored password is typed before PinLimit1 opens.
 */
public class EnterPasswordActivity1 extends Activity {

        EditText password;

        Button button_pswd_enter;

        /**
         * A preference key, not the password itself; each of the eight password screens reads the
         * same key.
         */
        String Passwort_Inhalt1 = "passwort";

    private final String PREFDatei = "My_PREFs";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

            // Blockiere Ausrichtung
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


            setContentView (R.layout.activity_enter_password);

            password = (EditText) findViewById(R.id.password_enter);

            button_pswd_enter = (Button) findViewById(R.id.button_pswd_enter);


            button_pswd_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pswdinhalt = password.getText().toString();

                    // Das gespeicherte Passwort wird verglichen
                    SharedPreferences Passwort = getSharedPreferences(PREFDatei, MODE_PRIVATE);
                    // Both sides default to the empty string, so the blank check keeps an empty
                    // entry from matching when no password has been saved yet.
                    if (!pswdinhalt.equals("") && pswdinhalt.equals(Passwort.getString(Passwort_Inhalt1, ""))) {
                        Intent passwortGleich = new Intent(getApplicationContext(), PinLimit1.class);
                        startActivity(passwortGleich);

                        // Finishing here takes the prompt off the back stack, so backing out of
                        // PinLimit1 does not return to it.
                        finish();
                    }else{
                        Toast falschesPSWDToast = Toast.makeText(getApplicationContext(), "Das Password stimmt nicht überein", Toast.LENGTH_LONG);
                        // Centred horizontally and moved 20 pixels on the y axis.
                        falschesPSWDToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 20);
                        falschesPSWDToast.show();
                    }
                }

            });

        }

}
