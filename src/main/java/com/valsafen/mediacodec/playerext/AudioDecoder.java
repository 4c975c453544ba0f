package com.valsafen.mediacodec.playerext;

import android.media.MediaFormat;

import com.valsafen.android.api.settings.DecoderType;
import com.valsafen.android.internal.drm.DefaultDrmController;
import com.valsafen.android.internal.hesp.FormatEvent;
import com.valsafen.android.internal.hesp.FormatFactory;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.mediacodec.metrics.HespMetricsCollector;

/**
 * Decoder for the audio track.
 */
public class AudioDecoder extends Decoder {

	/**
	 * Tag carries a THEO_ prefix, unlike the HESP_ tags of the player classes.
	 */
	private final static String TAG = "THEO_AudioDecoder";

	// this is used to disable decoder reset on equal formats
	final static boolean USING_KEEP_DECODER_ON_EQUAL_FORMATS = true;

	// last dispatched audio format values
	private int dispatchChannelsNumber = 0;
	private int dispatchSamplerate = 0;

	public AudioDecoder(AVSynchronizer synchronizer, DefaultDrmController drmController) {
		super(synchronizer, drmController, TAG);
	}

	@Override
	boolean isAudio() { return true; }

	@Override
	boolean isVideo() { return false; }

	@Override
	protected DecoderType getType() {
		return DecoderType.AUDIO;
	}

	/**
	 * Handle output format change.
	 *
	 * @param format
	 */
	@Override
	protected void handleOutputFormat(MediaFormat format) {
		FormatEvent newFormat = new FormatEvent(format);
		// The held FormatEvent is replaced only when the output format really differs; an equal
		// format keeps the existing object.
		if (currentOutputFormat == null || !FormatFactory.isSameOutputFormat(newFormat, currentOutputFormat)) {
			currentOutputFormat = newFormat;
		}
	}

	/**
	 * Override this to check any additional conditions for decoder reset.
	 *
	 * @param inputFormat
	 * @return 0 to keep the decoder, 1 to reset it, 4 to reset and resume after a flush, 2 to reset for DRM.
	 */
	@Override
	int checkDecoderCanBeKept(FormatEvent inputFormat) {
		HespMetricsCollector.getCollector().increaseAudioDecoderResets();
		int status = 0;
		if (!FormatFactory.isSameInputFormat(inputFormat, currentRawFormat) || drmReset) {
			status = 1;
		}
		if (flushed) {
			status = 4;
		}
		// The flush flag is consumed by every check, so a flush affects only the next reset
		// decision.
		flushed = false;
		if (drmReset) {
			status = 2;
		}
		return status;
	}

	@Override
	public int decodeSample(Sample sample) {
		// End-of-stream samples skip the base decode path and go straight to the stream-end check.
		if (sample.isEndOfStream()) {
			return checkStreamEnd();
		}
		return super.decodeSample(sample);
	}

	/**
	 * Handle new dispatch format config here.
	 */
	@Override
	protected void dispatchFormat() {
		// This compares references; a new format object with the same channel count and rate is
		// checked again but not dispatched.
		if ((dispatchFormat != currentRawFormat) && (currentRawFormat != null)) {
			int outChannelsNumber = currentRawFormat.getInteger("channel-count");
			int outSamplerate = currentRawFormat.getInteger("sample-rate");

			if ((outChannelsNumber != dispatchChannelsNumber ||
				 outSamplerate != dispatchSamplerate) &&
				(outChannelsNumber > 0 && outSamplerate > 0)) {
				dispatchChannelsNumber = outChannelsNumber;
				dispatchSamplerate = outSamplerate;
				dispatchFormat = currentRawFormat;
				synchronizer.dispatchAudioFormat(outChannelsNumber, outSamplerate,
												 synchronizer.getAudioDuration());
			}
		}
	}

	/**
	 * Set DRM wait into synchronizer.
	 */
	@Override
	protected void setDrmWait() {
		synchronizer.audioDrmWait();
	}

	/**
	 * Set DRM ready into synchronizer.
	 */
	@Override
	protected void setDrmReady() {
		synchronizer.audioDrmStart();
	}
}
