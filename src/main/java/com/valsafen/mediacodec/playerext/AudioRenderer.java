package com.valsafen.mediacodec.playerext;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;

import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.hesp.buffer.SampleQueue;
import com.valsafen.android.internal.hesp.buffer.SampleSource;
import com.valsafen.android.internal.hesp2.HespConfig;
import com.valsafen.android.internal.hesp2.TimeUtils;

import java.nio.ByteBuffer;

/**
 * Plays decoded audio. The audio player hands it decoded PCM samples, which go to the render queue (through the
 * {@link AudioProcessor} when the playback rate is not 1); the renderer's own thread takes them from the queue and
 * writes them to an {@link AudioBuffer} while the {@link AVSynchronizer} clock runs, and reports the time heard,
 * which drives that clock.
 */
public class AudioRenderer implements PlayerThread.PlayerThreadListener, PlayerConstants {

    public interface RendererListener {
        /**
         * A sample was played or dropped: the render queue has room again.
         */
        void onRender();
    }

    private static final String TAG = "HESP_AudioRenderer";
    private static final int WAIT_MILLIS = 10;
    // Samples that ended longer ago than this are not played (after a seek or a stall).
    private static final long LATE_US = 40000;
    // AudioBuffer latency: from the frames written and the playback head
    private static final int LATENCY_ON_WRITTEN_FRAMES = 2;

    private final AVSynchronizer synchronizer;
    private final SampleQueue queue;
    private final RendererListener listener;
    private final AudioProcessor processor;
    private final PlayerThread thread;

    private AudioBuffer audioBuffer;
    private int channelCount;
    private int sampleRate;
    private volatile boolean playing;
    private volatile boolean endOfStream;
    private volatile double rate = 1.0;
    private volatile double volume = HespConfig.maxVolume;
    // Whether the samples go through the processor (the rate is not 1)
    private boolean processing;

    private AudioRenderer(AVSynchronizer synchronizer, SampleQueue queue, RendererListener listener) {
        this.synchronizer = synchronizer;
        this.queue = queue;
        this.listener = listener;
        this.processor = new AudioProcessor(queue);
        this.thread = new PlayerThread(this, HespConfig.threadPriorityA, TAG);
    }

    /**
     * @param synchronizer the synchronizer whose clock the renderer follows and drives
     * @param queue        the render queue of the audio buffer
     * @param listener     told when the render queue has room
     */
    public static AudioRenderer createAudioRenderer(AVSynchronizer synchronizer, SampleQueue queue,
                                                    RendererListener listener) {
        AudioRenderer renderer = new AudioRenderer(synchronizer, queue, listener);
        renderer.thread.start();
        return renderer;
    }

    /**
     * Takes a decoded sample into the render queue.
     *
     * @return false when the queue is full: the sample is to be handed again later
     */
    public boolean render(Sample sample) {
        endOfStream = false;
        if (rate != 1.0) {
            processing = true;
            return processor.processSample(sample);
        }
        if (processing) {
            // Back to normal speed: the processor hands on what it holds first.
            processor.flush();
            processing = false;
        }
        return queue.enqueue(sample) == SampleSource.RESULT_OK;
    }

    /**
     * The decoder output its last sample: once the queue is played out, the audio has ended.
     */
    public void markEndOfStream() {
        if (processing) {
            processor.flush();
        }
        endOfStream = true;
    }

    public synchronized void play() {
        playing = true;
        if (audioBuffer != null) {
            audioBuffer.play();
        }
        thread.removeAndSendMessage(MESSAGE_PROCESS);
    }

    public synchronized void pause() {
        playing = false;
        thread.removeMessage(MESSAGE_PROCESS);
        if (audioBuffer != null) {
            audioBuffer.pause();
        }
    }

    /**
     * Drops all audio not yet played.
     */
    public synchronized void flush() {
        processor.reset();
        processing = false;
        endOfStream = false;
        queue.release();
        if (audioBuffer != null) {
            audioBuffer.pause();
            audioBuffer.flush();
            if (playing) {
                audioBuffer.play();
            }
        }
    }

    public void lock() {
        thread.lock();
    }

    public void unlock() {
        thread.unlock();
    }

    public void quit() {
        thread.quit();
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
        processor.setSpeed((float) rate);
    }

    public double getVolume() {
        return volume;
    }

    public synchronized void setVolume(double volume) {
        this.volume = volume;
        if (audioBuffer != null) {
            audioBuffer.setVolume((float) volume);
        }
    }

    @Override
    public void onStart() {
        // Not required
    }

    @Override
    public synchronized void onQuit() {
        if (audioBuffer != null) {
            audioBuffer.release();
            audioBuffer = null;
        }
    }

    @Override
    public void handleMessage(int what) {
        if (what != MESSAGE_PROCESS || !playing) {
            return;
        }
        if (!synchronizer.isRunning()) {
            TimeUtils.sleep(WAIT_MILLIS);
        } else {
            Sample sample = queue.poll();
            if (sample == null) {
                if (endOfStream) {
                    endOfStream = false;
                    synchronizer.dispatchAudioStreamEnd();
                    return;
                }
                synchronizer.noAudioSamples();
                TimeUtils.sleep(WAIT_MILLIS);
            } else if (sample.getDts() + sample.getDuration() >= synchronizer.getCurrentTime() - LATE_US) {
                write(sample);
            }
            listener.onRender();
        }
        thread.removeAndSendMessage(MESSAGE_PROCESS);
    }

    // Writes the sample (blocking while the track's buffer is full) and reports the time now heard.
    private void write(Sample sample) {
        MediaFormat format = sample.getMediaFormat();
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int rateHz = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        AudioBuffer track;
        synchronized (this) {
            if (audioBuffer == null || channels != channelCount || rateHz != sampleRate) {
                createAudioBuffer(channels, rateHz);
            }
            track = audioBuffer;
        }
        ByteBuffer data = sample.getBuffer();
        track.write(data.array(), data.arrayOffset() + data.position(), data.remaining());
        long latency = track.getAudioLatency(LATENCY_ON_WRITTEN_FRAMES);
        synchronizer.setAudioCurrent(sample.getDts() + sample.getDuration() - (long) (latency * rate));
    }

    private void createAudioBuffer(int channels, int rateHz) {
        if (audioBuffer != null) {
            audioBuffer.release();
        }
        int channelConfig;
        switch (channels) {
            case 1:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 6:
                channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
                break;
            case 8:
                channelConfig = AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
                break;
            default:
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
        }
        int bufferSize = 2 * AudioTrack.getMinBufferSize(rateHz, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        audioBuffer = new AudioBuffer(AudioManager.STREAM_MUSIC, rateHz, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize, AudioTrack.MODE_STREAM);
        audioBuffer.setVolume((float) volume);
        channelCount = channels;
        sampleRate = rateHz;
        if (playing) {
            audioBuffer.play();
        }
    }
}
