/*
 * Builds its screen in code as one padded TextView showing the app name, a blank line, then the
 * about text.
 */
package com.raltavo.BluetoothSppController;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's name and what it does.
 */
public class About extends AppCompatActivity
{
    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        TextView text = new TextView( this );
        // These padding values are raw pixels, not density-independent units.
        text.setPadding( 32, 32, 32, 32 );
        text.setText( getString( R.string.app_name ) + "\n\n" + getString( R.string.about ) );
        setContentView( text );
    }
}
