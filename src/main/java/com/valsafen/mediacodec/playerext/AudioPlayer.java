/*
 * Drives audio playback: an AbstractPlayer loop pulls decoded PCM from an AudioDecoder, wraps each
 * output buffer as a sample and hands it to an AudioRenderer. A sample the renderer refuses is
 * kept in decodedSample and offered again on the next pass, and each finished render restarts the
 * loop through onRender. Play, pause, lock, rate and volume calls are forwarded to the renderer
 * when one exists.
 */
package com.valsafen.mediacodec.playerext;

import com.valsafen.android.internal.drm.DefaultDrmController;
import com.valsafen.android.internal.hesp2.HespConfig;
import com.valsafen.android.internal.hesp.buffer.BufferController;
import com.valsafen.android.internal.hesp.buffer.EndOfStreamSample2;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.hesp.buffer.SyncSample;

import java.nio.ByteBuffer;

/**
 * This is audio player class for audio rendering with HESP
 *
 * @hide
 */
public class AudioPlayer extends AbstractPlayer implements PlayerConstants,
		AVSynchronizer.SynchronizerAudioListener,
		AudioRenderer.RendererListener {

	private final static String TAG = "HESP_AudioPlayer";
	// runtime audio player
	private AudioRenderer renderer;
	/**
	 * Decoded output the renderer has not yet taken; while non-null, renderSample retries it
	 * instead of reading the decoder again.
	 */
	private Sample decodedSample;

	@Override
	public void flush() {
		// Dropped first so audio decoded before the flush is not rendered after it.
		decodedSample = null;
		renderer.flush();
		super.flush();
	}

	public double getRate() {
		// Without a renderer, rate and volume read as 0.
		if (renderer != null) {
			return renderer.getRate();
		}
		return 0;
	}

	public double getVolume() {
		if (renderer != null) {
			return renderer.getVolume();
		}
		return 0;
	}

	@Override
	public void onRender() {
		// audio is rendered, send next audio loop for decoding
		if (isStateForPlaying()) {
			thread.removeAndSendMessage(2222);
		}
	}

	@Override
	public void performDestroy() {
		if (renderer != null) {
			// Unlocked before quit, undoing any performLock, so the renderer is not left locked
			// when it stops.
			renderer.unlock();
			renderer.quit();
		}
	}

	@Override
	public void performLock() {
		if (renderer != null) {
			renderer.lock();
		}
	}

	@Override
	public void performPause() {
		if (renderer != null) {
			renderer.pause();
		}
	}

	@Override
	public void performPlay() {
		if (renderer != null) {
			renderer.play();
		}
	}

	@Override
	public void performUnlock() {
		if (renderer != null) {
			renderer.unlock();
		}
	}

	@Override
	protected void processDelay() {
		synchronizer.checkAudioDelay();
	}

	@Override
	protected boolean processNoSamples() {
		synchronizer.checkAudioDelay();
		return true;
	}

	/**
	 * Decoder reached stream end.
	 */
	@Override
	protected void processStreamEnd() {
		renderer.markEndOfStream();
	}

	/**
	 * Render sample to audio renderer.
	 *
	 * @return 1 if need to wait, 0 if can go on decoding,
	 */
	@Override
	protected int renderSample() {
		// seeking finished analyse
		if (player_state == 3 && synchronizer.isAudioSeekingEnd()) {
			seekFinished();
			return 0;
		}

		if (decodedSample == null) {
			// Size, time and data are read before resetOutputBuffer, and the data is copied into a
			// new array that the sample owns.
			int bufSize = hespDecoder.getDecodedSize();
			byte[] array = new byte[bufSize];
			long dts = hespDecoder.getDecodedTime();
			ByteBuffer outbuf = hespDecoder.getDecodedData(array);
			hespDecoder.resetOutputBuffer(false);
			// Missing or empty output gives no sample and returns 0, so decoding goes on.
			if (outbuf == null || bufSize <= 0) {
				decodedSample = null;
				return 0;
			}
			// Vorbis output is wrapped as EndOfStreamSample2 and all other output as SyncSample;
			// both use dts for both timestamps and take the decoder's current duration.
			if (hespDecoder.isVorbis()) {
				decodedSample = new EndOfStreamSample2(dts, ByteBuffer.wrap(array),
														   hespDecoder.getCurrentDuration(),
														   dts);
			} else {
				decodedSample = new SyncSample(dts, ByteBuffer.wrap(array),
													 hespDecoder.getCurrentDuration(), dts);
			}
			decodedSample.setDecoder(hespDecoder.getOutputFormat());
		}

		// If render returns false, the sample stays in decodedSample and 1 makes the loop wait. On
		// success the slot is cleared and 0 is returned.
		boolean sample_stopped = !renderer.render(decodedSample);
		if (!sample_stopped) {
			decodedSample = null;
		}
		return sample_stopped ? 1 : 0;
	}

	/**
	 * Finish seeking state and start playback.
	 */
	@Override
	protected void seekFinished() {
		player_state = 2;
		synchronizer.endAudioSeeking();
	}

	public void setRate(double rate) {
		if (renderer != null) {
			renderer.setRate(rate);
		}
	}

	public void setVolume(double volume) {
		if (renderer != null) {
			renderer.setVolume(volume);
		}
	}

	/**
	 * Creates the HESP audio player
	 *
	 * @param synchronizer    Sync class
	 * @param callbacks       DRM controller
	 * @param controller      Controller
	 */
	public AudioPlayer(AVSynchronizer synchronizer, DefaultDrmController callbacks,
					   BufferController controller) {
		super(new AudioDecoder(synchronizer, callbacks), synchronizer,
				controller, HespConfig.getThreadPriorityB(), TAG);
		// construct runtime audio player
		renderer = AudioRenderer.createAudioRenderer(synchronizer, controller.getCallbacks(), this);

		decodedSample = null;

		start();

		// set to synchronizer to handle events
		synchronizer.setAudioListener(this);
	}

	@Override
	protected boolean isAudio() {
		return true;
	}

	@Override
	protected boolean isVideo() {
		return false;
	}
}
