/*
 * Shows and drives one stored Bluetooth device, slot 7, whose name, address, pulse length, date
 * limit, lock switch and buzzer switch are read from the "My_PREFs" preferences. A press on the
 * main button opens an RFCOMM socket to the device on a new thread and may play a buzzer sound; a
 * CountDownTimer of the stored pulse length then closes the socket and enables the button again.
 * The stored limit date is compared with today when the view is created, on each accepted press
 * and in onResume; once today is past it, the device's bond is removed through reflection. A long
 * press on the lock icon writes a past limit and removes the bond at once.
 */
package com.user.admin.remoteBlueGT;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class FragmentMac7 extends Fragment {

    /**
     * The well-known Serial Port Profile UUID, passed to createRfcommSocketToServiceRecord for
     * each connection.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    TextView  textViewName,textViewMacAddresse,date,afterBeforeEqualTextView7,impulsUebergabeView,pickedDate_titel_unten_links_tv,tvPickedDateMainUnten_links7;
    String macAddresse,currentDate,timerDauer,schalterSummer,schalterZeitschloss;
    /**
     * This string serves as the preference key for the lock switch; the value stored under it is
     * compared with the literals "dasZeitschlossIstNichtAktiviert7" and
     * "dasZeitschlossIstAktiviert7".
     */
    String IstdasZeitschlossAktiviert7 = "dasZeitschlossIstNichtAktiviert7";
    String PREFDatei = "My_PREFs";
    /**
     * Preference keys for the title, the address, the pulse length and the limit date; each read
     * site gives its own default for a missing key.
     */
    private String StartTitelPrefDatei_INHALT7 = "RemoteBlue@7" ;
    ImageButton imageButtonTaster, image_btn_unpair,button_settings;
    String MacAddresse7 = "NeueMac7";
    String ImpulsDateiInhalt7 = "imp7";
    String Limit_Inhalt7 = "limit7";
    SharedPreferences sharedPreferences;
    Date date1, date2;
    SimpleDateFormat sdf;
    Calendar calendar;
    String TAG;
    /**
     * Ends the pulse; a new instance is built on every press with the then-current pulse length.
     */
    CountDownTimer countDownTimerDisconnect7;
    /**
     * impuls_x is the pulse length in milliseconds, parsed from the stored text; timerIntervall is
     * the tick spacing of 500 ms.
     */
    long impuls_x, timerIntervall;
    Runnable runnable;
    MediaPlayer sumPlayer;
    String istDerSummerAktiviert = "";
    /**
     * elapsedRealtime of the last accepted press, used to drop presses less than one second apart.
     */
    long mLastClickTime = 0;
    /**
     * Set when the worker thread starts the pulse timer and cleared again in the timer's onFinish.
     */
    boolean timerStartedDisconnect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The orientation is fixed to portrait before the layout is inflated.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.fragment_7, container, false);
    }

    @Override
    public void  onViewCreated(final View view, @Nullable Bundle savedInstanceState){

        // Two-digit year pattern; formatting today and parsing it back yields a Date at the start
        // of the day, so comparisons with the stored limit ignore the time of day.
        sdf = new SimpleDateFormat("dd.MM.yy");
        calendar= Calendar.getInstance();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Loaded once per view and released in onDestroyView; MediaPlayer.create returns null if
        // the resource cannot be prepared.
        sumPlayer = MediaPlayer.create(getActivity(), R.raw.summerogg_1s);

        textViewName = (TextView) view.findViewById(R.id.textViewName);
        impulsUebergabeView = (TextView) view.findViewById(R.id.impulsUebergabeView);
        image_btn_unpair = (ImageButton) view.findViewById(R.id.image_btn_unpair);
        pickedDate_titel_unten_links_tv = (TextView) view.findViewById(R.id.limit_tv);
        tvPickedDateMainUnten_links7 = (TextView) view.findViewById(R.id.picked_date_tv);
        textViewMacAddresse = (TextView) view.findViewById(R.id.textViewMacAddresse);
        afterBeforeEqualTextView7 = (TextView) view.findViewById(R.id.after_before_equal_TextView);
        date = (TextView) view.findViewById(R.id.date);

        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterSummer = sharedPreferences.getString(istDerSummerAktiviert,"");

        tvPickedDateMainUnten_links7.setText(sharedPreferences.getString(Limit_Inhalt7, ""));
        // The default "1000" becomes a one-second pulse below; text that is not an integer would
        // make parseInt throw NumberFormatException.
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt7,"1000"));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT7,"RemoteBlue@7"));
        // Here a missing address falls back to "NeueMac7", which is not a valid Bluetooth address,
        // while the label shows an empty string.
        macAddresse = sharedPreferences.getString(MacAddresse7,"NeueMac7");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse7,""));

        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert7,"");

        // The current date is shown in the device's short format.
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);

        timerDauer = impulsUebergabeView.getText().toString();
        // Example: the stored text "1000" gives impuls_x = 1000, so the timer runs one second in
        // 500 ms ticks.
        impuls_x = Integer.parseInt(timerDauer);
        timerIntervall = 500;   //time in milliseconds

/* Disconnect Timer in der Klasse definieren -----------------------------*/
        countDownTimerDisconnect7 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);
/* Disconnect Timer in der Klasse definieren Ende------------------------------*/

/* Zeitschloss Image Änderung richtig stellen -------------------------------*/
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert7")) {
            // Grey lock for a switched-off time lock, dark green for a switched-on one; with any
            // other stored value the icon keeps its layout default.
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert7")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }
/* Ende Image Änderung richtig stellen -------------------------------*/

        try {
            // Today is formatted and parsed back with "dd.MM.yy". An empty or unparsable limit
            // throws ParseException, and then no lock check runs.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt7, ""));
/* Vergleich zwischen zwei daten, wenn das eingestellte Datum überschritten wurde dann wird das Gerät gesperrt */
            if (date1.after(date2)) {
                // Example: with a stored limit one day before today, date1.after(date2) holds, the
                // icon turns red and the bond is removed; a four-digit year in the limit text is
                // taken literally by the yy pattern, so such a limit lies far in the past.
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                try {
                    // getRemoteDevice throws IllegalArgumentException for an address that is not
                    // valid, such as the "NeueMac7" default; the catch below then only prints the
                    // stack trace.
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    // removeBond is looked up by name on BluetoothDevice and called through
                    // reflection; if lookup or call fails, the toast after it is skipped and the
                    // exception lands in the catch.
                    Method m = bluetoothDevice.getClass()
                            .getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast myToastPairRequest = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden",
                            Toast.LENGTH_LONG);
                    myToastPairRequest.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToastPairRequest.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Before the limit only the comparison label is cleared; the icon set above stays.
            if (date1.before(date2)){
                afterBeforeEqualTextView7.setText("");
            }
            // On the limit day itself both dates are the same start-of-day value, so the device
            // stays usable and the icon turns yellow.
            if (date1.equals(date2)){
                afterBeforeEqualTextView7.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }
        } catch (ParseException e) {
            Log.i(TAG, "onCreate: ");
        }

/* Gestzte Grenze anzeigen lassen */
        date.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press on the date reveals the limit and its title; a click on the pulse
                // label hides them again.
                tvPickedDateMainUnten_links7.setVisibility(View.VISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });
/* Sperre ein - man kann keine Verbindung mehr aufbauen */
        image_btn_unpair.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The icon turns red before the address check, so it is red even when the check
                // below returns early.
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                macAddresse = sharedPreferences.getString(MacAddresse7, "NeueMac7");
                // An address that fails the platform format check, including the "NeueMac7"
                // default, ends the handler here with no limit written and no bond removed.
                if (!BluetoothAdapter.checkBluetoothAddress(macAddresse)) {
                    return true;
                }
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A limit far in the past makes every later date check see today as after it, so
                // the bond is removed again in onViewCreated, onResume and on each press.
                editor.putString(Limit_Inhalt7, "01.01.1900");
                editor.apply();
                try {
                    Method m = bluetoothDevice.getClass()
                            .getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);

                    Toast myToastPairRequest = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden",
                            Toast.LENGTH_LONG);
                    myToastPairRequest.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToastPairRequest.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so the short-click warning handler does
                // not run for it as well.
                return true;
            }
        });

        imageButtonTaster = (ImageButton) view.findViewById(R.id.imageButtonTaster);
        imageButtonTaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These steps run before the one-second check, so even a dropped press refreshes
                // the switches, the timer and the date label.
                sdf = new SimpleDateFormat("dd.MM.yy");

                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                schalterSummer = sharedPreferences.getString(istDerSummerAktiviert,"");
                schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert7,"");
                timerDauer = impulsUebergabeView.getText().toString();
                impuls_x = Integer.parseInt(timerDauer);
                timerIntervall = 500;
                countDownTimerDisconnect7  = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);
                calendar = Calendar.getInstance();
                currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
                date.setText(currentDate);

                // Example: last accepted press at 5000 ms, this one at 5600 ms; 600 is below 1000,
                // so the press is ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){ return; }
                mLastClickTime = SystemClock.elapsedRealtime();

                // An empty address is only possible after onResume, which reads the address with
                // an empty default; the user is then sent to DeviceList to pick a device.
                if (macAddresse.equals("")){
                    Intent intent=new Intent(getActivity(),DeviceList.class);
                    startActivity(intent);
                } else {
                    macAddresse = sharedPreferences.getString(MacAddresse7, "NeueMac7");
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse); //Hier wird die BT Adresse geholt
                    // The button stays disabled with the green image until the pulse timer's
                    // onFinish restores it.
                    imageButtonTaster.setEnabled(false);
                    imageButtonTaster.setImageResource(R.drawable.torgruen180);
                    try {
                         date1 = sdf.parse(sdf.format(calendar.getTime()));
                         date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt7, ""));
                        if (date1.after(date2)) {
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                            try {
                                Method m = bluetoothDevice.getClass()
                                        .getMethod("removeBond", (Class[]) null);
                                m.invoke(bluetoothDevice, (Object[]) null);
                                Toast myToastPairRequest = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden",
                                        Toast.LENGTH_LONG);
                                myToastPairRequest.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                myToastPairRequest.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (date1.before(date2)){
                            afterBeforeEqualTextView7.setText("");
                        }
                        if (date1.equals(date2)){
                            afterBeforeEqualTextView7.setText("");
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
                        }
                    } catch (ParseException e) {
                        Log.i(TAG, "onCreate: ");
                    }

                    // connect blocks until it succeeds or fails, so the socket work runs on its
                    // own thread rather than the main thread.
                    runnable = new Runnable() {
                        public void run()
                        {
                            try {
                                    // If creation throws, the field keeps its old value, which is
                                    // null after resetConnection, so the null check below skips
                                    // connect.
                                    bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID);
                            } catch (IOException e) {
                                // Toasts are shown on the main thread, not on this one.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast myToastNichtsInReichweite = Toast.makeText(getActivity(),"Kein Gerät in Reichweite",Toast.LENGTH_LONG);
                                        myToastNichtsInReichweite.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                        myToastNichtsInReichweite.show();
                                    }
                                });
                            }
                            // Without a socket there is nothing to connect; the timer below still runs,
                            // so the button becomes enabled again.
                            if (bluetoothSocket != null) {
                                try {
                                    bluetoothSocket.connect();
                                    // The buzzer plays only after a successful connect and only
                                    // when the stored switch equals "derSummerIstAktiviert".
                                    if (schalterSummer.equals("derSummerIstAktiviert")){
                                        sumPlayer.start();
                                    }
                                }  catch (IOException connectException) {
                                    // Unable to connect; close the socket and get out
                                    try {
                                        // The field still refers to the closed socket afterwards;
                                        // resetConnection closes it once more and sets it to null
                                        // when the pulse ends.
                                        bluetoothSocket.close();
                                    } catch (IOException closeException) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast myToast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
                                                myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                                myToast.show();
                                            }
                                        });
                                    }
                                }
                            }

/* Disconnect Timer Start-Schalter------------------------------*/
                            if (!timerStartedDisconnect) {
                                // The timer was built in onClick on the main thread, so its
                                // callbacks, including onFinish with its view updates, run there
                                // even though start is called from this worker; the timer starts
                                // after connect has returned or failed.
                                countDownTimerDisconnect7.start();
                                timerStartedDisconnect = true;
                            } else {
                                countDownTimerDisconnect7.cancel();
                                timerStartedDisconnect = false;
                            }
/* END Disconnect Timer Start-Schalter------------------------------*/

                        }
                    };
                    // A new thread is started for each accepted press.
                    Thread connectThread = new Thread(runnable);
                    connectThread.start();
                }
            }
        });

    image_btn_unpair.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A short click only warns; the lock itself is applied by the long-press handler
            // above.
            final Toast myToastPinRequest = Toast.makeText(getActivity(),"Soll das Gerät wirklich gesperrt werden ? " +
                    "Die Sperrung kann nur mit der PIN wieder aufgehoben werden !! Zum Sperren " +
                    "das Schloss gedrückt halten.",Toast.LENGTH_SHORT);
                myToastPinRequest.show();
                myToastPinRequest.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                // Showing the same toast on each tick and at the finish keeps the warning on
                // screen for about five seconds.
                new CountDownTimer(5000, 1000)
                {
                    public void onTick(long millisUntilFinished) {myToastPinRequest.show();}
                    public void onFinish() {myToastPinRequest.show();}
                }.start();
            }
        });

        impulsUebergabeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the limit views that a long press on the date made visible.
                tvPickedDateMainUnten_links7.setVisibility(View.INVISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.INVISIBLE);
            }
        });

    button_settings = (ImageButton)view.findViewById(R.id.imageButtonSettings);
    button_settings.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // On return from this activity onResume reloads every stored value and repeats the
            // date check.
            Intent intent = new Intent(getActivity(), SettingsMac7.class);
            startActivity(intent);
        }
    });
}

    /*------------- Disconnect Timer in der Klasse beschreiben---------*/
    public class MyCountdownTimerDisconnect extends CountDownTimer  {

        /**
         * Total run time is the pulse length; the interval only sets how often the empty onTick
         * fires.
         */
        MyCountdownTimerDisconnect(long startTimeDisconnect, long intervalDisconnect) {
            super(startTimeDisconnect, intervalDisconnect);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Example: with a 1000 ms pulse the socket is closed about one second after the worker
            // started the timer, so the device stays connected for roughly the stored pulse
            // length.
            resetConnection();      //Disconnectet alle Verbindungen
            countDownTimerDisconnect7.cancel();
            // Clearing the flag lets the next press start the timer instead of cancelling it.
            timerStartedDisconnect=false;
            imageButtonTaster.setEnabled(true);
            imageButtonTaster.setImageResource(R.drawable.torblau180);
        }
    }

    /**
     * Closes the current socket and forgets it; close errors are ignored because the socket is
     * discarded either way.
     */
    private void resetConnection() {
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (Exception e){}
            // Setting the field to null lets the next connection attempt tell a failed socket
            // creation apart from an old socket.
            bluetoothSocket = null;
        }
    }

    /** The buzzer player belongs to the view that onViewCreated made it for. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a player that MediaPlayer.create could not build.
        if (sumPlayer != null) {
            sumPlayer.release();
        }
    }

    /**
     * Runs after onViewCreated and on every return to this screen, reloading the stored values and
     * repeating the lock check.
     */
    public void onResume() {
        super.onResume();
        sdf = new SimpleDateFormat("dd.MM.yy");
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert7,"");
        // Unlike onViewCreated, a missing address defaults to an empty string here, which sends
        // the next press to DeviceList.
        macAddresse = sharedPreferences.getString(MacAddresse7,"");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse7,""));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT7,"RemoteBlue@7"));
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt7,"1000"));
        tvPickedDateMainUnten_links7.setText(sharedPreferences.getString(Limit_Inhalt7, ""));
        calendar= Calendar.getInstance();
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);

        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert7")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert7")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }

        try {
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt7, ""));
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                try {
                    // With an empty or invalid address getRemoteDevice throws
                    // IllegalArgumentException, which the catch below handles by printing the
                    // stack trace, so no toast is shown.
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    Method m = bluetoothDevice.getClass()
                            .getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast myToastPairRequest = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden",
                            Toast.LENGTH_LONG);
                    myToastPairRequest.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToastPairRequest.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date1.before(date2)){
                afterBeforeEqualTextView7.setText("");
            }
            if (date1.equals(date2)){
                afterBeforeEqualTextView7.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }
        } catch (ParseException e) {
            Log.i(TAG, "onCreate: ");
        }
    }
}
