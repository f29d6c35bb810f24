/*
 * Tests single bits in a short or in a byte array, with bit 0 being the lowest bit of the first
 * byte.
 */
package sollalor;

import javax.swing.JViewport;

public final class BitFlags extends JViewport {

  public BitFlags() {
  }


/*  1 <<n == 2^n (o 2 elevato ad n)

0 1
1 2
2 4
3 8
4 16
5 32
6 64
7 128
8 256
9 512
10 1024
11 2048
12 4096
13 8192
14 16384
15 32768

Questo deriva dalla rappresentazione dei numeri in binario:

0000 0001
0000 0010
0000 0100
0000 1000
0001 0000
0010 0000
0100 0000
1000 0000
0000 0001 0000 0000*/

public static boolean isBitSet(short data, int bitNo) {
  // The 12-byte buffer holds the low byte in slot 0 and the high byte in slot 1, so bits 16 to 95
  // read as clear and bit 96 or higher overflows the array; for example, 260 gives bytes 4 and 1,
  // so bits 2 and 8 are set.
  byte[] databuf = new byte[12];
  databuf[0] = (byte)(data % 256);
  databuf[1] = (byte)(data >> 8);
  return isBitSet(databuf, bitNo);
}

public static boolean isBitSet(byte[] data, int bitNo) {
  if (data == null) return false;
  int bytNo = bitNo / 8;
  int bitpos = bitNo % 8;
  byte bytData = data[bytNo];
  // bitNo 10 selects byte 1, mask 4; a set bit 7 sign-extends the byte, yet the masked result is
  // still 128, so it counts as set.
  int result = bytData & (1 << bitpos);
  return result > 0;
}


}
