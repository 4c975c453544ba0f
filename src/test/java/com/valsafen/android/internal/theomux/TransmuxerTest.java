package com.valsafen.android.internal.theomux;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class TransmuxerTest {

    /** The SPS of a 1280x720 H.264 High profile stream, with emulation prevention bytes. */
    private static final byte[] SPS = {0x67, 0x64, 0x00, 0x1F, (byte) 0xAC, (byte) 0xD9, 0x40, 0x50, 0x05, (byte) 0xBB, 0x01,
            0x10, 0x00, 0x00, 0x03, 0x00, 0x10, 0x00, 0x00, 0x03, 0x03, (byte) 0xC0, (byte) 0xF1, (byte) 0x83, 0x19, 0x60};
    private static final byte[] PPS = {0x68, (byte) 0xCE, 0x3C, (byte) 0x80};

    /** An ADTS frame of AAC LC, 44.1 kHz, stereo, with the given payload size. */
    private static byte[] adts(int payload) {
        int length = 7 + payload;
        byte[] frame = new byte[length];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        frame[2] = (byte) ((1 << 6) | (4 << 2));
        frame[3] = (byte) ((2 << 6) | (length >> 11));
        frame[4] = (byte) (length >> 3);
        frame[5] = (byte) ((length & 7) << 5);
        return frame;
    }

    /** A box of the segment: its offset, or -1. */
    private static int find(byte[] segment, String type) {
        return new String(segment, StandardCharsets.ISO_8859_1).indexOf(type);
    }

    @Test
    public void packedAudioIsTimedByItsId3TimestampAndWrittenAsFragments() {
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        byte[] owner = "com.apple.streaming.transportStreamTimestamp".getBytes(StandardCharsets.ISO_8859_1);
        int frameSize = owner.length + 1 + 8;
        in.writeBytes(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) (10 + frameSize)});
        in.writeBytes(new byte[]{'P', 'R', 'I', 'V', 0, 0, 0, (byte) frameSize, 0, 0});
        in.writeBytes(owner);
        in.writeBytes(new byte[]{0, 0, 0, 0, 0, 0, 1, 0x5F, (byte) 0x90});   // 90000: one second
        in.writeBytes(adts(10));
        in.writeBytes(adts(20));

        Output output = Transmuxer.instance().rawAudioToFmp4(new Input(in.toByteArray()));

        assertNull(output.error);
        assertEquals("mp4a.40.2", output.metadata.audioCodec);
        assertEquals(90000, output.metadata.firstPresentationTimestamp.value);
        assertEquals(90000, output.metadata.firstPresentationTimestamp.base);
        assertEquals(4, find(output.data.audioInit, "ftyp"));
        ByteBuffer media = ByteBuffer.wrap(output.data.audioMedia);
        int tfdt = find(output.data.audioMedia, "tfdt");
        assertEquals(44100, media.getLong(tfdt + 8));                     // one second of 44.1 kHz
        int trun = find(output.data.audioMedia, "trun");
        assertEquals(2, media.getInt(trun + 8));                          // two samples
        int mdat = find(output.data.audioMedia, "mdat");
        assertEquals(mdat + 4, media.getInt(trun + 12));                   // data offset from the moof start
        assertEquals(8 + 30, media.getInt(mdat - 4));                     // the frames without their headers
    }

    /** An MPEG-TS packet of the PID holding the payload, stuffed with an adaptation field. */
    private static byte[] tsPacket(int pid, boolean unitStart, byte[] payload) {
        byte[] packet = new byte[188];
        packet[0] = 0x47;
        packet[1] = (byte) ((unitStart ? 0x40 : 0) | (pid >> 8));
        packet[2] = (byte) pid;
        int stuffing = 184 - payload.length;
        packet[3] = (byte) (stuffing > 0 ? 0x30 : 0x10);
        if (stuffing > 0) {
            packet[4] = (byte) (stuffing - 1);
            for (int i = 5; i < 4 + stuffing; i++) {
                packet[i] = (byte) 0xFF;
            }
            if (stuffing > 1) {
                packet[5] = 0;
            }
        }
        System.arraycopy(payload, 0, packet, 4 + stuffing, payload.length);
        return packet;
    }

    private static byte[] pes(int streamId, long pts, byte[] data) {
        ByteBuffer pes = ByteBuffer.allocate(14 + data.length);
        pes.put(new byte[]{0, 0, 1, (byte) streamId, 0, 0, (byte) 0x80, (byte) 0x80, 5});
        pes.put((byte) (0x21 | ((pts >> 29) & 0x0E))).putShort((short) (((pts >> 14) & 0xFFFE) | 1))
                .putShort((short) (((pts << 1) & 0xFFFE) | 1));
        return pes.put(data).array();
    }

    @Test
    public void mpegTsVideoIsFoundThroughItsProgramTablesAndSplitIntoLengthPrefixedNalUnits() {
        byte[] pat = {0, 0, (byte) 0xB0, 13, 0, 1, (byte) 0xC1, 0, 0, 0, 1, (byte) 0xF0, 0x00, 0, 0, 0, 0};
        byte[] pmt = {0, 2, (byte) 0xB0, 18, 0, 1, (byte) 0xC1, 0, 0, (byte) 0xE1, 0x00, (byte) 0xF0, 0,
                0x1B, (byte) 0xE1, 0x00, (byte) 0xF0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream access = new ByteArrayOutputStream();
        access.writeBytes(new byte[]{0, 0, 0, 1, 0x09, (byte) 0xF0});       // access unit delimiter: dropped
        access.writeBytes(new byte[]{0, 0, 0, 1});
        access.writeBytes(SPS);
        access.writeBytes(new byte[]{0, 0, 1});
        access.writeBytes(PPS);
        access.writeBytes(new byte[]{0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84});  // IDR slice
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        ts.writeBytes(tsPacket(0, true, pat));
        ts.writeBytes(tsPacket(0x1000, true, pmt));
        ts.writeBytes(tsPacket(0x100, true, pes(0xE0, 180000, access.toByteArray())));
        ts.writeBytes(tsPacket(0x100, true, pes(0xE0, 183000, new byte[]{0, 0, 1, 0x41, (byte) 0x9A})));

        Output output = Transmuxer.instance().mpegtsToFmp4(new Input(ts.toByteArray()));

        assertNull(output.error);
        assertEquals(0x100, output.metadata.videoPid);
        assertEquals(0x1000, output.metadata.programMapTablePid);
        assertEquals("avc1.64001f", output.metadata.videoCodec);
        assertArrayEquals(SPS, output.metadata.spsNal);
        assertEquals(180000, output.metadata.firstDecodeTimestamp.value);
        assertEquals(30.0, output.metadata.videoFrameRate, 0.001);
        byte[] media = output.data.videoMedia;
        int mdat = find(media, "mdat");
        assertArrayEquals(new byte[]{0, 0, 0, 3, 0x65, (byte) 0x88, (byte) 0x84, 0, 0, 0, 2, 0x41, (byte) 0x9A},
                Arrays.copyOfRange(media, mdat + 4, media.length));
        assertEquals(-1, find(output.data.videoInit, "mp4a"));
        ByteBuffer init = ByteBuffer.wrap(output.data.videoInit);
        int avc1 = find(output.data.videoInit, "avc1");
        assertEquals(1280, init.getShort(avc1 + 4 + 24) & 0xFFFF);         // the size the SPS gives
        assertEquals(720, init.getShort(avc1 + 4 + 26) & 0xFFFF);
    }
}
