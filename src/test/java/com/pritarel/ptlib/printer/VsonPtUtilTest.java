/*
 * Pins the byte layout that VsonPtUtil gives to bitmap rows and to firmware data. The picture test
 * uses a 16×2 bitmap with one black pixel per row: one packet per row plus a final packet with no
 * dark bits, each row packet four header bytes then two data bytes, one bit per pixel with the
 * leftmost pixel in the high bit. The firmware test cuts 130 bytes valued 1 to 130 into two
 * packets carrying 120 and 10 bytes, and checks the second packet's checksum byte.
 */
package com.pritarel.ptlib.printer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VsonPtUtilTest {

    @Test
    public void aPictureBecomesOneRowPacketPerLineWithItsDotsAsBits() {
        Bitmap bitmap = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(15, 1, Color.BLACK);

        // For row 0, pixel 0 sets bit 0x80 of byte 4; for row 1, pixel 15 is the 16th bit, the
        // lowest bit of byte 5, giving 1.
        byte[][] packets = VsonPtUtil.getPPicDataLarge(bitmap, 1);

        assertEquals(3, packets.length);
        assertEquals(6, packets[0].length);
        assertEquals(0x03, packets[1][0]);
        assertEquals(1, packets[1][1]);
        assertEquals(0, packets[1][2]);
        assertEquals(1, packets[1][3]);
        assertEquals((byte) 0x80, packets[0][4]);
        assertEquals(0, packets[0][5]);
        assertEquals(0, packets[1][4]);
        assertEquals(1, packets[1][5]);
        // The last packet carries no dark bits.
        assertEquals(0, packets[2][4] | packets[2][5]);
    }

    @Test
    public void firmwareIsCutIntoNumberedPacketsWithAChecksum() {
        byte[] firmware = new byte[130];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i + 1);
        }

        byte[][] packets = VsonPtUtil.getOtaDataFromFile(firmware, 96);

        assertEquals(2, packets.length);
        assertEquals((byte) 0x81, packets[1][0]);
        assertEquals(1, packets[1][4]);
        // The first packet carries 120 bytes and the second the remaining 10, so 120 + 10 = 130.
        assertEquals(120, packets[0][5] & 0xFF);
        assertEquals(10, packets[1][5]);
        // The second packet holds firmware[120..129], whose values are 121 to 130; they sum to
        // 1255, and kept in one byte that is 1255 − 4 × 256 = 231, read back as −25.
        int sum = 0;
        for (int i = 121; i <= 130; i++) {
            sum += i;
        }
        assertEquals((byte) sum, packets[1][16]);
    }
}
