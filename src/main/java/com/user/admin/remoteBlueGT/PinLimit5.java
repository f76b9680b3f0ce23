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
 * Time-lock settings for slot 5. The keys, the stored values and CreatePasswordActivity5 all carry
 * the suffix 5 and must change together.
 */
public class PinLimit5 extends Activity {
    Button pswdAendern;
    Button btn_PIN_deaktivieren;
    Button btnSavePinlimit; //soll die Änderungen speichern
    EditText etDatumEdit_manuell; //datumseingabe manuell + anzeige
    int day, month, year; //heutiges Datum als Startwert für den Datepicker
    Calendar calendar;
    TextView tvAktuelleDatumLimitAnzeige; //anzeige von pref, was schon eingegeben wurde
    String Limit_Inhalt5 = "limit5"; //Schlüssel für den Zwischenspeicher: speichert da hinein, was ich in textview oder in edittext eingegeben habe
    /**
     * This is the preference key for the on/off flag. It equals the "off" value stored under it,
     * so renaming it loses flags already stored.
     */
    String IstdasZeitschlossAktiviert5 = "dasZeitschlossIstNichtAktiviert5";
    String PREFDatei = "My_PREFs"; //nötig für speicherort
    SharedPreferences sharedPreferences; //nötig für den zugriff auf PREFs



    @Override
    @SuppressLint("CutPasteId")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pin_limit);

        //Zugriff auf Preferences
        sharedPreferences = getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);


        //für die Anzeige auf der App beim Neustart zwecks Vergleich
        tvAktuelleDatumLimitAnzeige = findViewById(R.id.textView3);

        //deaktiveren das Zeitschloss
        btn_PIN_deaktivieren = findViewById(R.id.btn_zeitschloss_deaktivieren);
        btn_PIN_deaktivieren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(IstdasZeitschlossAktiviert5, "dasZeitschlossIstNichtAktiviert5");
                // The limit is overwritten, not removed.
                editor.putString(Limit_Inhalt5, "31.12.9999"); //hier wird das limit auf 31.12.9999 gesetzt
                // apply() updates the in-memory preferences at once, so reads after finish()
                // already see these values.
                editor.apply();       // and flush out the transaction
                finish();
            }
        });
        // fills textview with an input whenever someone opens this page
        tvAktuelleDatumLimitAnzeige.setText(sharedPreferences.getString(Limit_Inhalt5, ""));


        //button für PIN ändern
        pswdAendern = findViewById(R.id.button_PSWD_aendern);
        pswdAendern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CreatePasswordActivity5.class); //hierher wird geschickt
                startActivity(intent);
                finish();
            }
        });


        //datumseingabe
        //editText Anzeige für Datumsangabe
        etDatumEdit_manuell = (EditText) findViewById(R.id.editText_date_pinlimit);
        etDatumEdit_manuell.setText(sharedPreferences.getString(Limit_Inhalt5, "")); //set what ever is in the pref

        // Today's date is read once when the screen is created. The picker always opens on this
        // day, not on the stored limit.
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        etDatumEdit_manuell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(PinLimit5.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) { //Month startet bei 0
                        // Picker months start at 0, hence the +1. Nothing is zero-padded, so day 5
                        // of month index 2 becomes "5.3." plus the year.
                        tvAktuelleDatumLimitAnzeige.setText(dayOfMonth + "." + (month+1) + "." + year);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(Limit_Inhalt5, tvAktuelleDatumLimitAnzeige.getText().toString());  // erst anzeigen und dann speichern
                        editor.apply();  // and flush out the transaction
                        etDatumEdit_manuell.setText(sharedPreferences.getString(Limit_Inhalt5, ""));
                    }

                }, year, month, day);
                datePickerDialog.show();
                // Returning true consumes the long press.
                return true;
            }
        });



        //soll die Änderungen nun hinzuspeichern
        btnSavePinlimit = findViewById(R.id.btn_zeitschloss_aktivieren);
        btnSavePinlimit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sharedPreferences = getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();  /// save changes
                // Typed text is stored as is, with no format check. Empty text stores an empty
                // string.
                editor.putString(Limit_Inhalt5, etDatumEdit_manuell.getText().toString());
                // Only this button sets the flag to active. Picking a date stores the limit but
                // leaves the flag as it was.
                editor.putString(IstdasZeitschlossAktiviert5, "dasZeitschlossIstAktiviert5");
                editor.apply();                 // and flush out the transaction
                finish();
            }
        });

    }
}
