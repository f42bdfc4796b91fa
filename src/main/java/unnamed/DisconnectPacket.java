/*
 * Builds a fixed five-byte frame: start byte, length byte, opcode, an inverted additive checksum,
 * and the end byte.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("HandlerLeak")
public class DisconnectPacket {

  // 開始・終了バイト
  public static byte startByte = 0x02;
  public static byte endByte = 0x03;

  // コマンド種別・サブコマンド
  public static byte opcode = 0x11;

  // データ長
  public static byte param = 0x01;

  public byte [] toBytes() {
    return buildBytes();
  }

  public byte [] buildBytes() {

    byte [] bytes = new byte[5];

    bytes[0] = startByte;
    bytes[1] = param;
    bytes[2] = opcode;

    // This must come after the first three writes. The sum is 0x02+0x01+0x11 = 0x14, so the
    // checksum is 0xEB.
    bytes[3] = checksum(bytes);

    bytes[4] = endByte;

    return bytes;
  }

  private byte checksum(byte [] packet) {

    byte sum = 0;

    for (int i = 0; i < packet.length - 2; i++) {
      sum += packet[i];
    }

    return (byte)~sum;
  }

}
