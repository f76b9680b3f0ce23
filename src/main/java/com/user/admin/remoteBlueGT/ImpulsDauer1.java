/*
 * Lets the user choose the hold time for the first remote: each of three buttons stores 1000, 1500
 * or 2000 ms as text under "imp1" in "My_PREFs" and closes the screen. The current value is shown
 * on opening, with "1000" when nothing is stored, and seven taps on the background open
 * SuperImpuls.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ImpulsDauer1 extends Activity {
    ConstraintLayout layoutImpulsdauer1;
    /**
     * Counts taps on the background layout; it is never reset while this activity lives.
     */
    int clickShowSuperImpulsClass = 0;
    Button button4, button5, button7;
    TextView textView71;
    String PREFDatei = "My_PREFs";
    SharedPreferences sharedPreferences;
    String ImpulsDateiInhalt1 = "imp1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.impuls_dauer1);
        textView71 = (TextView) findViewById(R.id.textView71);
        sharedPreferences = getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        // Read once at creation, so the shown value does not change while the screen is open.
        textView71.setText(sharedPreferences.getString(ImpulsDateiInhalt1,"1000"));
        button4 = (Button) findViewById(R.id.button41);
        button5 = (Button) findViewById(R.id.button51);
        button7 = (Button) findViewById(R.id.button71);

        // Seven taps on the layout open SuperImpuls, as in DeviceList's superuser mode.
        layoutImpulsdauer1 = (ConstraintLayout) findViewById(R.id.layoutImpulsdauer1);
        layoutImpulsdauer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickShowSuperImpulsClass = clickShowSuperImpulsClass + 1;
                // The check is for exactly 7, so an eighth or later tap does not open SuperImpuls
                // again.
                if (clickShowSuperImpulsClass == 7) {
                    startActivity(new Intent(getApplicationContext(), SuperImpuls.class));
                }
            }
        });
        
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferences = getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stored as text because readers parse the string; apply updates the in-memory
                // preferences at once, so the screen returned to after finish reads the new value.
                editor.putString(ImpulsDateiInhalt1, "1000");
                editor.apply();
                finish();
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferences = getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(ImpulsDateiInhalt1, "1500");
                editor.apply();
                finish();
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferences = getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(ImpulsDateiInhalt1, "2000");
                editor.apply();
                finish();

            }
        });
    }
}
