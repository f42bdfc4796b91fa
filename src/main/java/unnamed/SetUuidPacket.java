/*
 * Holds the start, end, opcode and length bytes as mutable statics; this class builds no frame.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("HandlerLeak")
public class SetUuidPacket {

  // 開始・終了バイト
  public static byte startByte = 0x02;
  public static byte endByte = 0x03;

  // コマンド種別・サブコマンド
  public static byte opcode = 0x49;

  // データ長
  public static byte param = 0x05;

}
