package com.valsafen.android.internal.hesp.buffer;

import android.media.MediaFormat;

import com.valsafen.android.internal.hesp2.HespConfig;
import com.valsafen.mediacodec.metrics.HespMetricsCollector;
import com.valsafen.mediacodec.playerext.AVSynchronizer;

/**
 * Queues audio samples and keeps the synchronizer's audio latency equal to the duration still
 * buffered.
 */
public class AudioSynchronizer {

    public SampleBuffer queue = new SampleBuffer(SampleBuffer.TrackType.AUDIO_RENDER);

    public AVSynchronizer synchronizer;

    public AudioSynchronizer(AVSynchronizer synchronizer){
        this.synchronizer = synchronizer;
    }

    /**
     * Reset buffer and synchronizer
     */
    public void reset(){
        queue.clearState(); // clean the queue
        // Latency drops to zero with the queue, so the synchronizer no longer counts the discarded
        // samples.
        synchronizer.setAudioLatency(0);
    }

    /**
     * Reset buffer and synchronizer
     */
    public synchronized void flush() {
        reset();
    }

    /**
     * Add an end of stream sample to the queue
     */
    public synchronized void clear(){
        queue.addEndOfStreamSample();
    }

    /**
     * Dequeue next sample from the queue, update the latency and remove the dequeued sample.
     *
     * @return next sample to be dequeued, <code>null</code> if there is no such sample.
     */
    public synchronized Sample dequeue() {
        Sample sample = queue.nextSample();
        if (sample != null){
            // Latency is read before the skip, so it still includes the sample being returned.
            synchronizer.setAudioLatency(queue.getBufferedDuration());
            queue.skipSample();
        }
        // An empty queue reports zero latency to the metrics collector.
        reportLatency(sample == null);
        return sample;
    }


    /**
     * Enqueue the sample to buffer and update audio latency from the synchronizer.
     *
     * @param sample sample to add in the queue
     * @return value indicating error code:
     * <ul>
     *     <li>0 - no error,</li>
     *     <li>1 - the buffer is over its size limit and no room could be made,</li>
     *     <li>otherwise the error code of the queue.</li>
     * </ul>
     */
    public synchronized int enqueue(Sample sample) {

        // Over the byte cap, older data must be discarded first. If none can be, the sample is
        // refused with code 1 and not queued.
        if (queue.getTotalSize() > HespConfig.getMaxBufferBytes()){
            if (!queue.discardDuration(sample.getBufferLimit())){
                return 1;
            }
        }


        // Setting duration from the sample's mediaformat if the sample asks for it
        if (sample.needsDurationUpdate()){
            applySampleDuration(sample);
        }


        int errorCode = queue.addSample(sample);
        if (errorCode != 0){
            // On a queue error the buffered data is dropped and the sample is added to the emptied
            // queue. The returned code comes from this retry.
            queue.clearState(); // clean the queue
            Sample clearSample = new ClearSample(sample.getDts(), sample.getBuffer(), sample.getDuration(), sample.getPts());
            clearSample.setDecoder(sample.getDecoder());
            errorCode = queue.addSample(sample); // We can re-append the current sample
        }


        // Runs after both success and failure, so latency matches what is actually queued.
        synchronizer.setAudioLatency(queue.getBufferedDuration());

        return errorCode;
    }

    /**
     * Update the duration of the Sample with the duration calculated from the sample's media format
     * @param input sample to update
     */
    public final void applySampleDuration(Sample input) {
        MediaFormat format = input.getMediaFormat();

        // The format must carry both the channel count and the sample rate, and the sample must
        // have a decoder set.
        double channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        double samplingRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);

        //duration in microseconds of the data in the sample's buffer
        double totalTimeSeconds = input.getBuffer().remaining() * 1E06 / samplingRate / channelCount / 2; //samples are 16 bit ints so 2 bytes
        long duration = (long)totalTimeSeconds;

        // With samples already queued, this sample is restamped to start at the queue's end, so
        // audio stays contiguous. With an empty queue its own timestamps are kept.
        if (queue.hasSamples()){
            input.setDts(queue.getEndTime());
            input.setPts(queue.getEndTime());
        }

        input.setDuration(duration);
    }

    /**
     * Register the current latency in the HespMetricsCollector
     * @param empty marks if the buffer is empty or not
     */
    public final void reportLatency(boolean empty){
        if (empty){
            HespMetricsCollector.getCollector().updateAudioLatencyDecoded(0);
        } else {
            HespMetricsCollector.getCollector().updateAudioLatencyDecoded(queue.getBufferedDuration());
        }
    }
}
