/*
 * Checks the screens around the console under Robolectric: the code viewer's themes and drawer,
 * the PDF and store screens that hand off to another app, and the about screen. The helpers start
 * an activity from an intent and trigger a drawer item, reporting which screen or shared text that
 * item launched.
 */
package com.raltavo.BluetoothSppController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavo.BluetoothSppController.Console.ConsoleActivity;
import com.raltavo.BluetoothSppController.Demo.Code;
import com.raltavo.BluetoothSppController.Demo.CodeViews;
import com.raltavo.BluetoothSppController.Demo.ProjectPdf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class ScreensTest
{
    private static <T extends Activity> T start ( Class<T> screen, Intent intent )
    {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity( screen, intent ).setup().get();
    }

    private static String select ( CodeViews activity, int item )
    {
        // Runs the drawer item's action as if tapped, then reads the intent it started: an
        // explicit intent yields the short class name, one without a component yields its
        // EXTRA_TEXT.
        activity.navigationView.getMenu().performIdentifierAction( item, 0 );
        Intent started = shadowOf( activity ).getNextStartedActivity();
        return started.getComponent() == null ? started.getStringExtra( Intent.EXTRA_TEXT ) : started.getComponent().getShortClassName();
    }

    @Test
    public void codeViewsShowsTheSketchInThePickedThemeAndItsDrawerFinishesItOnlyForAnotherMainScreen ()
    {
        TextView light = start( CodeViews.class, new Intent().putExtra( "theme", 0 ) ).findViewById( R.id.codeview );
        CodeViews activity = start( CodeViews.class, new Intent().putExtra( "theme", 1 ) );
        TextView dark = activity.findViewById( R.id.codeview );
        assertEquals( Code.CODEs, dark.getText().toString() );
        // Theme 0 and theme 1 must give different text colours.
        assertNotEquals( light.getCurrentTextColor(), dark.getCurrentTextColor() );

        assertEquals( ".Demo.CodeViews", select( activity, R.id.cccc ) );
        assertEquals( ".MoreAppsActivity", select( activity, R.id.our_apps ) );
        assertTrue( select( activity, R.id.nav_share ).endsWith( "?id=com.raltavo.BluetoothSppController" ) );
        // Opening the viewer, other apps or share leaves the activity running; only choosing the
        // console finishes it.
        assertFalse( activity.isFinishing() );
        assertEquals( ".Console.ConsoleActivity", select( activity, R.id.bluetoothconsole ) );
        assertTrue( activity.isFinishing() );
    }

    @Test
    public void projectPdfAndMoreAppsHandTheirLinkToAnotherAppAndFinish () throws Exception
    {
        Activity pdf = Robolectric.setupActivity( ProjectPdf.class );
        Intent view = shadowOf( pdf ).getNextStartedActivity();
        assertEquals( Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType() );
        // The view URI must read back through the content resolver as data starting with the PDF
        // header.
        assertEquals( "%PDF", new String( pdf.getContentResolver().openInputStream( view.getData() ).readNBytes( 4 ) ) );
        assertTrue( pdf.isFinishing() );

        Activity store = start( MoreAppsActivity.class, new Intent().putExtra( "package", "com.example.app" ) );
        // The store screen appends the package extra to the store link.
        assertEquals( "http://play.google.com/store/apps/details?id=com.example.app", shadowOf( store ).getNextStartedActivity().getDataString() );
        assertTrue( store.isFinishing() );
    }

    @Test
    public void aboutShowsTheAppsName ()
    {
        ViewGroup content = Robolectric.setupActivity( About.class ).findViewById( android.R.id.content );
        // About has no layout file, so its single TextView is the first child of the content
        // frame, starting with the app name and a line break.
        assertTrue( ( (TextView) content.getChildAt( 0 ) ).getText().toString().startsWith( "Bluetooth SPP Controller\n" ) );
    }
}
