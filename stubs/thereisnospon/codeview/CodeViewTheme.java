// Stand-in for the thereisnospon CodeView library, which no registry serves: only what CodeViews calls.
package thereisnospon.codeview;

/**
 * A colour theme for CodeView: a background and a text colour.
 */
public enum CodeViewTheme
{
    LIGHT( 0xFFFFFFFF, 0xFF212121 ),
    DARK( 0xFF263238, 0xFFECEFF1 );

    final int background;
    final int text;

    CodeViewTheme ( int background, int text )
    {
        this.background = background;
        this.text = text;
    }

    public static CodeViewTheme[] listThemes ()
    {
        return values();
    }
}
