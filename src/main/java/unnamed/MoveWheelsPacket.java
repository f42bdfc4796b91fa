/*
 * Builds an eight-byte frame from a signed (x, y) pair. The frame is: start byte, length, opcode,
 * a direction code from the signs of x and y, then each magnitude limited to one byte, an inverted
 * additive checksum and the end byte. The signs are kept only in the direction code.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("HandlerLeak")
public class MoveWheelsPacket {

  // 開始・終了バイト
  public static byte startByte = 0x02;
  public static byte endByte = 0x03;

  // コマンドコード(P)
  public static byte opcode = 0x50;

  // データ部分の長さ「4」
  public static byte length = 0x04;

  public byte[] toBytes(int x, int y) {
    return buildBytes(x, y);
  }

  public byte[] buildBytes(int x,int y) {

    byte p[] = new byte[8];

    p[0] = startByte;
    p[1] = length;
    p[2] = opcode;

    // 動き方向を示す値のいずれかを決定する
    // -16,-15,-1,0,1,15,16,17,31
    p[3] = directionCode(x, y);	// Δx及びΔy値から決定
    // Only magnitudes are stored here: 300 becomes 255 (0xFF) and -20 becomes 20.
    p[4] = clampByte(x);
    p[5] = clampByte(y);

    // サムを算出してセット
    p[6] = checksum(p);

    // For x=300, y=-20, bytes 0–5 are 02 04 50 1F FF 14. They sum to 0x88 mod 256, so p[6] is
    // 0x77.
    p[7] = endByte;

    return p;

  }

  /**
   * <pre>
   *       x >0   x =0   x <0
   *     ┏━━━━━━━━━━┓
   * y >0┃   17 ┃   1  ┃  -15  ┃
   *     ┣━━━━━━━━━━┫
   * y =0┃  16  ┃   0  ┃  -16  ┃
   *     ┣━━━━━━━━━━┫
   * y <0┃  31  ┃   15 ┃  -1   ┃
   *     ┗━━━━━━━━━━┛
   * </pre>
   */
  private byte directionCode(int dx, int dy) {
  // Each result is 16 times the sign of dx, plus 1, 0 or 15 for dy above, at or below zero. For
  // example, dx<0 and dy<0 gives -16+15 = -1.
  int direction = 0;

  if (dx > 0) {
    if (dy > 0) {
      direction = 17;
    } else if (dy == 0) {
      direction = 16;
    } else if (dy < 0) {
      direction = 31;
    }
  } else if (dx == 0) {
    if (dy > 0) {
      direction = 1;
    } else if (dy == 0) {
      direction = 0;
    } else if (dy < 0) {
      direction = 15;
    }
  } else if (dx < 0) {
    if (dy > 0) {
      direction = -15;
    } else if (dy == 0) {
      direction = -16;
    } else if (dy < 0) {
      direction = -1;
    }
  }

  return (byte)direction;
}

  /**
   * 符号を除いた値を1バイトで返す（範囲外は正なら0xff、負なら1）
   */
  private byte clampByte(int v) {

    if (v >= 0) {
      if (v <= 255) {
        return (byte)v;
      } else {
        return (byte)255;
      }
    } else {
      if (v >= -255) {
        return (byte)-v;
      } else {
        return (byte)1;
      }
    }
  }

  /**
   * 末尾2バイトを除く全バイトの加算サム（ビット反転）
   */
  private byte checksum(byte [] p) {

    // The sum is a byte, so each += wraps modulo 256 before the final inversion.
    byte sum = 0;

    for (int i = 0; i < p.length - 2; i++) {
      sum += p[i];
    }

    // 結果を反転させる(ビット反転)
    return (byte)~sum;
  }
}
