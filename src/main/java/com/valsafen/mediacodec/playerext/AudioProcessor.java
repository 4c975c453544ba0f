package com.valsafen.mediacodec.playerext;

import com.valsafen.android.internal.hesp.FormatEvent;
import com.valsafen.android.internal.hesp.FormatFactory;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.hesp.buffer.SampleQueue;
import com.valsafen.android.internal.hesp.buffer.SyncSample;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Audio post processor (for audio speed modification)
 */
public class AudioProcessor {
	private final static String TAG = "HESP_AudioProcessor";

	private final static double SONIC_PROCESSING_TIME_MICROSEC = 65000;
	private final static double SONIC_OUTPUT_TIME_MICROSEC = 22000;

	private List<Sample> outputFrames = new ArrayList<>();
	// Sonic processor
	private Sonic sonic;
	// output format
	private FormatEvent sonicFormat;
	// input buffer
	private byte[] inputBuffer;
	// input buffer position
	private int currentInSample;
	// output buffer
	private ByteBuffer outputByteBuffer;
	// output single frame length
	private int bytesInOutputFrame;
	// input buffer fill data length
	private int bytesInInputBuffer;
	// input buffer time
	private long startInputBufferTime;
	// sonic input buffer length
	private int sonicInputBufferLength;
	// current audio speed
	private float speed;
	// the new speed
	private volatile float speedNew;
	private ByteBuffer buffer;
	private ShortBuffer shortBuffer;
	// output for frames
	private SonicAudioSink audioSink;
	// input sample for duration calculation
	private Sample firstSample;
	// input byte duration
	private double durationPerInputByte;
	// input channel number
	private int channelNumber;
	// main samples queue
	private SampleQueue frames;

	/**
	 * Clean input vars.
	 */
	private void clean() {
		bytesInInputBuffer = 0;
		firstSample = null;
		outputByteBuffer = null;
		currentInSample = 0;
		outputFrames.clear();
		startInputBufferTime = 0;
	}

	/**
	 * Output all stored frames to main queue.
	 *
	 * @return false if can't write all frames to queue.
	 */
	private boolean framesOutput() {
		Iterator<Sample> iter = outputFrames.iterator();
		while (iter.hasNext()) {
			Sample s = iter.next();
			// Stops at the first refused frame; it and later frames remain in order for the next
			// call.
			if (frames.enqueue(s) != 0) {
				return false;
			}
			iter.remove();
		}
		return outputFrames.isEmpty();
	}

	/**
	 * Get Sonic output buffer.
	 */
	private void getSonicOutput() {
		// Sonic counts frames of 16-bit samples; e.g. 1000 stereo frames give 1000 * 2 * 2 = 4000
		// bytes.
		int bytesOutput = sonic.getFramesAvailable() * channelNumber * 2;
		if (bytesOutput > 0) {
			// The buffer grows only when too small and is reused otherwise, so outputByteBuffer
			// must be consumed before the next call.
			if (buffer.capacity() < bytesOutput) {
				// Native order matches the short values Sonic writes through the ShortBuffer view.
				buffer = ByteBuffer.allocate(bytesOutput).order(ByteOrder.nativeOrder());
				shortBuffer = buffer.asShortBuffer();
			} else {
				buffer.clear();
				shortBuffer.clear();
			}
			buffer.rewind();
			buffer.limit(bytesOutput);
			sonic.getOutput(shortBuffer);
			outputByteBuffer = buffer;
		} else {
			outputByteBuffer = null;
		}
	}

	/**
	 * Output Sonic frame to frames queue.
	 *
	 * @return true if frame(s) successfully written.
	 */
	private boolean handleOutputBuffer() {
		int bytesAvaliable = outputByteBuffer.remaining();
		// Microseconds per output byte: the input duration spread over the bytes Sonic produced,
		// so a speed change scales output timestamps. Callers guarantee bytesAvaliable > 0.
		double sampleTime = durationPerInputByte * bytesInInputBuffer / bytesAvaliable;
		// number of output frames
		int outNumberFrames = bytesAvaliable / bytesInOutputFrame;
		// last frame length
		int lastLength = bytesAvaliable % bytesInOutputFrame;

		// frame duration
		long duration = (long) (bytesInOutputFrame * sampleTime);

		// All frames from one Sonic run take the format of firstSample.
		FormatEvent format = firstSample.getDecoder();
		// output all normal frames
		long currentTime = startInputBufferTime;
		for (int i = 0; i < outNumberFrames; i++) {
			byte[] array = new byte[bytesInOutputFrame];
			outputByteBuffer.get(array);
			Sample s = new SyncSample(currentTime, ByteBuffer.wrap(array),
											duration, currentTime);
			s.setDecoder(format);
			outputFrame(s);
			currentTime += duration;
		}

		// last frame
		if (lastLength > 0) {
			byte[] array = new byte[outputByteBuffer.remaining()];
			outputByteBuffer.get(array);
			Sample s = new SyncSample(currentTime, ByteBuffer.wrap(array),
											(long) (lastLength * sampleTime),
											currentTime);
			s.setDecoder(format);
			outputFrame(s);
		}

		return true;
	}

	/**
	 * Process data from input buffer.
	 *
	 * @return True if output data available.
	 */
	private boolean processInputBuffer() {
		ByteBuffer byteInBuffer = ByteBuffer.wrap(inputBuffer);
		byteInBuffer.rewind();
		byteInBuffer.limit(bytesInInputBuffer);
		ShortBuffer buf = byteInBuffer.asShortBuffer();
		sonic.queueInput(buf);
		getSonicOutput();

		return outputByteBuffer != null && outputByteBuffer.hasRemaining();
	}

	/**
	 * First we need to handle unfullfilled input buffer, than queue end of stream, and get last data,
	 * than write all frames data into main queue.
	 */
	public synchronized void flush() {
		if (sonic != null) {
			// Partly filled input is queued first so the tail is not lost when end of stream is
			// signalled.
			if (bytesInInputBuffer != 0 && inputBuffer != null) {
				ByteBuffer byteInBuffer = ByteBuffer.wrap(inputBuffer);
				byteInBuffer.rewind();
				byteInBuffer.limit(bytesInInputBuffer);
				ShortBuffer buf = byteInBuffer.asShortBuffer();
				sonic.queueInput(buf);
			}
			sonic.queueEndOfStream();
			getSonicOutput();
			if (outputByteBuffer != null && outputByteBuffer.hasRemaining() && firstSample != null) {
				handleOutputBuffer();
			}
			if (audioSink == null) {
				framesOutput();
			}
			clean();
			// Cleared so the next sample reinitializes Sonic.
			sonicFormat = null;
		}
	}

	/**
	 * Clean current state.
	 */
	public void reset() {
		clean();
		sonicFormat = null;
	}

	/**
	 * Set the listener for audio frames.
	 *
	 * @param audioSink
	 */
	public void setAudioSink(SonicAudioSink audioSink) {
		this.audioSink = audioSink;
	}

	/**
	 * Set new modification speed.
	 *
	 * @param speed
	 */
	public void setSpeed(float speed) {
		this.speedNew = speed;
	}

	/**
	 * Creates audio processor for sample post-processing.
	 *
	 * @param frames main samples queue.
	 */
	AudioProcessor(SampleQueue frames) {
		this.frames = frames;
		this.clean();
		this.speed = 1.0f;
		this.speedNew = 1.0f;
		this.sonicFormat = null;
		this.audioSink = null;
		// Zero capacity makes the first Sonic output allocate a buffer of the needed size.
		this.buffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
		this.shortBuffer = this.buffer.asShortBuffer();
	}

	/**
	 * Init audio processor for sample post-processing.
	 *
	 * @param bytesPerSecond
	 * @param channelNumber
	 * @param firstSample     With rawFormat duration info
	 */
	private void init(int bytesPerSecond, int channelNumber, Sample firstSample) {
		sonic = new Sonic(bytesPerSecond, channelNumber, speed, 1.0f, bytesPerSecond);
		this.channelNumber = channelNumber;
		// Microseconds per byte of 16-bit PCM; e.g. 48000 and 2 channels give 1000000 / 192000 ≈
		// 5.208.
		durationPerInputByte = 1000000d / (bytesPerSecond * channelNumber * 2);
		// E.g. a 4096-byte sample lasting 21333 us gives 22000 * 4096 / 21333 ≈ 4224 bytes.
		bytesInOutputFrame = (int) (SONIC_OUTPUT_TIME_MICROSEC * firstSample.getBufferLimit()
										  / firstSample.getDuration());
		int frameChannels = 2 * channelNumber;
		// Rounded down to whole frames, then one frame added, so the size is a nonzero multiple of
		// 2 * channelNumber; 4224 becomes 4228 for stereo.
		bytesInOutputFrame -= bytesInOutputFrame % frameChannels;
		bytesInOutputFrame += frameChannels;
		// E.g. 65000 / 5.208 ≈ 12480, giving 12484 bytes after rounding for stereo.
		sonicInputBufferLength = (int) (SONIC_PROCESSING_TIME_MICROSEC / durationPerInputByte);
		sonicInputBufferLength -= sonicInputBufferLength % frameChannels;
		sonicInputBufferLength += frameChannels;

		inputBuffer = new byte[sonicInputBufferLength];
	}

	/**
	 * Process input sample.
	 *
	 * @param sample
	 * @return True if processing finished, false if stored frames can't be written to the main queue yet.
	 */
	public synchronized boolean processSample(Sample sample) {
		// Can't output to main queue, will retry this sample later
		if (audioSink == null) {
			// When the main queue is full the sample is not consumed and false tells the caller to
			// retry it.
			if (!framesOutput()) {
				return false;
			}
		}
		checkSpeed(sample);
		checkContinues(sample);
		checkFormat(sample);
		if (firstSample == null) {
			firstSample = sample;
		}
		do {
			copyDataWithOrder(sample);

			if (bytesInInputBuffer >= sonicInputBufferLength) {
				if (processInputBuffer()) {
					// Must run before bytesInInputBuffer is reset, since the output duration is
					// derived from it.
					handleOutputBuffer();
				}
				bytesInInputBuffer = 0;
				if (audioSink == null) {
					framesOutput();
				}
				outputByteBuffer = null;
			}
			// until all input data copied into inputBuffer
		} while (currentInSample > 0);

		// firstSample is kept only while leftover bytes wait in inputBuffer, for the format and
		// timing of the next output.
		firstSample = bytesInInputBuffer == 0 ? null : sample;
		return true;
	}

	/**
	 * Check input format and reinitialize if needed.
	 *
	 * @param sample
	 */
	private void checkFormat(Sample sample) {
		if (!FormatFactory.isSameFormat(sonicFormat, sample.getDecoder())) {
			FormatEvent format = sample.getDecoder();
			sonicFormat = format;
			FormatFactory.AudioInfo af = FormatFactory.getAudioInfo(format);
			clean();
			init(af.getSampleRate(), af.getChannelCount(), sample);
		}
	}

	/**
	 * Write all data from input sample into inputBuffer.
	 *
	 * @param sample
	 */
	private void copyDataWithOrder(Sample sample) {
		// check start input buffer time
		if (bytesInInputBuffer == 0) {
			// Start time of the buffer is the sample DTS plus the duration of the bytes of this
			// sample already copied.
			startInputBufferTime = sample.getDts() +
										   (long) (durationPerInputByte * currentInSample);
		}
		byte[] input = sample.getBuffer().array();
		int sampleBitsPerChannel = (int) sample.getBufferLimit();
		// copy data with swapped byte order
		int inputBufferLimit = inputBuffer.length;
		do {
			// Each 16-bit pair is copied with its two bytes swapped; the sample is read in whole
			// pairs.
			inputBuffer[bytesInInputBuffer] = input[currentInSample + 1];
			inputBuffer[bytesInInputBuffer + 1] = input[currentInSample];
			bytesInInputBuffer += 2;
			currentInSample += 2;
		} while (currentInSample < sampleBitsPerChannel && bytesInInputBuffer < inputBufferLimit);

		// finished normally
		if (currentInSample == sampleBitsPerChannel) {
			currentInSample = 0;
		}
	}

	/**
	 * Queue single frame to main output queue or external sink.
	 *
	 * @param sample
	 */
	private void outputFrame(Sample sample) {
		if (audioSink != null) {
			// Frames already waiting are offered first so the sink gets them in order; a refusal
			// queues the new frame behind them.
			while (!outputFrames.isEmpty()) {
				Sample frame = outputFrames.get(0);
				if (audioSink.sinkAudio(frame)) {
					outputFrames.remove(0);
				} else {
					outputFrames.add(sample);
					break;
				}
			}
			if (outputFrames.isEmpty()) {
				if (!audioSink.sinkAudio(sample)) {
					outputFrames.add(sample);
				}
			}
		} else {
			outputFrames.add(sample);
		}
	}

	/**
	 * Check new adjusted speed.
	 *
	 * @param sample
	 */
	private void checkSpeed(Sample sample) {
		// speedNew may be set from another thread and is applied only at the next processed sample
		// once Sonic exists.
		if (speed != speedNew && sonic != null) {
			speed = speedNew;
			sonic.setSpeed(this.speed);
		}
	}

	/**
	 * If we have gap in the continues samples - we need to flush and not process these samples.
	 *
	 * @param sample
	 */
	private void checkContinues(Sample sample) {
		if (!sample.hasMediaData()) {
			// A sample with no media data drains Sonic before the gap, and the format reset forces
			// a fresh Sonic afterwards.
			flush();
			sonicFormat = null;
		}
	}

	/**
	 * External listener, will receive audio frames from Sonic processor.
	 */
	public interface SonicAudioSink {
		boolean sinkAudio(Sample sample);
	}
}
