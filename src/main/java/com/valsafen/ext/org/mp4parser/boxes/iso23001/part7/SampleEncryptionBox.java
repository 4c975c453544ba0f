package com.valsafen.ext.org.mp4parser.boxes.iso23001.part7;

import com.valsafen.ext.org.mp4parser.support.AbstractFullBox;
import com.valsafen.ext.org.mp4parser.tools.IsoTypeReader;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The sample encryption box ('senc'): the IV and subsamples of each sample of a track fragment.
 *
 * <p>The box does not say how long the IVs are: the track encryption box does. Set it with
 * {@link #setDefaultIvSize(int)} before {@link #parseDetails()}; when it is not known, 8 and then 16 bytes are
 * tried.</p>
 */
public class SampleEncryptionBox extends AbstractFullBox {
    public static final String TYPE = "senc";
    public static final int FLAG_OVERRIDE_TRACK_ENCRYPTION_BOX_PARAMETERS = 0x1;
    public static final int FLAG_USE_SUBSAMPLE_ENCRYPTION = 0x2;

    private int defaultIvSize = -1;
    private List<CencSampleAuxiliaryDataFormat> entries = new ArrayList<>();

    public SampleEncryptionBox() {
        super(TYPE);
    }

    public void setDefaultIvSize(int defaultIvSize) {
        this.defaultIvSize = defaultIvSize;
    }

    @Override
    protected void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        int ivSize = defaultIvSize;
        if ((getFlags() & FLAG_OVERRIDE_TRACK_ENCRYPTION_BOX_PARAMETERS) != 0) {
            content.position(content.position() + 3); // algorithm id
            ivSize = IsoTypeReader.readUInt8(content);
            content.position(content.position() + 16); // key id
        }
        long sampleCount = IsoTypeReader.readUInt32(content);
        if (ivSize >= 0) {
            entries = parseEntries(content, sampleCount, ivSize);
        } else {
            ByteBuffer probe = content.duplicate();
            List<CencSampleAuxiliaryDataFormat> eightByteEntries = parseEntries(probe, sampleCount, 8);
            entries = eightByteEntries;
            if (eightByteEntries == null || probe.hasRemaining()) {
                entries = parseEntries(content, sampleCount, 16);
                if (entries == null) {
                    entries = eightByteEntries;
                }
            }
        }
        if (entries == null) {
            entries = new ArrayList<>();
        }
    }

    /*
     * @return the entries; null when the data does not hold sampleCount entries with IVs of this size
     */
    private List<CencSampleAuxiliaryDataFormat> parseEntries(ByteBuffer content, long sampleCount, int ivSize) {
        List<CencSampleAuxiliaryDataFormat> result = new ArrayList<>();
        try {
            for (long i = 0; i < sampleCount; i++) {
                CencSampleAuxiliaryDataFormat entry = new CencSampleAuxiliaryDataFormat();
                if (ivSize > 0) {
                    entry.iv = new byte[ivSize];
                    content.get(entry.iv);
                }
                if ((getFlags() & FLAG_USE_SUBSAMPLE_ENCRYPTION) != 0) {
                    int subsampleCount = IsoTypeReader.readUInt16(content);
                    entry.pairs = new CencSampleAuxiliaryDataFormat.Pair[subsampleCount];
                    for (int j = 0; j < subsampleCount; j++) {
                        entry.pairs[j] = new CencSampleAuxiliaryDataFormat.Pair(
                                IsoTypeReader.readUInt16(content), IsoTypeReader.readUInt32(content));
                    }
                }
                result.add(entry);
            }
        } catch (BufferUnderflowException e) {
            return null;
        }
        return result;
    }

    public List<CencSampleAuxiliaryDataFormat> getEntries() {
        return entries;
    }
}
