// Stand-in for Kongzue Dialog's DialogSettings (not served): the global look settings, kept only as values.
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
