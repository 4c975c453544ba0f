/*
 * Describes one track of an MP4 moov box. parseTrack reads the track header, media header and
 * handler, takes per-track defaults from the matching trex box and the fragment duration from
 * mehd, then hands off to parseVideoEntry or parseAudioEntry according to the handler type. Those
 * fill dimensions, frame rate, parameter sets or audio settings and choose codecType, and the
 * boolean they return becomes parseTrack's result. Mp4MediaTrackParser.extractTracks creates one
 * instance per trak, keeps it only when parseTrack returns true and then attaches the shared
 * DrmInfo; the getters and is* checks read the fields afterwards.
 */
package com.valsafen.android.internal.hesp;

import com.valsafen.android.internal.hesp2.TimeUtils;
import com.valsafen.ext.org.mp4parser.Box;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part1.objectdescriptors.AudioSpecificConfig;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part1.objectdescriptors.DecoderConfigDescriptor;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part1.objectdescriptors.ESDescriptor;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.HandlerBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MediaBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MediaHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MediaInformationBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieExtendsHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.SampleDescriptionBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.SampleTableBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackExtendsBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part14.ESDescriptorBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part15.AvcConfigurationBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part15.HevcConfigurationBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part15.HevcDecoderConfigurationRecord;
import com.valsafen.ext.org.mp4parser.boxes.sampleentry.AudioSampleEntry;
import com.valsafen.ext.org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import com.valsafen.mediacodec.drm.widevine.DrmInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class Mp4MediaTrack {

    public static final String TAG = "HESP_MP4MediaTrack";

    public static final String VP9_FOURCC = "vp09";
    public static final String VP9_CONFIG_FOURCC = "vpcC";

    /*
     * Object type indication that marks the audio as MPEG.
     */
    public static final int MPEG_OBJECT_TYPE = 0x6B;

    /**
     * Handler type of the track, "vide" or "soun" once parseTrack reaches the entry parser; stays
     * null for any other handler.
     */
    public String mediaType = null;
    public long trackId = 0;

    public double width = 0;
    public double height = 0;
    /**
     * Starts as the trex default sample size; for audio tracks parseAudioEntry later overwrites it
     * with the sample entry's sample size.
     */
    public int sampleSize;

    /**
     * Stays UNDEFINED unless a video or audio entry is recognised; hasCodec and every is* codec
     * check read it.
     */
    public CodecType codecType = CodecType.UNDEFINED;
    public List<ByteBuffer> sequenceParameterSets = null;
    public List<ByteBuffer> pictureParameterSets = null;

    public int channelCount = 0;
    public long sampleRate = 0;
    /**
     * AudioSpecificConfig bytes from the esds box for AAC or MPEG audio; null for other codecs.
     */
    public ByteBuffer codecConfig = null;

    public long timescale = 0;
    public long defaultSampleDuration = 0;      // Default sample duration from the trex box, in media timescale units.
    public long trackDuration = 0;              // Duration of track in micros.
    public long fragmentDuration = 0;           // Duration of fragments in micros.
    /**
     * Frames per second derived from the trex default sample duration; 0 when that duration or the
     * media timescale is not known.
     */
    public float frameRate = 0;

    /**
     * All HEVC parameter-set NAL units joined into one buffer, each preceded by
     * SampleParser.START_CODE; null for tracks that are not HEVC.
     */
    public ByteBuffer hevcConfig = null;
    public boolean dolbyVision = false;
    /**
     * Not set by parsing; extractTracks assigns the DrmInfo shared by all tracks of the moov.
     */
    public DrmInfo drmInfo;

    public static enum CodecType {
        UNDEFINED, AVC, HEVC, VP9, AAC, EC3, MPEG, AC3
    }

    @Override
    public String toString() {
        // Labels differ from field names in places: codecType prints as decoderType and
        // codecConfig as esds.
        return "MP4MediaTrack{" +
                "type='" + mediaType + '\'' +
                ", id=" + trackId +
                ", width=" + width +
                ", height=" + height +
                ", decoderType=" + codecType +
                ", samplerate=" + sampleRate +
                ", samplesize=" + sampleSize +
                ", channelcount=" + channelCount +
                ", timescale=" + timescale +
                ", defaultSampleDuration=" + defaultSampleDuration +
                ", sps=" + sequenceParameterSets +
                ", pps=" + pictureParameterSets +
                ", esds=" + codecConfig +
                ", trackDuration=" + trackDuration +
                ", fragmentDuration=" + fragmentDuration +
                ", frameRate=" + frameRate +
                '}';
    }

    /**
     * Returns false if tkhd, mdia, mdhd or hdlr is missing or the handler is neither video nor
     * sound; fields filled before that point keep their values. A movieTimeScale of 0 leaves
     * trackDuration and fragmentDuration at 0.
     */
    public boolean parseTrack(TrackBox trackBox, Map<Long, TrackExtendsBox> trackExtendsBoxes, MovieExtendsHeaderBox movieExtendsHeaderBox, long movieTimeScale) {
        /*
         * A timed sequence of related samples (q.v.) in an MP4 file.
         *
         * NOTE: For the media data of a file, a continuous sequence of samples within one file (for one track). In
         * non-hint tracks, a sample is the smallest referenceable unit of a track (such as a video frame). In hint
         * tracks, it is a packet to be transmitted, possibly with some header suffix or 'trailer'.
         */

        TrackHeaderBox tkhdb = trackBox.getTrackHeaderBox();
        if (tkhdb == null) return false;
        tkhdb.parseDetails();
        // The trex lookup below is keyed by this id, so it must be read first.
        trackId = tkhdb.getTrackId();
        if (movieTimeScale != 0) {
            long tkhdDuration = tkhdb.getDuration();
            if (tkhdDuration > 0) {
                trackDuration = TimeUtils.scaleToMicros(tkhdDuration, movieTimeScale);
            }
        }

        MediaBox mdia = trackBox.getMediaBox();
        if (mdia == null) return false;
        MediaHeaderBox mdhd = mdia.getMediaHeaderBox();
        if (mdhd == null) return false;
        mdhd.parseDetails();
        // parseVideoEntry needs timescale and defaultSampleDuration for the frame rate, so both
        // are set before the handler dispatch.
        timescale = mdhd.getTimescale();

        if (trackExtendsBoxes.containsKey(trackId)) {
            defaultSampleDuration = trackExtendsBoxes.get(trackId).getDefaultSampleDuration();
            // Narrowed to int by the cast.
            sampleSize = (int) trackExtendsBoxes.get(trackId).getDefaultSampleSize();
        }

        if (movieExtendsHeaderBox != null && movieTimeScale != 0) {
            long moveHdFragmentDuration = movieExtendsHeaderBox.getFragmentDuration();
            if (moveHdFragmentDuration > 0) {
                // mehd's fragment duration, like tkhd's duration, is scaled with the movie
                // timescale rather than the media timescale.
                fragmentDuration = TimeUtils.scaleToMicros(moveHdFragmentDuration, movieTimeScale);
            }
        }

        HandlerBox hdlr = mdia.getHandlerBox();
        if (hdlr == null) return false;
        hdlr.parseDetails();

        // The handler type alone picks the entry parser.
        if ("vide".equals(hdlr.getHandlerType())) {
            mediaType = "vide";
            return parseVideoEntry(mdia);
        }
        if ("soun".equals(hdlr.getHandlerType())) {
            mediaType = "soun";
            return parseAudioEntry(mdia);
        }
        return false;
    }

    public final boolean parseVideoEntry(MediaBox mdia) {
        MediaInformationBox minf = mdia.getMediaInformationBox();
        SampleTableBox stbl = minf == null ? null : minf.getSampleTableBox();
        SampleDescriptionBox stsd = stbl == null ? null : stbl.getSampleDescriptionBox();
        if (stsd == null) return false;

        // The first sample entry is taken as visual; a null result falls back to scanning the
        // sample description for a vp09 box.
        VisualSampleEntry vse = (VisualSampleEntry) stsd.getSampleEntry();

        if (defaultSampleDuration > 0 && timescale > 0) {
            // Example: if the default duration scales to 33366 micros, frameRate is 1e6 / 33366,
            // about 29.97.
            this.frameRate = 1e6f / TimeUtils.scaleToMicros(defaultSampleDuration, timescale);
        }

        if (vse == null) {
            // Without a visual sample entry, look for a VP9 box directly in the sample description.
            for (Box sampleEntry : stsd.getBoxes()) {
                if (VP9_FOURCC.equals(sampleEntry.getType())) {
                    this.codecType = CodecType.VP9;
                    return true;
                }
            }
            return false;
        }

        String sampleType = vse.getType();
        this.dolbyVision = "dvh1".equals(sampleType);
        // Only AVC, HEVC, Dolby Vision dvh1, VP9 and encv entries go on; any other sample type
        // fails before width and height are read.
        if (!"avc1".equals(sampleType) && !"avc3".equals(sampleType)
                && !"hev1".equals(sampleType) && !"hvc1".equals(sampleType) && !dolbyVision
                && !VP9_FOURCC.equals(sampleType) && !"encv".equals(sampleType)) {
            return false;
        }

        width = vse.getWidth();
        height = vse.getHeight();

        // A vp09 entry counts as VP9 even without a vpcC child, so the final check returns true
        // for it.
        if (VP9_FOURCC.equals(sampleType)) {
            codecType = CodecType.VP9;
        }

        // The first avcC or hvcC child decides the codec and returns at once; a vpcC child only
        // marks VP9 and the scan continues. On a fresh track, an encv entry with none of these
        // children ends with codecType still UNDEFINED and returns false.
        for (Box codec : vse.getBoxes()) {
            if ("avcC".equals(codec.getType())) {
                AvcConfigurationBox avcC = (AvcConfigurationBox) codec;
                avcC.parseDetails();
                sequenceParameterSets = avcC.getSequenceParameterSets();
                pictureParameterSets = avcC.getPictureParameterSets();
                codecType = CodecType.AVC;
                return true;
            } else if ("hvcC".equals(codec.getType())) {
                HevcConfigurationBox hvcCBox = (HevcConfigurationBox) codec;
                hvcCBox.parseDetails();
                HevcDecoderConfigurationRecord hvcC = hvcCBox.getHevcDecoderConfigurationRecord();

                // NAL units are written in array order, and null or empty units are skipped so no
                // start code is written without a unit after it.
                List<HevcDecoderConfigurationRecord.Array> arrays = hvcC.getArrays();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                try {
                    for (HevcDecoderConfigurationRecord.Array array : arrays) {
                        for (byte[] nalUnit : array.nalUnits) {
                            if (nalUnit != null && nalUnit.length != 0) {
                                baos.write(SampleParser.START_CODE);
                                baos.write(nalUnit);
                            }
                        }
                    }

                    hevcConfig = ByteBuffer.wrap(baos.toByteArray());
                    codecType = CodecType.HEVC;
                    return true;
                } catch (IOException e) {
                    return false;
                }
            } else if (VP9_CONFIG_FOURCC.equals(codec.getType())) {
                codecType = CodecType.VP9;
            }
        }

        return codecType != CodecType.UNDEFINED;
    }

    public String getMediaType() {
        return mediaType;
    }

    /**
     * Based on the handler type, not the codec, unlike isAudio.
     */
    public boolean isVideo() {
        return "vide".equals(mediaType);
    }

    public boolean isAac() {
        return codecType == CodecType.AAC;
    }

    public boolean isMpeg() {
        return codecType == CodecType.MPEG;
    }

    public boolean isEc3() {
        return codecType == CodecType.EC3;
    }

    public boolean isAc3() {
        return codecType == CodecType.AC3;
    }

    public boolean isHevc() {
        return codecType == CodecType.HEVC;
    }

    public boolean isDolbyVision() {
        return dolbyVision;
    }

    public boolean isAvc() {
        return codecType == CodecType.AVC;
    }

    /**
     * True only for the four audio codecs; a sound track whose codec was not recognised gives
     * false here.
     */
    public boolean isAudio() {
        return isAac() || isEc3() || isMpeg() || isAc3();
    }

    /**
     * AVC and HEVC are the two codecs whose configuration is carried as parameter-set NAL units.
     */
    public boolean usesNalUnits() {
        return codecType == CodecType.AVC || codecType == CodecType.HEVC;
    }

    public boolean isVp9() {
        return codecType == CodecType.VP9;
    }

    public long getTrackId() {
        return trackId;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public boolean hasCodec() {
        return codecType != CodecType.UNDEFINED;
    }

    public int getSampleRate() {
        // sampleRate is stored as a long and narrowed to int here.
        return (int) sampleRate;
    }

    public List<ByteBuffer> getSequenceParameterSets() {
        return sequenceParameterSets;
    }

    public List<ByteBuffer> getPictureParameterSets() {
        return pictureParameterSets;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public ByteBuffer getCodecConfig() {
        return codecConfig;
    }

    public long getTimescale() {
        return timescale;
    }


    /**
     * codecConfig is cleared before the scan, so it stays null unless an esds box with an
     * AudioSpecificConfig is found.
     */
    public final boolean parseAudioEntry(MediaBox mdia) {
        MediaInformationBox minf = mdia.getMediaInformationBox();
        SampleTableBox stbl = minf == null ? null : minf.getSampleTableBox();
        SampleDescriptionBox stsd = stbl == null ? null : stbl.getSampleDescriptionBox();
        AudioSampleEntry ase = stsd == null ? null : (AudioSampleEntry) stsd.getSampleEntry();
        if (ase == null) return false;

        channelCount = ase.getChannelCount();
        sampleSize = ase.getSampleSize();
        // Channel count, sample size and sample rate are copied for every audio sample type,
        // including ones later rejected.
        sampleRate = ase.getSampleRate();
        codecConfig = null;

        if ("mp4a".equals(ase.getType()) || "enca".equals(ase.getType())) {
            // mp4a and enca default to AAC; a child box can change that to MPEG, EC3 or AC3, and
            // without any such child the track stays AAC and is accepted.
            this.codecType = CodecType.AAC;

            for (Box esdsBox : ase.getBoxes()) {
                if ("esds".equals(esdsBox.getType())) {
                    ESDescriptorBox esds = (ESDescriptorBox) esdsBox;
                    esds.parseDetails();
                    ESDescriptor esDescriptor = (ESDescriptor) esds.getDescriptor();
                    if (esDescriptor != null) {
                        DecoderConfigDescriptor decoderConfigDescriptor = esDescriptor.getDecoderConfigDescriptor();
                        if (decoderConfigDescriptor != null) {
                            // Object type 0x6B switches the codec from AAC to MPEG; the
                            // AudioSpecificConfig is still read afterwards.
                            if (decoderConfigDescriptor.getObjectTypeIndication() == MPEG_OBJECT_TYPE) {
                                codecType = CodecType.MPEG;
                            }
                            AudioSpecificConfig audioSpecificConfig = decoderConfigDescriptor.getAudioSpecificInfo();
                            if (audioSpecificConfig != null) {
                                codecConfig = audioSpecificConfig.getCodecConfigBytes();
                            }
                        }
                    }
                    // codecType is AAC or MPEG here, so the track is accepted even when the
                    // descriptor or its config is missing.
                    return codecType != CodecType.UNDEFINED;
                }

                // A dec3 or dac3 child inside mp4a or enca marks the audio as EC3 or AC3 and ends
                // the scan.
                if ("dec3".equals(esdsBox.getType())) {
                    codecType = CodecType.EC3;
                    return codecType != CodecType.UNDEFINED;
                }

                if ("dac3".equals(esdsBox.getType())) {
                    codecType = CodecType.AC3;
                    return codecType != CodecType.UNDEFINED;
                }
            }
        } else if ("ec-3".equals(ase.getType())) {
            this.codecType = CodecType.EC3;
        } else if ("ac-3".equals(ase.getType())) {
            this.codecType = CodecType.AC3;
        }

        return codecType != CodecType.UNDEFINED;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public DrmInfo getDrmInfo() {
        return drmInfo;
    }

    public void setDrmInfo(DrmInfo drmInfo) {
        this.drmInfo = drmInfo;
    }

    public long getTrackDuration() {
        return trackDuration;
    }

    public long getFragmentDuration() {
        return fragmentDuration;
    }

    public ByteBuffer getHevcConfig() {
        return hevcConfig;
    }

    /**
     * Returns the trex default in media timescale units, not micros, unlike the duration getters.
     */
    public long getDefaultSampleDuration2() {
        return defaultSampleDuration;
    }

    public int getChannelCount() {
        return channelCount;
    }
}
