package core2.maz.com.core2.features.audioplayer.model;

/**
 * The controls of the audio player that its views drive.
 */
public interface PlayBack {

    int position();

    int duration();

    void playNext(String identifier);

    boolean setDataSource(String path);

    boolean setAudioSessionId(int sessionId);

    int getAudioSessionId();

    boolean play(boolean restart);

    boolean pause(boolean fromRemote);

    void stop();

    void release();

    void speed(float speed);

    boolean isPlaying();

    void forward(int frameSkipTime);

    void seek(int whereto);

    boolean setVolume(int whereto);

    boolean isInitialized();
}
