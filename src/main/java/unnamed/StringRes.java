/*
 * Integer identifiers for string resources, one constant per name, passed wherever the platform
 * takes a string resource id.
 */
package unnamed;

public final class StringRes {
    public static final int action_settings=0x7f080001;
    public static final int app_name=0x7f080000;
    public static final int duplicate_name_msg=0x7f08000a;
    public static final int hello_world=0x7f080002;
    public static final int image=0x7f080003;
    public static final int input_name=0x7f080006;
    public static final int name=0x7f080007;
    public static final int title_activity_recode_play=0x7f080004;
    public static final int type_another_name_msg=0x7f080009;
    public static final int your_name=0x7f080008;
}
