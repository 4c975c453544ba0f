package com.valsafen.ext.org.mp4parser;

import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.HandlerBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MediaBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MediaHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MediaInformationBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieExtendsBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieExtendsHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieFragmentBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.SampleDescriptionBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.SampleTableBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.SchemeTypeBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackExtendsBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackFragmentBaseMediaDecodeTimeBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackFragmentBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackFragmentHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part12.TrackRunBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part14.ESDescriptorBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part15.AvcConfigurationBox;
import com.valsafen.ext.org.mp4parser.boxes.iso14496.part15.HevcConfigurationBox;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.ProtectionSystemSpecificHeaderBox;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.SampleEncryptionBox;
import com.valsafen.ext.org.mp4parser.boxes.iso23001.part7.TrackEncryptionBox;
import com.valsafen.ext.org.mp4parser.boxes.sampleentry.AudioSampleEntry;
import com.valsafen.ext.org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import com.valsafen.ext.org.mp4parser.support.AbstractBox;
import com.valsafen.ext.org.mp4parser.support.AbstractContainerBox;

import java.nio.ByteBuffer;

/**
 * The box parser of the SDK: maps the box types it reads to their classes. Any other box is kept as its bytes.
 */
public class PropertyBoxParserImpl extends AbstractBoxParser {

    @Override
    public Box createBox(String type, byte[] userType, String parentType) {
        switch (type) {
            case "moov": return new MovieBox();
            case "mvhd": return new MovieHeaderBox();
            case "mvex": return new MovieExtendsBox();
            case "mehd": return new MovieExtendsHeaderBox();
            case "trex": return new TrackExtendsBox();
            case "trak": return new TrackBox();
            case "tkhd": return new TrackHeaderBox();
            case "mdia": return new MediaBox();
            case "mdhd": return new MediaHeaderBox();
            case "hdlr": return new HandlerBox();
            case "minf": return new MediaInformationBox();
            case "stbl": return new SampleTableBox();
            case "stsd": return new SampleDescriptionBox();
            case "avc1": case "avc3": case "hev1": case "hvc1": case "dvh1": case "vp09": case "encv":
                return new VisualSampleEntry(type);
            case "mp4a": case "enca": case "ec-3": case "ac-3":
                return new AudioSampleEntry(type);
            case "avcC": return new AvcConfigurationBox();
            case "hvcC": return new HevcConfigurationBox();
            case "esds": return new ESDescriptorBox();
            // protection scheme information and scheme information: containers of 'schm' and 'tenc'
            case "sinf": case "schi": return new AbstractContainerBox(type) { };
            case "schm": return new SchemeTypeBox();
            case "tenc": return new TrackEncryptionBox();
            case "pssh": return new ProtectionSystemSpecificHeaderBox();
            case "moof": return new MovieFragmentBox();
            case "traf": return new TrackFragmentBox();
            case "tfhd": return new TrackFragmentHeaderBox();
            case "tfdt": return new TrackFragmentBaseMediaDecodeTimeBox();
            case "trun": return new TrackRunBox();
            case "senc": return new SampleEncryptionBox();
            default:
                return new AbstractBox(type) {
                    @Override
                    protected void _parseDetails(ByteBuffer content) {
                    }
                };
        }
    }
}
