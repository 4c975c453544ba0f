/*
 * Converts parsed MP4 protection boxes (PSSH, scheme type and track encryption) into a DrmInfo.
 * createDrmInfo re-parses each PSSH box from its raw bytes and keeps only those whose system ID
 * matches Widevine. For each one kept, it stores the box bytes and the key IDs. The default key
 * ID, the crypto and skip block pattern, the IV sizes and the constant IV come from the first
 * track encryption box, with the first PSSH key ID as a fallback. The decryption mode comes from
 * the first scheme type box. Any exception is swallowed, and a DrmInfo filled up to that point is
 * returned.
 */
package com.valsafen.android.internal.drm2;

import android.os.Build;

import com.valsafen.android.internal.hesp.CodecConfigRecord;
import com.valsafen.android.internal.proto.ByteArrayReader;
import com.valsafen.ext.org.mp4parser.PropertyBoxParserImpl;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.SchemeTypeBox;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.ProtectionSystemSpecificHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.TrackEncryptionBox;
import com.valsafen.ext.org.mp4parser.tools.UUIDConverter;
import com.valsafen.mediacodec.drm.widevine.DrmInfo;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DrmInfoParser {

    public static final String LOG_TAG = "DrmParser";

    /**
     * The Widevine system ID in UUID form, converted from the byte array that createDrmInfo
     * compares system IDs against.
     */
    public static final UUID WIDEVINE_UUID = UUIDConverter.convert(ProtectionSystemSpecificHeaderBox.WIDEVINE);


    /**
     * Only the first scheme box is examined. cbc1 and cbcs return 2 on API 24 (N) and above;
     * everything else returns 1, including an empty list. For example, "cbcs" returns 2 on API 24
     * but 1 on API 23, and "cenc" returns 1 on any level.
     */
    public static int getSchemeMode(List<SchemeTypeBox> schemeBoxes) {
        if (schemeBoxes.isEmpty()) {
            return 1;
        }
        SchemeTypeBox schemeTypeBox = schemeBoxes.get(0);
        schemeTypeBox.parseDetails();
        String schemeType = schemeTypeBox.getSchemeType();
        switch (schemeType) {
            case "cbc1":
            case "cbcs":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return 2;
                }
                // fall-through for < 24
            default:
                return 1;
        }
    }

    public static DrmInfo createDrmInfo(List<ProtectionSystemSpecificHeaderBox> psshList,
                                        List<SchemeTypeBox> schemeList,
                                        List<TrackEncryptionBox> trackEncryptionList) {
        // Created outside the try, so an exception part-way through still returns this object with
        // whatever was set before the failure.
        DrmInfo drmInfo = new DrmInfo();
        try {
            for (ProtectionSystemSpecificHeaderBox pshSystemInfo: psshList) {
                // The raw box bytes are parsed again to obtain the system ID, version and key IDs.
                // The original buffer, not the re-parsed box, is what gets stored as PSSH data.
                ByteBuffer buffer = pshSystemInfo.getBoxBytes();
                pshSystemInfo = parseSystemHeaderBuffer(buffer);
                byte[] systemId = pshSystemInfo.getSystemId();
                if (systemId == null) {
                    continue;
                }
                // only Widevine PSSH boxes are used
                if (!Arrays.equals(systemId, ProtectionSystemSpecificHeaderBox.WIDEVINE)) {
                    continue;
                }
                drmInfo.addPsshBoxesData(buffer);
                drmInfo.addKeyIds(extractKeyIds(pshSystemInfo));
            }
            // Computed before the branches but applied afterward, so both branches end with the
            // same mode set.
            int mode = getSchemeMode(schemeList);
            // Without a track encryption box, the first Widevine key ID, if any, becomes the
            // default. The pattern fields are set to 0, the per-sample IV size to -1, and the
            // constant IV to null.
            if (trackEncryptionList.isEmpty()) {
                if (!drmInfo.getKeyIds().isEmpty()) {
                    // only WideVine can come here
                    UUID defaultKid = drmInfo.getKeyIds().get(0);
                    drmInfo.setDrmKeyId(UUIDConverter.convert(defaultKid));
                }
                drmInfo.encrBlock = 0;
                drmInfo.skipBlock = 0;
                drmInfo.perSampleIvSize = -1;
                drmInfo.constIv = null;
            } else {
                // Only the first track encryption box is used. An empty default KID is replaced by
                // the first PSSH key ID when one exists; otherwise the empty array is kept.
                TrackEncryptionBox trackEncryptionBox = trackEncryptionList.get(0);
                trackEncryptionBox.parseDetails();
                byte[] defaultKid = trackEncryptionBox.getDefault_KID_Array();
                if (defaultKid.length == 0 && !drmInfo.getKeyIds().isEmpty()) {
                    // only WideVine can come here !
                    defaultKid = UUIDConverter.convert(drmInfo.getKeyIds().get(0));
                }
                drmInfo.setDrmKeyId(defaultKid);
                drmInfo.encrBlock = trackEncryptionBox.getDefaultCryptoByteBlock();
                drmInfo.skipBlock = trackEncryptionBox.getDefaultSkipByteBlock();
                drmInfo.perSampleIvSize = trackEncryptionBox.getDefaultIvSize();
                drmInfo.constIv = trackEncryptionBox.getConstantIv();
            }
            drmInfo.setDrmMode(mode);
            // Calls getDefaultIvSize, which reads the same first box again and returns -1 when
            // there is none.
            drmInfo.setDefaultIvSize(getDefaultIvSize(trackEncryptionList));
        } catch (Exception e) {
        }
        return drmInfo;
    }

    /**
     * Parses version-0 PSSH payload bytes with CodecConfigRecord and converts each of its
     * parameter sets to a UUID key ID. On any exception, it returns the IDs collected so far,
     * which may be none.
     */
    public static List<UUID> parseKeyIds(byte[] psshContent) {
        List<UUID> keyIds = new ArrayList<>();
        try {
            ByteArrayReader reader = ByteArrayReader.create(psshContent);
            CodecConfigRecord record = CodecConfigRecord.parse(reader);
            for (byte[] keyId : Collections.unmodifiableList(record.parameterSets) ) {
                keyIds.add(UUIDConverter.convert(keyId));
            }
        } catch (Exception e) {
        }
        return keyIds;
    }

    /**
     * Returns -1 when the list is empty. It parses the first box only if it has not been parsed
     * yet, so calling this after createDrmInfo does not parse the box twice.
     */
    public static int getDefaultIvSize(List<TrackEncryptionBox> trackEncryptionList) {
        if (trackEncryptionList.isEmpty()) {
            return -1;
        }
        TrackEncryptionBox trackEncryptionBox = trackEncryptionList.get(0);
        if (!trackEncryptionBox.isParsed()) {
            trackEncryptionBox.parseDetails();
        }
        return trackEncryptionBox.getDefaultIvSize();
    }

    /**
     * Boxes with version above 0 carry key IDs in the box itself. Version-0 boxes have them read
     * from the payload by parseKeyIds.
     */
    public static List<UUID> extractKeyIds(ProtectionSystemSpecificHeaderBox psshInfo) {
        if (psshInfo.getVersion() > 0) {
            return psshInfo.getKeyIds();
        }
        return DrmInfoParser.parseKeyIds(psshInfo.getContent());
    }

    /**
     * Wraps the array at position 0, so the PSSH box must begin at the first byte.
     */
    public static ProtectionSystemSpecificHeaderBox parseSystemHeader(byte[] pssh) throws Exception {
        return parseSystemHeaderBuffer(ByteBuffer.wrap(pssh));
    }

    /**
     * Parses the PSSH box.
     * This method assumes the PSSH header box is placed at the beginning of the ByteBuffer
     * and only parses the first box in it.
     *
     * @param buffer buffer starting with a PSSH box
     * @return the parsed system header box, or null if none was parsed.
     * @throws Exception
     */
    public static ProtectionSystemSpecificHeaderBox parseSystemHeaderBuffer(ByteBuffer buffer) throws Exception {
        // buffer.array() needs a heap buffer with an accessible backing array. Reading starts at
        // the buffer's current position within that array, and the stream length is taken from the
        // buffer's limit.
        byte[] content = buffer.array();
        int offset = buffer.arrayOffset() + buffer.position();
        int size = buffer.limit();
        ReadableByteChannel channel = Channels.newChannel(new ByteArrayInputStream(content, offset, size));
        // Only the first box is parsed and cast to a PSSH box. If a different box type comes
        // first, the cast throws; inside createDrmInfo, that exception is absorbed by its catch
        // block.
        ProtectionSystemSpecificHeaderBox pssh = (ProtectionSystemSpecificHeaderBox) new PropertyBoxParserImpl()
                .parseBox(channel, null);
        if (pssh != null) {
            pssh.parseDetails();
        }
        return pssh;
    }
}
