/*
 * Builds a ten-byte frame that carries three on/off flags. The frame is: start byte, a fixed 0x06,
 * command byte, a mode byte, subcommand byte, one byte per flag, an inverted additive checksum and
 * the end byte. The mode is fixed per instance; the flags are given per call.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("HandlerLeak")
public class FlagPacket {

  // 開始・終了バイト
  public static byte startByte = 0x02;
  public static byte endByte = 0x03;

  // 指定可能な機能種別
  private int mode;

  // コマンド種別・サブコマンド
  public static byte commandByte = 0x43;
  public static byte subcommandByte = 0x4c;

  public FlagPacket(int mode) {
    this.mode = mode;
  }

  public byte [] buildPacket(boolean led1State,boolean led2State,boolean led3State) {
    return encodeFlags( led1State, led2State, led3State);
  }

  private byte [] encodeFlags(boolean led1State,boolean led2State,boolean led3State) {

    byte [] packet = new byte[10];

    packet[0] = startByte;
    packet[1] = 0x06;

    // コマンド種別
    packet[2] = commandByte;
    // Only modes 1, 2 and 4 are copied through. Any other value, such as 0 or 3, is sent as 0x01.
    if (mode == 1){
      packet[3] = 0x01;
    } else if (mode == 2){
      packet[3] = 0x02;
    } else if (mode == 4){
      packet[3] = 0x04;
    } else {
      // デフォルト
      packet[3] = 0x01;
    }

    packet[4] = subcommandByte;

    packet[5] = toByte(led1State);
    packet[6] = toByte(led2State);
    packet[7] = toByte(led3State);


    // checksum計算(packet[0]~packet[7]を対象)
    packet[8] = checksum(packet);
    packet[9] = endByte;

    return packet;

  }

  private byte toByte(boolean flag) {
		return (byte) (flag ? 0x01 : 0x00);
	}

  private byte checksum(byte [] packet) {

    byte sum = 0;

    {
      for (int i = 0; i < packet.length - 2; i++) {
        sum += packet[i];
      }
    }

    return (byte)~sum;

  }
}
