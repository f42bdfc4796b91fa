/*
 * Holds the start, end, command and length bytes as mutable statics; this class builds no frame.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("HandlerLeak")
public class MotorSpeedsPacket {

    // 開始・終了バイト
    public static byte startByte = 0x02;
    public static byte endByte = 0x03;

    // 98
    public static byte commandByte = 0x62;

    // 0x05
    public static byte lengthByte = 0x05;
}
