// Stand-in for the thereisnospon CodeView library, which no registry serves: only what CodeViews calls.
package thereisnospon.codeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows source code as monospaced text in the colours of a CodeViewTheme.
 */
public class CodeView extends TextView
{
    private CodeViewTheme theme;

    public CodeView ( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        setTypeface( Typeface.MONOSPACE );
    }

    public void setTheme ( CodeViewTheme theme )
    {
        this.theme = theme;
    }

    public void fillColor ()
    {
        setBackgroundColor( theme.background );
        setTextColor( theme.text );
    }

    public void showCode ( String code )
    {
        // Plain text here; the library highlights the syntax.
        setText( code );
    }
}
