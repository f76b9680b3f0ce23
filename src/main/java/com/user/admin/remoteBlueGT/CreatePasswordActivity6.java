/*
 * Reads a password from two fields and, when a save tap finds them non-empty and identical, saves
 * it to the private preferences file and switches to PinLimit6. A toast explains an empty field or
 * a mismatch, and the user stays here. This activity writes the same file and key as the seven
 * other create-password activities, so each save replaces the previous one from any of them.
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
import android.widget.TextView;
import android.widget.Toast;

public class CreatePasswordActivity6 extends Activity {

        TextView textView_ErstesPswd;
        TextView textView_ZweitesPswd;

        EditText password1;
        EditText password2;

        Button button_pswd_save;

        /**
         * Key the password is stored under; the text is the same in every create-password
         * activity.
         */
        String Passwort_Inhalt6 = "passwort";

    private final String PREFDatei = "My_PREFs";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

            // Blockiere Ausrichtung
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


            // Sets the layout before the findViewById calls below, which return null without one.
            setContentView (R.layout.activity_create_password);

            textView_ErstesPswd = (TextView) findViewById (R.id.textViewErstesPswd);
            textView_ZweitesPswd= (TextView) findViewById (R.id.textViewZweitesPswd);

            password1 = (EditText) findViewById(R.id.password_1);
            password2= (EditText) findViewById(R.id.password_2);

            button_pswd_save = (Button) findViewById(R.id.button_pswd_save);


            button_pswd_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes both raw inputs into the labels on every tap, ahead of validation.
                    textView_ErstesPswd.setText(password1.getText());
                    textView_ZweitesPswd.setText(password2.getText());


                    String pswdinhalt1 = password1.getText().toString();
                    String pswdinhalt2 = password2.getText().toString();

                    // A field fails only if it is exactly empty; whitespace-only input is accepted
                    // here.
                    if (!pswdinhalt1.equals("") && !pswdinhalt2.equals("")){
                        // Exact, case-sensitive comparison: "xy" twice is saved, while "xy" and
                        // "xY" show the mismatch toast.
                        if (pswdinhalt1.equals(pswdinhalt2)) {
                            SharedPreferences Passwort = getSharedPreferences(PREFDatei, MODE_PRIVATE);
                            SharedPreferences.Editor editor = Passwort.edit();

                            editor.putString(Passwort_Inhalt6, pswdinhalt1);

                            // apply() makes the value visible in memory immediately and saves it
                            // asynchronously.
                            editor.apply();

                            Intent passwortNeuGleich = new Intent(getApplicationContext(), PinLimit6.class);
                            startActivity(passwortNeuGleich);

                            // Closes this screen so Back from the next activity does not reopen
                            // password entry.
                            finish();
                        }else{
                            Toast falschesPSWDToast = Toast.makeText(getApplicationContext(), "Das Password stimmt nicht überein", Toast.LENGTH_LONG);
                            falschesPSWDToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 20);
                            falschesPSWDToast.show();
                        }

                    }else {
                        Toast keinPSWDToast = Toast.makeText(getApplicationContext(), "Es ist kein Password vorhanden", Toast.LENGTH_LONG);
                        keinPSWDToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 20);
                        keinPSWDToast.show();
                    }
                }

            });

        }

}
