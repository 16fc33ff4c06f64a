package com.raltavo.BluetoothSppController.Demo;

import android.view.View;

import com.raltavo.BluetoothSppController.Constants.Constants;
import com.raltavo.BluetoothSppController.Console.ConsoleActivity;
import com.raltavo.BluetoothSppController.R;

/**
 * Drives the car of the sketch in Code.CODEs over the console's connection: each button sends the
 * single character in its tag, '1' Forward to '5' Reverse, and the replies show as in the console.
 */
public class DemoActivity extends ConsoleActivity
{
    @Override
    protected void showContent ()
    {
        // Only display is bound, so replies show here while the console's field and send button
        // are absent.
        setContentView( R.layout.demo );
        Constants.display = findViewById( R.id.display );
    }

    public void drive ( View button )
    {
        // The tag goes out bare, with no line ending, unlike send.
        write( button.getTag().toString().getBytes() );
    }
}
