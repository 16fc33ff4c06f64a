package com.raltavo.BluetoothSppController;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command, not a test: `mvn -q test -Dtest=Start` starts the activity that the manifest
 * marks MAIN/LAUNCHER under Robolectric, as Android would, and prints what its screen shows.
 */
@RunWith( RobolectricTestRunner.class )
public class Start
{
    @Test
    public void start () throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest names no MAIN/LAUNCHER activity, and then the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage( app.getPackageName() );
        System.out.println( "Started " + launch.getComponent().getClassName() );
        // setup runs create, start and resume with the launch intent, as a launch would.
        print( Robolectric.buildActivity( Class.forName( launch.getComponent().getClassName() ).asSubclass( Activity.class ), launch ).setup().get().getWindow().getDecorView() );
    }

    private static void print ( View view )
    {
        // isShown also checks every ancestor, so text inside a hidden parent, such as a closed
        // drawer, is skipped.
        if ( view instanceof TextView && view.isShown() )
        {
            System.out.println( view.getClass().getSimpleName() + ": " + ( (TextView) view ).getText() );
        }
        // With the instanceof test in the condition, a plain view ends the loop at once.
        for ( int i = 0; view instanceof ViewGroup && i < ( (ViewGroup) view ).getChildCount(); i++ )
        {
            print( ( (ViewGroup) view ).getChildAt( i ) );
        }
    }
}
