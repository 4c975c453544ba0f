package com.valsafen.android.internal.theomux;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Transmuxes MPEG-TS segments (H.264 video, ADTS AAC audio) and raw ADTS AAC segments (HLS packed audio, with an
 * ID3 timestamp) into fragmented MP4: an init segment and a media segment per track.
 * Times of the output keep the 90 kHz MPEG-TS timeline (audio in units of its sample rate).
 */
public final class Transmuxer {

    private static final int TS_PACKET_SIZE = 188;
    private static final int TS_SYNC_BYTE = 0x47;
    private static final int STREAM_TYPE_AAC = 0x0F;
    private static final int STREAM_TYPE_H264 = 0x1B;
    private static final long MPEG_TIMESCALE = 90000;
    private static final int VIDEO_TRACK_ID = 1;
    private static final int AUDIO_TRACK_ID = 2;
    private static final int AAC_FRAME_SAMPLES = 1024;
    private static final int[] AAC_SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    private static final String ID3_TIMESTAMP_OWNER = "com.apple.streaming.transportStreamTimestamp";

    private static Transmuxer instance;

    private int sequenceNumber = 0;

    private Transmuxer() {
    }

    public static synchronized Transmuxer instance() {
        if (instance == null) {
            instance = new Transmuxer();
        }
        return instance;
    }

    /**
     * Transmuxes an MPEG-TS segment. The metadata of the input gives what an earlier segment told (the PIDs, the
     * SPS and PPS) when this segment lacks it.
     */
    public synchronized Output mpegtsToFmp4(Input input) {
        try {
            InputMetadata metadata = input.metadata != null ? input.metadata : new InputMetadata();
            TsDemuxer demuxer = new TsDemuxer(metadata);
            demuxer.demux(input.data, input.offset, input.length);

            VideoTrack video = demuxer.videoPes.isEmpty() ? null : new VideoTrack(demuxer.videoPes, metadata);
            AudioTrack audio = null;
            if (!demuxer.audioPes.isEmpty()) {
                audio = new AudioTrack();
                for (Pes pes : demuxer.audioPes) {
                    audio.addAdtsFrames(pes.payload.toByteArray(), pes.pts);
                }
            }
            if ((video == null || video.samples.isEmpty()) && (audio == null || audio.samples.isEmpty())) {
                return new Output(null, null, "No H.264 video or AAC audio found in the MPEG-TS segment");
            }
            return createOutput(video, audio, demuxer.videoPid, demuxer.audioPid, demuxer.programMapTablePid);
        } catch (RuntimeException e) {
            return new Output(null, null, e.toString());
        }
    }

    /**
     * Transmuxes a raw ADTS AAC segment, timed by the MPEG-TS timestamp of its leading ID3 tag (0 without one).
     */
    public synchronized Output rawAudioToFmp4(Input input) {
        try {
            byte[] data = input.data;
            int position = input.offset;
            int end = input.offset + input.length;
            long timestamp = 0;
            while (end - position >= 10 && data[position] == 'I' && data[position + 1] == 'D' && data[position + 2] == '3') {
                int tagSize = 10 + syncSafe(data, position + 6);
                Long id3Timestamp = readId3Timestamp(data, position + 10, Math.min(end, position + tagSize));
                if (id3Timestamp != null) {
                    timestamp = id3Timestamp;
                }
                position += tagSize;
            }
            AudioTrack audio = new AudioTrack();
            audio.addAdtsFrames(slice(data, position, end), timestamp);
            if (audio.samples.isEmpty()) {
                return new Output(null, null, "No ADTS AAC frames found in the audio segment");
            }
            short none = 0;
            return createOutput(null, audio, none, none, none);
        } catch (RuntimeException e) {
            return new Output(null, null, e.toString());
        }
    }

    private Output createOutput(VideoTrack video, AudioTrack audio, short videoPid, short audioPid, short programMapTablePid) {
        sequenceNumber++;
        byte[] videoInit = null;
        byte[] videoMedia = null;
        byte[] audioInit = null;
        byte[] audioMedia = null;
        long firstDts = Long.MAX_VALUE;
        long firstPts = Long.MAX_VALUE;
        TimestampWithBase firstVideoPts = null;
        String videoCodec = null;
        String audioCodec = null;
        Double frameRate = null;
        if (video != null && !video.samples.isEmpty()) {
            if (video.sps == null || video.pps == null) {
                throw new IllegalStateException("The MPEG-TS segment has no SPS and PPS, and none were given");
            }
            videoInit = Mp4.videoInit(video);
            videoMedia = Mp4.mediaSegment(sequenceNumber, VIDEO_TRACK_ID, video.samples.get(0).dts, video.samples);
            firstDts = video.samples.get(0).dts;
            firstPts = video.firstPts();
            firstVideoPts = new TimestampWithBase(firstPts, MPEG_TIMESCALE);
            videoCodec = video.codec();
            frameRate = video.frameRate();
        }
        if (audio != null && !audio.samples.isEmpty()) {
            long firstAudioTime = audio.samples.get(0).dts;
            audioInit = Mp4.audioInit(audio);
            audioMedia = Mp4.mediaSegment(sequenceNumber, AUDIO_TRACK_ID,
                    firstAudioTime * audio.sampleRate / MPEG_TIMESCALE, audio.samples);
            firstDts = Math.min(firstDts, firstAudioTime);
            firstPts = Math.min(firstPts, firstAudioTime);
            audioCodec = "mp4a.40." + audio.objectType;
        }
        OutputMetadata metadata = new OutputMetadata(videoPid, audioPid, videoCodec, audioCodec,
                video != null ? video.sps : null, video != null ? video.pps : null,
                new TimestampWithBase(firstDts, MPEG_TIMESCALE), new TimestampWithBase(firstPts, MPEG_TIMESCALE),
                firstVideoPts, programMapTablePid, frameRate);
        return new Output(new OutputData(videoInit, audioInit, videoMedia, audioMedia), metadata, null);
    }

    // ----- MPEG-TS demuxing

    /** A PES packet: its timestamps (90 kHz, -1 when absent) and its payload. */
    private static final class Pes {
        long pts = -1;
        long dts = -1;
        final ByteArrayOutputStream payload = new ByteArrayOutputStream();
    }

    private static final class TsDemuxer {
        short programMapTablePid;
        short videoPid;
        short audioPid;
        final List<Pes> videoPes = new ArrayList<>();
        final List<Pes> audioPes = new ArrayList<>();
        private ByteArrayOutputStream videoBuffer;
        private ByteArrayOutputStream audioBuffer;

        TsDemuxer(InputMetadata metadata) {
            programMapTablePid = metadata.programMapTablePid != null ? metadata.programMapTablePid : -1;
            videoPid = metadata.videoPid != null ? metadata.videoPid : -1;
            audioPid = metadata.audioPid != null ? metadata.audioPid : -1;
        }

        void demux(byte[] data, int offset, int length) {
            int end = offset + length;
            for (int packet = offset; packet + TS_PACKET_SIZE <= end; packet += TS_PACKET_SIZE) {
                if ((data[packet] & 0xFF) != TS_SYNC_BYTE) {
                    throw new IllegalArgumentException("MPEG-TS sync byte missing at " + (packet - offset));
                }
                boolean unitStart = (data[packet + 1] & 0x40) != 0;
                int pid = ((data[packet + 1] & 0x1F) << 8) | (data[packet + 2] & 0xFF);
                int adaptationFieldControl = (data[packet + 3] >> 4) & 3;
                int payload = packet + 4;
                if (adaptationFieldControl == 2 || adaptationFieldControl == 3) {
                    payload += 1 + (data[payload] & 0xFF);
                }
                int packetEnd = packet + TS_PACKET_SIZE;
                if (adaptationFieldControl == 2 || payload >= packetEnd) {
                    continue;
                }
                if (pid == 0) {
                    if (unitStart) {
                        parsePat(data, payload + 1 + (data[payload] & 0xFF));
                    }
                } else if (pid == programMapTablePid) {
                    if (unitStart) {
                        parsePmt(data, payload + 1 + (data[payload] & 0xFF));
                    }
                } else if (pid == videoPid) {
                    if (unitStart) {
                        flush(videoBuffer, videoPes);
                        videoBuffer = new ByteArrayOutputStream();
                    }
                    if (videoBuffer != null) {
                        videoBuffer.write(data, payload, packetEnd - payload);
                    }
                } else if (pid == audioPid) {
                    if (unitStart) {
                        flush(audioBuffer, audioPes);
                        audioBuffer = new ByteArrayOutputStream();
                    }
                    if (audioBuffer != null) {
                        audioBuffer.write(data, payload, packetEnd - payload);
                    }
                }
            }
            flush(videoBuffer, videoPes);
            flush(audioBuffer, audioPes);
        }

        private void parsePat(byte[] data, int table) {
            int sectionLength = ((data[table + 1] & 0x0F) << 8) | (data[table + 2] & 0xFF);
            for (int entry = table + 8; entry + 4 <= table + 3 + sectionLength - 4; entry += 4) {
                int programNumber = ((data[entry] & 0xFF) << 8) | (data[entry + 1] & 0xFF);
                if (programNumber != 0) {
                    programMapTablePid = (short) (((data[entry + 2] & 0x1F) << 8) | (data[entry + 3] & 0xFF));
                    return;
                }
            }
        }

        private void parsePmt(byte[] data, int table) {
            int sectionLength = ((data[table + 1] & 0x0F) << 8) | (data[table + 2] & 0xFF);
            int programInfoLength = ((data[table + 10] & 0x0F) << 8) | (data[table + 11] & 0xFF);
            int end = table + 3 + sectionLength - 4;
            for (int stream = table + 12 + programInfoLength; stream + 5 <= end; ) {
                int streamType = data[stream] & 0xFF;
                short pid = (short) (((data[stream + 1] & 0x1F) << 8) | (data[stream + 2] & 0xFF));
                if (streamType == STREAM_TYPE_H264 && videoPid == -1) {
                    videoPid = pid;
                } else if (streamType == STREAM_TYPE_AAC && audioPid == -1) {
                    audioPid = pid;
                }
                stream += 5 + (((data[stream + 3] & 0x0F) << 8) | (data[stream + 4] & 0xFF));
            }
        }

        private static void flush(ByteArrayOutputStream buffer, List<Pes> packets) {
            if (buffer == null || buffer.size() < 9) {
                return;
            }
            byte[] bytes = buffer.toByteArray();
            if (bytes[0] != 0 || bytes[1] != 0 || bytes[2] != 1) {
                return;
            }
            Pes pes = new Pes();
            int timestampFlags = (bytes[7] >> 6) & 3;
            if ((timestampFlags & 2) != 0) {
                pes.pts = readPesTimestamp(bytes, 9);
                pes.dts = timestampFlags == 3 ? readPesTimestamp(bytes, 14) : pes.pts;
            }
            int payload = 9 + (bytes[8] & 0xFF);
            pes.payload.write(bytes, payload, bytes.length - payload);
            packets.add(pes);
        }

        private static long readPesTimestamp(byte[] b, int i) {
            return ((long) ((b[i] >> 1) & 0x07) << 30) | ((long) (b[i + 1] & 0xFF) << 22)
                    | ((long) ((b[i + 2] & 0xFF) >> 1) << 15) | ((long) (b[i + 3] & 0xFF) << 7) | ((b[i + 4] & 0xFF) >> 1);
        }
    }

    // ----- tracks and samples

    /** A sample: decode time and composition offset (90 kHz), duration (in its track's timescale), data, key frame flag. */
    static final class Sample {
        final long dts;
        final long compositionOffset;
        long duration;
        final byte[] data;
        final boolean keyFrame;

        Sample(long dts, long compositionOffset, byte[] data, boolean keyFrame) {
            this.dts = dts;
            this.compositionOffset = compositionOffset;
            this.data = data;
            this.keyFrame = keyFrame;
        }
    }

    /** H.264 access units (one a PES packet) as length-prefixed NAL units, in the 90 kHz timescale. */
    static final class VideoTrack {
        final List<Sample> samples = new ArrayList<>();
        byte[] sps;
        byte[] pps;
        int width;
        int height;

        VideoTrack(List<Pes> packets, InputMetadata metadata) {
            sps = metadata.spsNal;
            pps = metadata.ppsNal;
            for (Pes pes : packets) {
                if (pes.pts < 0) {
                    continue;
                }
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                boolean keyFrame = false;
                for (byte[] nal : splitAnnexB(pes.payload.toByteArray())) {
                    int type = nal[0] & 0x1F;
                    if (type == 7) {
                        sps = nal;
                    } else if (type == 8) {
                        pps = nal;
                    } else if (type != 9) {
                        keyFrame |= type == 5;
                        writeInt(data, nal.length);
                        data.write(nal, 0, nal.length);
                    }
                }
                if (data.size() > 0) {
                    samples.add(new Sample(pes.dts, pes.pts - pes.dts, data.toByteArray(), keyFrame));
                }
            }
            setDurations(samples, 3000);
            if (sps != null) {
                int[] size = parseSpsSize(sps);
                width = size[0];
                height = size[1];
            }
        }

        long firstPts() {
            long first = Long.MAX_VALUE;
            for (Sample sample : samples) {
                first = Math.min(first, sample.dts + sample.compositionOffset);
            }
            return first;
        }

        String codec() {
            return String.format(Locale.US, "avc1.%02x%02x%02x", sps[1] & 0xFF, sps[2] & 0xFF, sps[3] & 0xFF);
        }

        Double frameRate() {
            if (samples.size() < 2) {
                return null;
            }
            long span = samples.get(samples.size() - 1).dts - samples.get(0).dts;
            return span > 0 ? (samples.size() - 1) * (double) MPEG_TIMESCALE / span : null;
        }
    }

    /** ADTS AAC frames, in the timescale of their sample rate. */
    static final class AudioTrack {
        final List<Sample> samples = new ArrayList<>();
        int objectType;
        int sampleRateIndex;
        int sampleRate;
        int channelConfiguration;

        /**
         * Adds the ADTS frames of the data; the first starts at the timestamp (90 kHz).
         */
        void addAdtsFrames(byte[] data, long timestamp) {
            int position = 0;
            int frame = 0;
            while (position + 7 <= data.length) {
                if ((data[position] & 0xFF) != 0xFF || (data[position + 1] & 0xF0) != 0xF0) {
                    position++;
                    continue;
                }
                boolean protectionAbsent = (data[position + 1] & 1) != 0;
                objectType = ((data[position + 2] >> 6) & 3) + 1;
                sampleRateIndex = (data[position + 2] >> 2) & 0xF;
                if (sampleRateIndex >= AAC_SAMPLE_RATES.length) {
                    throw new IllegalArgumentException("Invalid ADTS sampling frequency index " + sampleRateIndex);
                }
                sampleRate = AAC_SAMPLE_RATES[sampleRateIndex];
                channelConfiguration = ((data[position + 2] & 1) << 2) | ((data[position + 3] >> 6) & 3);
                int frameLength = ((data[position + 3] & 3) << 11) | ((data[position + 4] & 0xFF) << 3) | ((data[position + 5] >> 5) & 7);
                int headerLength = protectionAbsent ? 7 : 9;
                if (frameLength <= headerLength || position + frameLength > data.length) {
                    break;
                }
                long time = timestamp * sampleRate / MPEG_TIMESCALE + (long) frame * AAC_FRAME_SAMPLES;
                samples.add(new Sample(time * MPEG_TIMESCALE / sampleRate, 0,
                        slice(data, position + headerLength, position + frameLength), true));
                frame++;
                position += frameLength;
            }
            for (Sample sample : samples) {
                sample.duration = AAC_FRAME_SAMPLES;
            }
        }
    }

    /** Sets each sample's duration to the gap to the next one; the last gets the one before it (or the default). */
    private static void setDurations(List<Sample> samples, long defaultDuration) {
        for (int i = 0; i < samples.size(); i++) {
            Sample sample = samples.get(i);
            if (i + 1 < samples.size()) {
                sample.duration = samples.get(i + 1).dts - sample.dts;
            } else {
                sample.duration = i > 0 ? samples.get(i - 1).duration : defaultDuration;
            }
        }
    }

    /** Splits an H.264 Annex B byte stream into its NAL units. */
    static List<byte[]> splitAnnexB(byte[] data) {
        List<byte[]> units = new ArrayList<>();
        int start = -1;
        int i = 0;
        while (i + 2 < data.length) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 1) {
                if (start >= 0) {
                    addNal(units, data, start, i);
                }
                i += 3;
                start = i;
            } else {
                i++;
            }
        }
        if (start >= 0) {
            addNal(units, data, start, data.length);
        }
        return units;
    }

    private static void addNal(List<byte[]> units, byte[] data, int start, int end) {
        while (end > start && data[end - 1] == 0) {
            end--;
        }
        if (end > start) {
            units.add(slice(data, start, end));
        }
    }

    /** Reads the picture width and height from an H.264 SPS NAL unit. */
    static int[] parseSpsSize(byte[] sps) {
        BitReader reader = new BitReader(removeEmulationPrevention(sps));
        reader.skip(8);
        int profile = reader.read(8);
        reader.skip(16);
        reader.readUnsignedExpGolomb();
        int chromaFormat = 1;
        if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44 || profile == 83
                || profile == 86 || profile == 118 || profile == 128 || profile == 138 || profile == 139
                || profile == 134 || profile == 135) {
            chromaFormat = reader.readUnsignedExpGolomb();
            if (chromaFormat == 3) {
                reader.skip(1);
            }
            reader.readUnsignedExpGolomb();
            reader.readUnsignedExpGolomb();
            reader.skip(1);
            if (reader.read(1) == 1) {
                for (int list = 0; list < (chromaFormat != 3 ? 8 : 12); list++) {
                    if (reader.read(1) == 1) {
                        int last = 8;
                        int next = 8;
                        for (int j = 0; j < (list < 6 ? 16 : 64) && next != 0; j++) {
                            next = (last + reader.readSignedExpGolomb() + 256) % 256;
                            last = next == 0 ? last : next;
                        }
                    }
                }
            }
        }
        reader.readUnsignedExpGolomb();
        int pictureOrderCountType = reader.readUnsignedExpGolomb();
        if (pictureOrderCountType == 0) {
            reader.readUnsignedExpGolomb();
        } else if (pictureOrderCountType == 1) {
            reader.skip(1);
            reader.readSignedExpGolomb();
            reader.readSignedExpGolomb();
            int cycle = reader.readUnsignedExpGolomb();
            for (int i = 0; i < cycle; i++) {
                reader.readSignedExpGolomb();
            }
        }
        reader.readUnsignedExpGolomb();
        reader.skip(1);
        int widthInMbs = reader.readUnsignedExpGolomb() + 1;
        int heightInMapUnits = reader.readUnsignedExpGolomb() + 1;
        int frameMbsOnly = reader.read(1);
        if (frameMbsOnly == 0) {
            reader.skip(1);
        }
        reader.skip(1);
        int cropLeft = 0;
        int cropRight = 0;
        int cropTop = 0;
        int cropBottom = 0;
        if (reader.read(1) == 1) {
            cropLeft = reader.readUnsignedExpGolomb();
            cropRight = reader.readUnsignedExpGolomb();
            cropTop = reader.readUnsignedExpGolomb();
            cropBottom = reader.readUnsignedExpGolomb();
        }
        int cropUnitX = chromaFormat == 0 || chromaFormat == 3 ? 1 : 2;
        int cropUnitY = (chromaFormat == 1 ? 2 : 1) * (2 - frameMbsOnly);
        return new int[]{
                widthInMbs * 16 - (cropLeft + cropRight) * cropUnitX,
                (2 - frameMbsOnly) * heightInMapUnits * 16 - (cropTop + cropBottom) * cropUnitY
        };
    }

    private static byte[] removeEmulationPrevention(byte[] nal) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(nal.length);
        for (int i = 0; i < nal.length; i++) {
            if (i >= 2 && nal[i] == 3 && nal[i - 1] == 0 && nal[i - 2] == 0) {
                continue;
            }
            out.write(nal[i]);
        }
        return out.toByteArray();
    }

    private static final class BitReader {
        private final byte[] data;
        private int bit = 0;

        BitReader(byte[] data) {
            this.data = data;
        }

        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++) {
                int index = bit >> 3;
                if (index >= data.length) {
                    throw new IllegalArgumentException("Truncated SPS");
                }
                value = (value << 1) | ((data[index] >> (7 - (bit & 7))) & 1);
                bit++;
            }
            return value;
        }

        void skip(int count) {
            bit += count;
        }

        int readUnsignedExpGolomb() {
            int leadingZeros = 0;
            while (read(1) == 0) {
                leadingZeros++;
            }
            return (1 << leadingZeros) - 1 + read(leadingZeros);
        }

        int readSignedExpGolomb() {
            int value = readUnsignedExpGolomb();
            return (value & 1) == 1 ? (value + 1) / 2 : -(value / 2);
        }
    }

    // ----- ID3 of packed audio

    private static int syncSafe(byte[] data, int position) {
        return ((data[position] & 0x7F) << 21) | ((data[position + 1] & 0x7F) << 14)
                | ((data[position + 2] & 0x7F) << 7) | (data[position + 3] & 0x7F);
    }

    /** The 33-bit MPEG-TS timestamp of the PRIV frame HLS packed audio carries, or null. */
    private static Long readId3Timestamp(byte[] data, int position, int end) {
        while (position + 10 <= end) {
            String frameId = new String(data, position, 4, StandardCharsets.ISO_8859_1);
            int frameSize = ((data[position + 4] & 0xFF) << 24) | ((data[position + 5] & 0xFF) << 16)
                    | ((data[position + 6] & 0xFF) << 8) | (data[position + 7] & 0xFF);
            int body = position + 10;
            if (frameSize <= 0 || body + frameSize > end) {
                return null;
            }
            int ownerLength = ID3_TIMESTAMP_OWNER.length();
            if (frameId.equals("PRIV") && frameSize == ownerLength + 1 + 8
                    && new String(data, body, ownerLength, StandardCharsets.ISO_8859_1).equals(ID3_TIMESTAMP_OWNER)) {
                long timestamp = 0;
                for (int i = 0; i < 8; i++) {
                    timestamp = (timestamp << 8) | (data[body + ownerLength + 1 + i] & 0xFF);
                }
                return timestamp & 0x1FFFFFFFFL;
            }
            position = body + frameSize;
        }
        return null;
    }

    private static byte[] slice(byte[] data, int start, int end) {
        byte[] result = new byte[end - start];
        System.arraycopy(data, start, result, 0, result.length);
        return result;
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    // ----- fragmented MP4 writing

    /** Writes the ISO-BMFF boxes of the init and media segments. */
    static final class Mp4 {
        private static final int[] UNITY_MATRIX = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        private static final int SAMPLE_FLAGS_KEY = 0x02000000;
        private static final int SAMPLE_FLAGS_NON_KEY = 0x01010000;

        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(bytes);

        static byte[] videoInit(VideoTrack video) {
            Mp4 avcC = new Mp4();
            avcC.u8(1).u8(video.sps[1] & 0xFF).u8(video.sps[2] & 0xFF).u8(video.sps[3] & 0xFF).u8(0xFF).u8(0xE1)
                    .u16(video.sps.length).raw(video.sps).u8(1).u16(video.pps.length).raw(video.pps);
            Mp4 entry = new Mp4();
            entry.zeros(6).u16(1).zeros(16).u16(video.width).u16(video.height).u32(0x480000).u32(0x480000)
                    .u32(0).u16(1).zeros(32).u16(0x18).u16(0xFFFF).box("avcC", avcC);
            return init(VIDEO_TRACK_ID, (int) MPEG_TIMESCALE, "vide", new Mp4().box("vmhd", new Mp4().u32(1).zeros(8)),
                    "avc1", entry, video.width, video.height, 0);
        }

        static byte[] audioInit(AudioTrack audio) {
            int audioSpecificConfig = (audio.objectType << 11) | (audio.sampleRateIndex << 7) | (audio.channelConfiguration << 3);
            Mp4 decoderSpecificInfo = new Mp4().u16(audioSpecificConfig);
            Mp4 decoderConfig = new Mp4().u8(0x40).u8(0x15).zeros(3).u32(0).u32(0)
                    .descriptor(5, decoderSpecificInfo);
            Mp4 esDescriptor = new Mp4().u16(0).u8(0).descriptor(4, decoderConfig).descriptor(6, new Mp4().u8(2));
            Mp4 esds = new Mp4().u32(0).descriptor(3, esDescriptor);
            Mp4 entry = new Mp4();
            entry.zeros(6).u16(1).zeros(8).u16(audio.channelConfiguration).u16(16).u16(0).u16(0)
                    .u32(audio.sampleRate << 16).box("esds", esds);
            return init(AUDIO_TRACK_ID, audio.sampleRate, "soun", new Mp4().box("smhd", new Mp4().u32(0).u32(0)),
                    "mp4a", entry, 0, 0, 0x0100);
        }

        private static byte[] init(int trackId, int timescale, String handler, Mp4 mediaHeader, String entryType,
                                   Mp4 entry, int width, int height, int volume) {
            Mp4 file = new Mp4();
            file.box("ftyp", new Mp4().raw("isom".getBytes(StandardCharsets.US_ASCII)).u32(0x200)
                    .raw("isomiso6mp41".getBytes(StandardCharsets.US_ASCII)));

            Mp4 mvhd = new Mp4().u32(0).u32(0).u32(0).u32(timescale).u32(0).u32(0x10000).u16(0x100).zeros(10)
                    .matrix().zeros(24).u32(trackId + 1);
            Mp4 tkhd = new Mp4().u32(0x000003).u32(0).u32(0).u32(trackId).u32(0).u32(0).zeros(8).u16(0).u16(0)
                    .u16(volume).u16(0).matrix().u32(width << 16).u32(height << 16);
            Mp4 mdhd = new Mp4().u32(0).u32(0).u32(0).u32(timescale).u32(0).u16(0x55C4).u16(0);
            Mp4 hdlr = new Mp4().u32(0).u32(0).raw(handler.getBytes(StandardCharsets.US_ASCII)).zeros(12)
                    .raw("ValsaFen\0".getBytes(StandardCharsets.US_ASCII));
            Mp4 dref = new Mp4().u32(0).u32(1).box("url ", new Mp4().u32(1));
            Mp4 stbl = new Mp4()
                    .box("stsd", new Mp4().u32(0).u32(1).box(entryType, entry))
                    .box("stts", new Mp4().u32(0).u32(0))
                    .box("stsc", new Mp4().u32(0).u32(0))
                    .box("stsz", new Mp4().u32(0).u32(0).u32(0))
                    .box("stco", new Mp4().u32(0).u32(0));
            Mp4 minf = mediaHeader.box("dinf", new Mp4().box("dref", dref)).box("stbl", stbl);
            Mp4 mdia = new Mp4().box("mdhd", mdhd).box("hdlr", hdlr).box("minf", minf);
            Mp4 trak = new Mp4().box("tkhd", tkhd).box("mdia", mdia);
            Mp4 trex = new Mp4().u32(0).u32(trackId).u32(1).u32(0).u32(0).u32(0);
            Mp4 moov = new Mp4().box("mvhd", mvhd).box("trak", trak).box("mvex", new Mp4().box("trex", trex));
            return file.box("moov", moov).toByteArray();
        }

        /**
         * A moof and mdat holding the samples; the trun data offset points from the moof start into the mdat.
         */
        static byte[] mediaSegment(int sequenceNumber, int trackId, long baseMediaDecodeTime, List<Sample> samples) {
            byte[] moof = moof(sequenceNumber, trackId, baseMediaDecodeTime, samples, 0);
            moof = moof(sequenceNumber, trackId, baseMediaDecodeTime, samples, moof.length + 8);
            Mp4 mdat = new Mp4();
            for (Sample sample : samples) {
                mdat.raw(sample.data);
            }
            Mp4 segment = new Mp4().raw(moof).box("mdat", mdat);
            return segment.toByteArray();
        }

        private static byte[] moof(int sequenceNumber, int trackId, long baseMediaDecodeTime, List<Sample> samples, int dataOffset) {
            Mp4 trun = new Mp4().u32(0x01000F01).u32(samples.size()).u32(dataOffset);
            for (Sample sample : samples) {
                trun.u32((int) sample.duration).u32(sample.data.length)
                        .u32(sample.keyFrame ? SAMPLE_FLAGS_KEY : SAMPLE_FLAGS_NON_KEY).u32((int) sample.compositionOffset);
            }
            Mp4 traf = new Mp4()
                    .box("tfhd", new Mp4().u32(0x020000).u32(trackId))
                    .box("tfdt", new Mp4().u32(0x01000000).u64(baseMediaDecodeTime))
                    .box("trun", trun);
            Mp4 moof = new Mp4().box("mfhd", new Mp4().u32(0).u32(sequenceNumber)).box("traf", traf);
            return new Mp4().box("moof", moof).toByteArray();
        }

        Mp4 box(String type, Mp4 content) {
            byte[] body = content.toByteArray();
            u32(8 + body.length);
            raw(type.getBytes(StandardCharsets.US_ASCII));
            return raw(body);
        }

        /** An MPEG-4 descriptor: tag, length in four 7-bit bytes, content. */
        Mp4 descriptor(int tag, Mp4 content) {
            byte[] body = content.toByteArray();
            u8(tag).u8(0x80 | (body.length >> 21) & 0x7F).u8(0x80 | (body.length >> 14) & 0x7F)
                    .u8(0x80 | (body.length >> 7) & 0x7F).u8(body.length & 0x7F);
            return raw(body);
        }

        Mp4 matrix() {
            for (int value : UNITY_MATRIX) {
                u32(value);
            }
            return this;
        }

        Mp4 u8(int value) {
            try {
                out.writeByte(value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Mp4 u16(int value) {
            return u8(value >> 8).u8(value);
        }

        Mp4 u32(int value) {
            return u16(value >>> 16).u16(value & 0xFFFF);
        }

        Mp4 u64(long value) {
            return u32((int) (value >>> 32)).u32((int) value);
        }

        Mp4 zeros(int count) {
            for (int i = 0; i < count; i++) {
                u8(0);
            }
            return this;
        }

        Mp4 raw(byte[] data) {
            bytes.write(data, 0, data.length);
            return this;
        }

        byte[] toByteArray() {
            return bytes.toByteArray();
        }
    }
}
