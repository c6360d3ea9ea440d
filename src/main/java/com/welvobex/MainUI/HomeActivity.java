/*
 * Hosts the home screen. On a fresh start it adds a HomeFragment as the whole content and passes
 * today's date in the "date" argument as yyyy-MM-dd. It also puts an Info item in the action bar
 * that opens Info for a result.
 */
package com.welvobex.MainUI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.welvobex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shows today's city editions and offers the Info screen in its menu. */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // it already holds, and adding another here would stack a second one.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Locale.US keeps the digits ASCII whatever the device language is.
            args.putString("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            HomeFragment fragment = new HomeFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.info).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu.FIRST is the id that onCreateOptionsMenu gives the Info item. Any other item goes
        // to the default handling.
        if (item.getItemId() != Menu.FIRST) {
            return super.onOptionsItemSelected(item);
        }
        // Info answers 100 when it is closed with back.
        startActivityForResult(new Intent(this, Info.class), 1);
        return true;
    }
}
