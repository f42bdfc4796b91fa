/*
 * Builds a fixed five-byte frame: start byte, length byte, opcode, an inverted additive checksum,
 * and the end byte. The statics are not final, so reassigning them changes every later frame.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("HandlerLeak")
public class FirmwareVersionPacket {

  // 開始・終了バイト
  public static byte startByte = 0x02;
  public static byte endByte = 0x03;

  // コマンド種別
  public static byte opcode = 0x66;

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

    // The first three bytes must already be set. They sum to 0x02+0x01+0x66 = 0x69, so the
    // checksum is 0x96.
    bytes[3] = checksum(bytes);

    bytes[4] = endByte;

    return bytes;
  }

  /**
   * 加算サムの生成(以下の範囲、結果はビット反転)
   * <pre>
   *   packet[0] ~ packet[length-3]
   * </pre>
   *
   * @return サム
   */
  private byte checksum(byte [] packet) {

    byte sum = 0;

    for (int i = 0; i < packet.length - 2; i++) {
      sum += packet[i];
    }

    return (byte)~sum;
  }
}
