/*
 * Turns a typed hexadecimal key into a numeric PIN shown on screen, then after eight seconds opens
 * DeviceList and closes itself. The click handler parses the input, shows the result in green and
 * starts a countdown. An exception while parsing sends control to the catch block, which shows an
 * error in red instead. The timer is kept in a field so that onDestroy can cancel it.
 */
package com.user.admin.remoteBlueGT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class PinGenerator extends Activity {
    Button button;
    TextView textViewPIN;
    EditText editTextPinGenerator;
    String lastFour;
    String hexadecimal;
    int decimal;
    /**
     * Set only after a successful parse; stays null if every attempt failed, which is why
     * onDestroy checks for null.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pin_generator);

        editTextPinGenerator=(EditText)findViewById(R.id.editTextPinGenerator);

        textViewPIN=(TextView)findViewById(R.id.textViewPIN);

        button=(Button)findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                try{
                    hexadecimal =editTextPinGenerator.getText().toString();
                    // the PIN is the decimal value of the last four hex digits of the key
                    lastFour =hexadecimal.substring(hexadecimal.length()-4);
                    // Example: an input ending in 1A2F gives 1×4096 + 10×256 + 2×16 + 15 = 6703.
                    // Fewer than four characters make substring throw, and a non-hex character
                    // makes parseInt throw; both land in the catch below.
                    decimal =Integer.parseInt(lastFour,16);
                    textViewPIN.setTextColor(Color.parseColor("#00ff00"));
                    textViewPIN.setText(String.valueOf(decimal));

                    final Toast dieseSeiteIstGleichWeg=Toast.makeText(getBaseContext(),"Die PIN gut merken," +
                            "und die KeyCard gegen unbefugte Benutzung sichern ! ",Toast.LENGTH_SHORT);
                    dieseSeiteIstGleichWeg.show();
                    dieseSeiteIstGleichWeg.setGravity(Gravity.CENTER_HORIZONTAL,0,0);

                    // Runs 8000 ms in total with a tick every 1000 ms. Each tick hides the button
                    // and shows the short toast again, so the warning stays up for the whole wait.
                    countDownTimer = new CountDownTimer(8000,1000){
                        @Override
                        public void onTick(long millisUntilFinished) {
                            button.setVisibility(View.INVISIBLE);
                            dieseSeiteIstGleichWeg.show();

                        }
                        @Override
                        public void onFinish() {
                            // Reached only when the full eight seconds pass without onDestroy
                            // cancelling the timer.
                            startActivity(new Intent(getApplicationContext(), DeviceList.class));
                            finish();
                        }
                    }.start();
                }catch (Exception e){
                    // A parse failure leaves the try before the timer is created, so the screen
                    // stays open and the user can correct the key and press the button again.
                    textViewPIN.setTextColor(Color.parseColor("#ff0000"));
                    textViewPIN.setText("Falscher Keycode !");
                    textViewPIN.setTextSize(22);
                }

            }
        });
    }

    /** Leaving before the eight seconds end stops the timer, so the device list does not open. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
