/*
 * Accumulates fragmented MP4 bytes across calls and turns each moof/mdat pair into Sample objects
 * passed to a SampleSink. parseSegment drives the flow: it appends data, finds the mdat
 * (seekMdat), parses the moof in front of it (parseMoof, parseFragment, resolveDrm), then starts
 * track runs (advanceRun) and copies samples out of the mdat payload (readSamples, emitSample,
 * createSample). Progress is held in fields (bufferOffset, trackRunIndex, sampleIndex,
 * sampleDecodeTime), so a call that runs out of bytes returns false and the next call resumes
 * where it stopped. clearState forgets a finished fragment, and resetAll also drops the buffered
 * bytes.
 */
package com.valsafen.android.internal.hesp;

import com.valsafen.android.internal.hesp.buffer.CencSample;
import com.valsafen.android.internal.hesp.buffer.KeyFrameCencSample;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.hesp.buffer.SyncSample;
import com.valsafen.android.internal.drm2.DrmInfoParser;
import com.valsafen.android.internal.hesp2.TimeUtils;
import com.valsafen.ext.org.mp4parser.AbstractBoxParser;
import com.valsafen.ext.org.mp4parser.Box;
import com.valsafen.ext.org.mp4parser.PropertyBoxParserImpl;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieFragmentBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.SampleFlags;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.SchemeTypeBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackFragmentBaseMediaDecodeTimeBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackFragmentBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackFragmentHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackRunBox;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.CencSampleAuxiliaryDataFormat;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.ProtectionSystemSpecificHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.SampleEncryptionBox;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.TrackEncryptionBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;
import com.valsafen.mediacodec.drm.widevine.DrmInfo;
import com.valsafen.mediacodec.event.DrmRequestEventHelper;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.List;
import java.util.Map;

/**
 * Mutable and single-threaded by design: every method reads or writes the shared cursor fields, so
 * calls must not interleave.
 */
public class SampleParser {
    public static final String TAG = "HESP_SampleParser";

    /**
     * For AVC, a NAL header whose low five bits equal 5 marks an IDR picture, which counts as a
     * key frame.
     */
    public static final int IDR_NAL_TYPE = 5;
    /**
     * For the non-AVC header layout, the NAL type sits in bits 1 to 6, and types 16 through 21
     * inclusive count as key frames.
     */
    public static final int KEYFRAME_MIN_NAL_TYPE = 16;
    public static final int KEYFRAME_MAX_NAL_TYPE = 21;
    public static final int INITIAL_SAMPLE_INDEX = 0;
    public static final int INITIAL_RUN_INDEX = 0;
    /**
     * Written over each four-byte length prefix in hasKeyFrameNal; its length is also the prefix
     * width the scan steps over.
     */
    public static final byte[] START_CODE = new byte[] {0x00, 0x00, 0x00, 0x01};

    /**
     * When true, createSample marks every sample as a key frame whatever its flags say.
     */
    public final boolean allSync;
    public final DrmRequestEventHelper drmEventHelper;
    public final SampleSink sampleSink;
    /**
     * Counts the runs already started in the current fragment; advanceRun increments it before
     * parsing, so it equals trackRuns.size() once the last run has begun.
     */
    public int trackRunIndex = INITIAL_RUN_INDEX;
    public int encryptionBoxIndex = 0;
    /**
     * Together with lastMediaTime, caches the last duration in timescale units and its microsecond
     * value; clearState leaves both alone, so the cache survives across fragments.
     */
    public long lastCompositionTime = 0;
    public long lastMediaTime = 0;
    public final Map<Long, Mp4MediaTrack> tracks;
    /**
     * Added to both timestamps of every sample; it is replaced on each parseSegment call.
     */
    public long dataOffset;
    public List<TrackRunBox.Entry> sampleEntries;
    public List<SampleEncryptionBox> encryptionBoxes;
    public int sampleIndex;
    /**
     * Used only as the limit when parsing the moof, so the box parser never reads into the mdat.
     */
    public int mdatStart;
    /**
     * Position just past the mdat header, where the first sample's bytes begin; it includes the
     * extra eight bytes when the box uses a 64-bit size.
     */
    public int mdatDataOffset;
    public long timescale;
    public long defaultSampleDuration;
    public long defaultSampleSize;
    public List<CencSampleAuxiliaryDataFormat> auxiliaryData;
    public long baseDecodeTime;
    public DrmInfo defaultDrmInfo;
    public SampleFlags firstSampleFlags;
    public long sampleDecodeTime;
    public List<TrackRunBox> trackRuns;
    /**
     * Position in sampleBuffer of the next unread byte; it persists across parseSegment calls.
     */
    public int bufferOffset;
    public final BoxAccumulator sampleBuffer = new BoxAccumulator(0);

    public int auxiliaryFlags;
    /**
     * Number of samples in earlier runs of this fragment, so one senc entry list is indexed
     * continuously across runs; with runs of 10 and 5 samples, the second run's sample 2 uses
     * entry 12.
     */
    private int auxiliaryDataOffset;
    public Mp4MediaTrack trackConfig;
    public TrackFragmentHeaderBox trackFragmentHeader;
    public DrmInfo drmInfo;

    public SampleParser(Map<Long, Mp4MediaTrack> tracks, boolean allSync, SampleSink sampleSink, DrmRequestEventHelper drmEventHelper) {
        this.sampleSink = sampleSink;
        this.tracks = tracks;
        this.allSync = allSync;
        this.drmEventHelper = drmEventHelper;
        // Starts with an empty buffer and no fragment, so the first parseSegment looks for a moof.
        resetAll();
    }

    public final boolean isBufferConsumed() {
        return (bufferOffset == sampleBuffer.getLength());
    }

    // Walks the top-level boxes from the current offset until the mdat box is found.
    public final boolean seekMdat(ByteBuffer buf) {
        // Only the unread part of the accumulated bytes is scanned; with nothing unread there is
        // nothing to find.
        if (bufferOffset < sampleBuffer.getLength()) {
            final int bufferLimit = sampleBuffer.getLength();
            buf.limit(bufferLimit);
            buf.position((int) bufferOffset);
        } else {
            return false;
        }

        // boxOffset is relative to bufferOffset; after a 512-byte first box, the next header is
        // read at bufferOffset + 512.
        int boxOffset = 0;
        int boxStart = 0;

        do {
            // A size and type need eight bytes; returning false without resetting keeps the state
            // until more data arrives.
            if (buf.remaining() < 8) {
                return false;
            }
            long size = IsoTypeReader.readUInt32(buf);

            // Sizes 2 to 7 cannot hold a box header, and size 0 (box runs to end of file) is not
            // handled here; both discard the buffer and fragment state.
            if (size < 8 && size > 1) {
                resetAll();
                return false;
            }

            if (size == 0) {
                resetAll();
                return false;
            }

            String type = IsoTypeReader.read4cc(buf);

            // A size of 1 means a 64-bit size follows the type.
            if (size == 1) {
                if (buf.remaining() < 16) {
                    return false;
                }
                size = IsoTypeReader.readUInt64(buf);
            }

            boxOffset = (int) (boxOffset + size);

            // The scan stops at the mdat header and does not walk into its payload.
            if ("mdat".equals(type)) {
                mdatStart = boxStart;
                mdatDataOffset = buf.position();
                return true;
            }

            // If the next box starts beyond the accumulated bytes, return false to wait for more;
            // a start exactly at the end fails the eight-byte check on the next pass.
            boxStart = bufferOffset + boxOffset;
            if (sampleBuffer.getLength() >= boxStart) {
                buf.position(boxStart);
            } else {
                return false;
            }
        } while (true);
    }

    /**
     * Finds the mdat first so the moof region can be bounded, then lets the box parser read boxes
     * from bufferOffset up to the mdat, skipping any that are not moof.
     */
    public final boolean parseMoof(ByteBuffer buffer) {
        if (!seekMdat(buffer)) {
            return false;
        }
        int bufferLimit = mdatStart;
        buffer.limit(bufferLimit);
        buffer.position((int) bufferOffset);
        ReadableByteChannel channel = toChannel(buffer);

        AbstractBoxParser parser = new PropertyBoxParserImpl();

        try {
            Box moofBox = null;
            do {
                Box box = parser.parseBox(channel, null);
                if (box != null) {
                    if ("moof".equals(box.getType())) {
                        moofBox = box;
                        break;
                    }
                } else {
                    break;
                }
            } while (true);

            boolean parseResult = false;
            if (moofBox != null) {
                parseResult = parseFragment((MovieFragmentBox)moofBox);
                if (parseResult) {
                    // Samples are then read contiguously from the start of the mdat payload; the
                    // trun data offset is not consulted.
                    bufferOffset = mdatDataOffset;
                    return true;
                } else {
                    resetAll();
                }
            }
        } catch (Exception e) {
            resetAll();
        }
        // Any path that does not return true, including an exception, discards the buffer and
        // fragment state.
        resetAll();
        return false;
    }

    public final void resetBuffer() {
        bufferOffset = 0;
        sampleBuffer.reset();
    }

    /**
     * Forgets the current fragment but keeps the buffered bytes and the duration cache; a null
     * trackRuns makes parseSegment look for the next moof.
     */
    public final void clearState() {
        sampleEntries = null;
        sampleIndex = 0;
        mdatDataOffset = 0;
        mdatStart = 0;
        timescale = 0;
        baseDecodeTime = 0;
        sampleDecodeTime = 0;
        defaultSampleDuration = 0;
        defaultSampleSize = 0;
        firstSampleFlags = null;
        auxiliaryData = null;
        auxiliaryFlags = 0;
        trackConfig = null;
        trackRuns = null;
        trackRunIndex = INITIAL_RUN_INDEX;
        encryptionBoxes = null;
        encryptionBoxIndex = INITIAL_RUN_INDEX;
    }

    // Replaces each NAL length prefix with a start code and checks whether any NAL unit is a key frame.
    public final boolean hasKeyFrameNal(ByteBuffer buffer) {
        int i = 0;
        boolean isKeyFrame = false;
        int nalSize = buffer.remaining();
        long val = 0;
        // Assumes four-byte length prefixes and stops at the first prefix that is 0, 1 or longer
        // than the bytes left, leaving the rest untouched; for a 20-byte sample with prefix 12,
        // the start code goes at 0, the next prefix is read at 16 and must be 0, so the scan
        // breaks.
        while (i <= nalSize - START_CODE.length) {
            buffer.position(i);
            val = IsoTypeReader.readUInt32(buffer);
            if (val > 1 && val <= (long) nalSize - i - START_CODE.length) {
                buffer.position(i);
                buffer.put(START_CODE);
                if (!isKeyFrame) {
                    // After put, the position is at the NAL header byte; once a key frame is seen,
                    // checking stops but rewriting continues.
                    byte nalNum = buffer.get();
                    isKeyFrame = isKeyFrameNal(nalNum);
                }
            } else {
                break;
            }
            i += START_CODE.length + (int) val;
        }
        // Rewinds so the sink reads the sample from its first byte.
        buffer.rewind();
        return isKeyFrame;
    }

    public final boolean isKeyFrameNal(byte nalNum) {
        byte nalType;
        // trackConfig must already be set by parseFragment. For example, 0x65 gives AVC type 5,
        // and 0x26 gives (0x26 & 0x7E) >> 1 = 19 in the other layout.
        if (trackConfig.isAvc()) {
            nalType = (byte)(nalNum & 0x1F);
            if (nalType == IDR_NAL_TYPE) {
                return true;
            }
        } else {
            nalType = (byte)((nalNum & 0x7E) >> 1);
            if (nalType >= KEYFRAME_MIN_NAL_TYPE && nalType <= KEYFRAME_MAX_NAL_TYPE) {
                return true;
            }
        }

        return false;
    }

    /**
     * Picks the first track fragment whose tfhd track ID is a key of tracks and ignores the rest;
     * it fails without a trun or tfdt. It then loads defaults from the track, applies tfhd
     * overrides, resolves DRM and collects senc boxes.
     */
    public final boolean parseFragment(MovieFragmentBox moofBox) {
        List<TrackFragmentBox> trackFragmentBoxes = moofBox.getBoxes(TrackFragmentBox.class, true);
        if (trackFragmentBoxes.isEmpty()) {
            return false;
        }

        trackFragmentHeader = null;
        TrackFragmentBox selectedFragment = null;
        for (TrackFragmentBox trackFragmentBox : trackFragmentBoxes) {
            List<TrackFragmentHeaderBox> TrackFragmentHeaderBoxList = trackFragmentBox.getBoxes(TrackFragmentHeaderBox.class, true);
            for (TrackFragmentHeaderBox cmfHeader : TrackFragmentHeaderBoxList) {
                cmfHeader.parseDetails();
                final long trackId = cmfHeader.getTrackId();
                if (this.tracks.containsKey(trackId)) {
                    trackFragmentHeader = cmfHeader;
                    selectedFragment = trackFragmentBox;
                    trackConfig = tracks.get(trackId);
                    trackRuns = trackFragmentBox.getBoxes(TrackRunBox.class, true);
                    break;
                }
            }
            if (trackFragmentHeader != null) {
                break;
            }
        }

        if (trackFragmentHeader == null || trackRuns.isEmpty()) {
            return false;
        }

        List<TrackFragmentBaseMediaDecodeTimeBox> decodeTimeBoxes = selectedFragment.getBoxes(TrackFragmentBaseMediaDecodeTimeBox.class, true);

        boolean decodeTimeBoxFound = !decodeTimeBoxes.isEmpty();
        if (decodeTimeBoxFound) {
            TrackFragmentBaseMediaDecodeTimeBox baseMediaDecodeTimeBox = decodeTimeBoxes.get(0);
            if (baseMediaDecodeTimeBox == null) {
                return false;
            }
            baseMediaDecodeTimeBox.parseDetails();
            baseDecodeTime = baseMediaDecodeTimeBox.getBaseMediaDecodeTime();
        } else {
            return false;
        }

        defaultDrmInfo = trackConfig.getDrmInfo();
        timescale = trackConfig.getTimescale();
        defaultSampleDuration = trackConfig.getDefaultSampleDuration2();
        defaultSampleSize = trackConfig.getSampleSize();

        final long defaultDuration = trackFragmentHeader.getDefaultSampleDuration();
        final long defaultSize = trackFragmentHeader.getDefaultSampleSize();

        // A zero from tfhd is taken as absent, so the track's default is kept.
        if (defaultSize > 0) {
            defaultSampleSize = defaultSize;
        }

        if (defaultDuration > 0) {
            defaultSampleDuration = defaultDuration;
        }

        resolveDrm(moofBox);

        encryptionBoxes = selectedFragment.getBoxes(SampleEncryptionBox.class, true);

        return true;
    }

    /**
     * Without pssh boxes in the moof, the track's DrmInfo is reused and no event is sent.
     * Otherwise a new DrmInfo is built from the moof's boxes, and any empty part is filled from
     * the track default, which must then be non-null.
     */
    public final void resolveDrm(MovieFragmentBox moofBox) {
        List<ProtectionSystemSpecificHeaderBox> psshBoxes = moofBox.getBoxes(ProtectionSystemSpecificHeaderBox.class, true);
        if (psshBoxes.isEmpty()) {
            drmInfo = defaultDrmInfo;
        } else {
            List<SchemeTypeBox> typeBoxes = moofBox.getBoxes(SchemeTypeBox.class, true);
            List<TrackEncryptionBox> trackEncryptionBoxes = moofBox.getBoxes(TrackEncryptionBox.class, true);
            drmInfo = DrmInfoParser.createDrmInfo(psshBoxes, typeBoxes, trackEncryptionBoxes);

            if (drmInfo.getPsshBoxesData().isEmpty()) {
                drmInfo.setPsshBoxesData(defaultDrmInfo.getPsshBoxesData());
            }

            if (typeBoxes.isEmpty()) {
                drmInfo.setDrmMode(defaultDrmInfo.getDrmMode());
            }

            if (drmInfo.getKeyIds().isEmpty()) {
                drmInfo.setKeyIds(defaultDrmInfo.getKeyIds());
                drmInfo.setDrmKeyId(defaultDrmInfo.getDrmKeyId());
            }

            if (drmEventHelper != null) {
                drmEventHelper.dispatchRequestEvent(drmInfo);
            }
        }
    }

    public final boolean isCurrentRunFinished() {
        // Also true before any run has started, when sampleEntries is still null.
        return sampleEntries == null || sampleEntries.isEmpty() || sampleEntries.size() == sampleIndex;
    }

    public final boolean isFragmentComplete() {
        // True once the last run has started and all of its samples have been emitted.
        return (this.trackRuns != null && this.trackRuns.size() == trackRunIndex)
                && (this.sampleEntries != null && this.sampleEntries.size() == sampleIndex);
    }

    public final ReadableByteChannel toChannel(final ByteBuffer buf) {
        // The stream reads the backing array between position and limit, so the buffer must be
        // array-backed.
        return Channels.newChannel(new ByteArrayInputStream(buf.array(), buf.position(), buf.limit() - buf.position()));
    }

    public boolean parseSegment(final ByteBuffer segmentData, long dataOffset) {
        this.dataOffset = dataOffset;
        segmentData.rewind();

        // bufferOffset is replaced by the value append returns.
        bufferOffset = sampleBuffer.append(segmentData, bufferOffset);

        // Wrapped after appending so the view covers the newly appended bytes.
        ByteBuffer sampleBufferData = ByteBuffer.wrap(sampleBuffer.getData());

        // An ongoing fragment resumes; otherwise the next moof is parsed. false means more data is
        // needed, the sink refused a sample, or no usable moof was found; in the first two cases
        // the state is kept for the next call.
        while (trackRuns != null || parseMoof(sampleBufferData)) {
            if (isCurrentRunFinished()) {
                advanceRun();
            }

            if (! readSamples(sampleBufferData)) {
                return false;
            }

            // A run finished but later runs remain, so loop back to advanceRun.
            if (! isFragmentComplete()) {
                continue;
            }

            clearState();

            // Returns true only when a fragment ends exactly at the end of the buffered bytes;
            // leftover bytes go round the loop to parse the next moof from bufferOffset.
            if (isBufferConsumed()) {
                resetBuffer();
                return true;
            }
        }

        return false;
    }

    public final void advanceRun() {
        // No-op once every run has started, which also makes repeated calls harmless.
        if (trackRunIndex == trackRuns.size()) {
            return;
        }

        SampleEncryptionBox entryBox = null;

        // One senc box is attached per fragment, at its first run, and its entries cover every run
        // through auxiliaryDataOffset.
        if (trackRunIndex == INITIAL_RUN_INDEX && encryptionBoxes != null && !encryptionBoxes.isEmpty() && encryptionBoxIndex < encryptionBoxes.size()) {
            entryBox = encryptionBoxes.get(encryptionBoxIndex);
            encryptionBoxIndex++;
        }

        TrackRunBox trackRun = trackRuns.get(trackRunIndex);

        if (trackRunIndex == INITIAL_RUN_INDEX) {
            sampleDecodeTime = baseDecodeTime;
            auxiliaryData = null;
            auxiliaryFlags = 0;
            auxiliaryDataOffset = 0;
        } else if (sampleEntries != null) {
            // Uses the previous run's entries before they are replaced below, so the order
            // matters.
            auxiliaryDataOffset += sampleEntries.size();
        }

        trackRunIndex++;

        trackRun.parseDetails();
        sampleEntries = trackRun.getEntries();
        if (sampleEntries != null && !sampleEntries.isEmpty()) {
            sampleIndex = INITIAL_SAMPLE_INDEX;
            firstSampleFlags = trackRun.getFirstSampleFlags();
            if (entryBox != null) {
                // The IV size must be set before parseDetails because the senc entry layout
                // depends on it: 0 for a constant IV, otherwise the moof's size, or the track
                // default when that is not positive.
                if (drmInfo.useConstantIv()) {
                    entryBox.setDefaultIvSize(0);
                } else {
                    if (drmInfo.getDefaultIvSize() <= 0) {
                        entryBox.setDefaultIvSize(defaultDrmInfo.getDefaultIvSize());
                    } else {
                        entryBox.setDefaultIvSize(drmInfo.getDefaultIvSize());
                    }
                }
                entryBox.parseDetails();
                auxiliaryData = entryBox.getEntries();
                auxiliaryFlags = entryBox.getFlags();
            }
        }
    }

    public final boolean readSamples(ByteBuffer sampleBufferData) {

        // Resumes at bufferOffset and sampleIndex, so a partly read run continues across calls.
        final int bufferLimit = sampleBuffer.getLength();
        sampleBufferData.limit(bufferLimit);
        sampleBufferData.position((int) bufferOffset);

        while (sampleIndex < sampleEntries.size()) {
            TrackRunBox.Entry entry = sampleEntries.get(sampleIndex);
            long sampleSize = entry.getSampleSize();
            if (sampleSize <= 0) {
                sampleSize = defaultSampleSize;
            }
            // A sample that is not yet fully buffered returns false with nothing consumed; at
            // position 100, a 50-byte sample with 140 bytes buffered waits for more data.
            if (sampleSize >= 0 && (long) sampleBufferData.position() + sampleSize <= sampleBuffer.getLength()) {
                final int sampleLength = (int) sampleSize;
                CencSampleAuxiliaryDataFormat sampleAuxiliaryData = null;//null for clear samples
                // A sample beyond the senc entries gets null and is treated as clear.
                if (auxiliaryData != null && auxiliaryData.size() > auxiliaryDataOffset + sampleIndex) {
                    sampleAuxiliaryData = auxiliaryData.get(auxiliaryDataOffset + sampleIndex);
                }
                boolean usesNalUnits = trackConfig.usesNalUnits();
                boolean keyFrame = false;
                // Copied so the start-code rewriting does not alter the accumulated buffer.
                byte[] data = new byte[sampleLength];
                final byte[] array = sampleBufferData.array();
                final int arrayOffset = sampleBufferData.arrayOffset();
                System.arraycopy(array, sampleBufferData.position() + arrayOffset, data, 0, sampleLength);
                ByteBuffer sampleData = ByteBuffer.wrap(data);
                if (usesNalUnits) {
                    keyFrame = hasKeyFrameNal(sampleData);
                }
                if (! emitSample(sampleData, entry, sampleAuxiliaryData, usesNalUnits, keyFrame)) {
                    return false;
                }
            } else {
                return false;
            }
            // The cursor and sampleIndex advance only after the sink accepts, so a refused sample
            // is read again on the next call.
            sampleBufferData.position(sampleBufferData.position() + (int) sampleSize);
            bufferOffset = sampleBufferData.position();
            sampleIndex++;
        }
        return true;
    }

    public final boolean emitSample(ByteBuffer sampleData, TrackRunBox.Entry entry, CencSampleAuxiliaryDataFormat cencFormat, boolean usesNals, boolean containsKeyFrame) {
        long duration = entry.getSampleDuration();
        SampleFlags sampleFlags = entry.getSampleFlags();
        boolean keyFrame = false;
        if (duration <= 0) {
            duration = defaultSampleDuration;
        }
        // Without NAL parsing, a run's first sample uses the trun first-sample flags when present
        // and counts as a key frame when no flags exist. With flags, it is a key frame when it is
        // not a difference sample or when sample_depends_on is 2 or 3.
        if (!usesNals){
            if (sampleIndex == INITIAL_SAMPLE_INDEX) {
                if (firstSampleFlags != null) {
                    sampleFlags = firstSampleFlags;
                }
                keyFrame = true;
            }
            if (sampleFlags != null) {
                keyFrame = (!sampleFlags.isSampleIsDifferenceSample()
                        || ((sampleFlags.getSampleDependsOn() & 2) != 0));
            }
        }
        else {
            keyFrame = containsKeyFrame;
        }

        Sample sample = createSample(sampleData, cencFormat, duration, entry.getSampleCompositionTimeOffset(), allSync || keyFrame);
        if (sampleSink.onSample(sample)) {
            // Decode time advances only on acceptance, so a retried sample gets the same
            // timestamps.
            sampleDecodeTime += duration;
            return true;
        }

        return false;
    }

    public final Sample createSample(ByteBuffer data, final CencSampleAuxiliaryDataFormat cencFormat, long duration, final long timeOffset, boolean keyFrame) {
        // pts comes from the decode time; when a composition offset is present, the value named
        // dts gets decode time plus that offset.
        final long pts = TimeUtils.scaleToMicros(sampleDecodeTime, timescale);
        long dts = pts;

        if (timeOffset != 0) {
            dts = TimeUtils.scaleToMicros(sampleDecodeTime + timeOffset, timescale);
        }

        long micros;
        // Consecutive equal durations reuse the cached conversion; durations 3000, 3000 convert
        // only once.
        if (duration != this.lastCompositionTime) {
            micros = TimeUtils.scaleToMicros(duration, timescale);
            lastMediaTime = micros;
            lastCompositionTime = duration;
        } else {
            micros = lastMediaTime;
        }

        // A senc entry makes the sample encrypted; when the entry has no IV, the DRM constant IV
        // is used.
        if (cencFormat != null) {
            if (keyFrame) {
                return new KeyFrameCencSample(pts + dataOffset, data, micros, dts + dataOffset, drmInfo.getDrmMode(), cencFormat.iv == null ? drmInfo.constIv : cencFormat.iv, drmInfo.getDrmKeyId(), cencFormat.pairs, drmInfo.encrBlock, drmInfo.skipBlock);
            } else {
                return new CencSample(pts + dataOffset, data, micros, dts + dataOffset, drmInfo.getDrmMode(), cencFormat.iv == null ? drmInfo.constIv : cencFormat.iv, drmInfo.getDrmKeyId(), cencFormat.pairs, drmInfo.encrBlock, drmInfo.skipBlock);
            }
        } else if (keyFrame) {
            return new SyncSample(pts + dataOffset, data, micros, dts + dataOffset);
        } else {
            return new Sample(pts + dataOffset, data, micros, dts + dataOffset);
        }
    }

    public void resetAll() {
        // Empties the buffer, then the fragment state; the duration cache and dataOffset are left
        // as they are.
        resetBuffer();
        clearState();
    }

    /**
     * Returning false stops parsing, and the same sample is rebuilt and offered again on the next
     * parseSegment.
     */
    public interface SampleSink {
        boolean onSample(final Sample sample);
    }
}
