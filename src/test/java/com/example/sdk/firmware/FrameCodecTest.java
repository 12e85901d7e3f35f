/*
 * Checks that FrameCodec turns a command and payload into a frame and parses it back, and that it
 * rejects altered or too-short frames.
 */
package com.example.sdk.firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FrameCodecTest {

    @Test
    public void aBuiltFrameParsesBackToItsPayloadAndCommand() {
        byte[] payload = {1, 2, 3, (byte) 0xFF};
        byte[] frame = FrameCodec.buildFrame((byte) 0x21, payload, payload.length);

        // The frame adds 13 bytes to the payload: 4 + 13 = 17.
        assertEquals(13 + payload.length, frame.length);
        assertEquals(0x1B, frame[0]);
        assertEquals(0x10, frame[1]);
        assertArrayEquals(payload, FrameCodec.parseFrame(frame));
        // getStatus answers the command byte of the frame parsed last.
        assertEquals(0x21, FrameCodec.getStatus());
    }

    @Test
    public void damagedOrShortFramesAreRejected() {
        byte[] frame = FrameCodec.buildFrame((byte) 0x21, new byte[]{5, 6}, 2);
        frame[12] ^= 1;
        assertNull(FrameCodec.parseFrame(frame));
        assertNull(FrameCodec.parseFrame(new byte[12]));
        // A length of 2 larger than the one-byte payload yields an empty frame.
        assertEquals(0, FrameCodec.buildFrame((byte) 1, new byte[1], 2).length);
    }
}
