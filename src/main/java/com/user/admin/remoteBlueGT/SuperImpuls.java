/*
 * Shows the activity_super_impuls layout and nothing else; it uses no preferences.
 */
package com.user.admin.remoteBlueGT;

import android.app.Activity;
import android.os.Bundle;

public class SuperImpuls extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_impuls);
    }


}
