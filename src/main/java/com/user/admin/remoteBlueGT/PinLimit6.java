/*
 * Edits the time-lock settings for number 6. It keeps them in the shared "My_PREFs" preferences
 * under the limit key "limit6" and a lock-state marker key. onCreate shows the stored limit in a
 * text view and an edit field, then wires four handlers. Deactivate writes the not-activated
 * marker and "31.12.9999". The password button opens CreatePasswordActivity6. A long press on the
 * date field opens a picker that starts on today's date and writes the chosen date to preferences
 * and to both views. Activate stores the edit field's text with the activated marker. Every button
 * handler finishes the activity after acting; the picker does not.
 */
package com.user.admin.remoteBlueGT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Runs in portrait only and reuses activity_pin_limit, the layout PinLimit7 and PinLimit8 also
 * load; only the key suffix and the password screen differ.
 */
public class PinLimit6 extends Activity{

    SharedPreferences sharedPreferences;
    Button btnSavePinlimit, pswdAendern, btn_PIN_deaktivieren;
    TextView tvAktuelleDatumLimitAnzeige;
    EditText etDatumEdit_manuell;
    /**
     * Today's date from the device calendar, filled in onCreate. The month is zero-based as
     * Calendar.MONTH returns it, which is the form DatePickerDialog takes for its initial month.
     */
    int day, month, year;
    Calendar calendar;

    // Muss an alle anderen PinLimit Exemplare angepasst werden!
    String PREFDatei = "My_PREFs";
    /**
     * Holds the limit as a day.month.year string; the picker, the activate button and the
     * deactivate button all write this one key.
     */
    String Limit_Inhalt6 = "limit6";
    /**
     * The key name equals one of the two values stored under it:
     * "dasZeitschlossIstNichtAktiviert6" or "dasZeitschlossIstAktiviert6".
     */
    String IstdasZeitschlossAktiviert6 = "dasZeitschlossIstNichtAktiviert6";


    @Override
    @SuppressLint("CutPasteId")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pin_limit);

        sharedPreferences = getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        tvAktuelleDatumLimitAnzeige = findViewById(R.id.textView3);

        // 1. Zeitschloss deaktivieren
        btn_PIN_deaktivieren = findViewById(R.id.btn_zeitschloss_deaktivieren);
        btn_PIN_deaktivieren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(IstdasZeitschlossAktiviert6, "dasZeitschlossIstNichtAktiviert6");
                // Deactivating pushes the limit to "31.12.9999", the same far-future value the
                // PinRequestSettings screens write when they switch the PIN request off.
                editor.putString(Limit_Inhalt6, "31.12.9999");

                // apply updates the in-memory preferences at once and saves to disk in the
                // background, so finish can follow without waiting.
                editor.apply();
                finish();
            }

        });

        // With no saved limit the text view stays empty.
        tvAktuelleDatumLimitAnzeige.setText(sharedPreferences.getString(Limit_Inhalt6, ""));


        // 2. Passwort ändern Button
        pswdAendern = this.findViewById(R.id.button_PSWD_aendern);
        pswdAendern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), CreatePasswordActivity6.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the password
                // screen does not return here.
                finish();
            }
        });

        // 3. Datum festlegen, Kalender über langen Klick auf EditText ausgeben und das Datum in die beiden Felder txtview und edittext schreiben


        etDatumEdit_manuell = findViewById(R.id.editText_date_pinlimit);
        // The field starts with the stored limit, so pressing activate without edits saves the
        // same value again.
        etDatumEdit_manuell.setText(sharedPreferences.getString(Limit_Inhalt6, ""));

        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        etDatumEdit_manuell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                DatePickerDialog datePickerDialog = new DatePickerDialog(PinLimit6.this, new DatePickerDialog.OnDateSetListener() {
                    // Runs only when the user confirms a date. Its parameters shadow the day,
                    // month and year fields, so those fields keep today's values.
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // (Monat + 1) notwendig um das richtige Monate in TextView auszugeben, da bei 0 angefangen zu zählen wird.
                        tvAktuelleDatumLimitAnzeige.setText(dayOfMonth + "." + (month + 1) + "." + year);
                        // No zero padding is added: day 5 with month index 2 shows as "5.3."
                        // followed by the year. That displayed text is what gets stored.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(Limit_Inhalt6, tvAktuelleDatumLimitAnzeige.getText().toString()); // Inhalt von der Zeitschenge in den Zeitschlosstext ausgabe speichern:
                        // apply has already updated the in-memory value, so the read on the next
                        // lines returns the chosen date for the edit field.
                        editor.apply();

                        // Inhalt von "Zeitschloss bis..." an edit text übergeben
                        etDatumEdit_manuell.setText(sharedPreferences.getString(Limit_Inhalt6, ""));

                    }
                }, year, month, day);

                // The picker always opens on today's date taken from the fields, not on the stored
                // limit.
                datePickerDialog.show();
                return true;
            }
        });

        // 4. Zeitschloss aktivieren Button
        btnSavePinlimit = this.findViewById(R.id.btn_zeitschloss_aktivieren);
        btnSavePinlimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharedPreferences = getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stores the field's text exactly as typed or picked, without a format check; an
                // empty field stores an empty string.
                editor.putString(Limit_Inhalt6, etDatumEdit_manuell.getText().toString()); // Inhalt von der Zeitschenge in den Zeitschlosstext ausgabe speichern:
                editor.putString(IstdasZeitschlossAktiviert6, "dasZeitschlossIstAktiviert6");
                editor.apply();


                finish();
            }
        });
    }
}
