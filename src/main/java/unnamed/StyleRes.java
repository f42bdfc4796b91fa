/*
 * Names style resource ids as int constants. Being static final, they are inlined into each class
 * that reads them and stay fixed there until those classes are compiled again.
 */
package unnamed;

public final class StyleRes {
    public static final int Animations=0x7f090002;
    public static final int Animations_PopDownMenu=0x7f090003;
    public static final int Animations_PopDownMenu_Center=0x7f090004;
    public static final int Animations_PopDownMenu_Left=0x7f090005;
    public static final int Animations_PopDownMenu_Right=0x7f090006;
    public static final int Animations_PopDownMenu_Reflect=0x7f090007;
    public static final int Animations_PopUpMenu=0x7f090008;
    public static final int Animations_PopUpMenu_Center=0x7f090009;
    public static final int Animations_PopUpMenu_Left=0x7f09000a;
    public static final int Animations_PopUpMenu_Right=0x7f09000b;
    public static final int Animations_PopUpMenu_Reflect=0x7f09000c;
    public static final int AppBaseTheme=0x7f090000;
    public static final int AppTheme=0x7f090001;
}
