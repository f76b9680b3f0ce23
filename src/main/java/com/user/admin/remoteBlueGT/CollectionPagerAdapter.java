/*
 * Maps the eight pager positions 0 to 7 onto new slot fragments, with position n giving
 * FragmentMac(n+1). It reports a fixed count of eight, so the pager asks only for positions 0 to
 * 7.
 */
package com.user.admin.remoteBlueGT;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Supplies MainActivity's ViewPager with the pages of the eight slots, FragmentMac1 to FragmentMac8
 * in that order.
 */
public class CollectionPagerAdapter extends FragmentPagerAdapter {

    public CollectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new FragmentMac1();
            case 1: return new FragmentMac2();
            case 2: return new FragmentMac3();
            case 3: return new FragmentMac4();
            case 4: return new FragmentMac5();
            case 5: return new FragmentMac6();
            case 6: return new FragmentMac7();
            // Position 7, and any position outside 0 to 7, lands here and yields FragmentMac8.
            default: return new FragmentMac8();
        }
    }

    @Override
    public int getCount() {
        // Must agree with the switch above: raising it without adding cases would show
        // FragmentMac8 on every extra page.
        return 8;
    }
}
