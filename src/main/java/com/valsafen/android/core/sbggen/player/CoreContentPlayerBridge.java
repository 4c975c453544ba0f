/*
 * Presents to Java a content player whose work is done in JavaScript. Each CoreContentPlayer
 * method packs its arguments into an Object array in parameter order and passes it to
 * Runtime.callJSMethod, together with the method's name and expected return type. Construction
 * registers the instance with Runtime.initInstance, and initJs hands over the configuration, media
 * container and HTTP client. Getters return time ranges, track lists, metrics, ABR objects and
 * state flags from that call, while setters and play, pause, reset, destroy and setSource send
 * commands. The names destroy, reset and setSource are each sent from two overloads that differ
 * only in parameter types, and no fields are kept on the Java side.
 */
package com.valsafen.android.core.sbggen.player;

import com.valsafen.android.core.jsenv.http.HttpClientBridge;
import com.valsafen.android.core.player.CoreContentPlayer;
import com.valsafen.android.core.player.configuration.PlayerConfiguration;
import com.valsafen.android.core.player.track.MediaPlayerContainer;
import com.pelmeria.JavaScriptImplementation;

/**
 * Names ./player.bundle.js as this class's script file, the same bundle the source cacher bridge
 * names.
 */
@JavaScriptImplementation(javaScriptFile = "./player.bundle.js")
public class CoreContentPlayerBridge implements com.pelmeria.NativeScriptHashCodeProvider, CoreContentPlayer {
  public CoreContentPlayerBridge()
  {
    super();

    // Runs after super(), which is Object's constructor since the class extends nothing, so the
    // runtime receives this instance before any forwarded call can use it.
    com.pelmeria.Runtime.initInstance(this);
  }

  /**
   * Sends the name destroy with a String callback; the ResultCallback<Void> overload further down
   * sends the same name, so the two calls differ only in the type of the single argument.
   */
  public void destroy(com.valsafen.android.core.player.Callback<String> param_0)
  {
    java.lang.Object[] args = new java.lang.Object[1];
    args[0] = param_0;
    com.pelmeria.Runtime.callJSMethod(this, "destroy", void.class, args);
  }

  public boolean equals__super(java.lang.Object param_0)
  {
    // Uses Object.equals, since the class extends nothing, so this is true only for this same
    // instance.
    return super.equals(param_0);
  }

    public com.valsafen.android.api.abr.Abr getAbr()
    {
        // Object-typed getters pass a fresh empty array inline and cast the result without
        // unboxing, so a null from the runtime is returned as null.
        return (com.valsafen.android.api.abr.Abr) com.pelmeria.Runtime.callJSMethod(this, "getAbr", com.valsafen.android.api.abr.Abr.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.core.player.abr.AbrControllerBridge getAbrControllerBridge()
    {
        return (com.valsafen.android.core.player.abr.AbrControllerBridge) com.pelmeria.Runtime.callJSMethod(this, "getAbrControllerBridge", com.valsafen.android.core.player.abr.AbrControllerBridge.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.core.player.track.MediaTrackListBridge getAudioTrackListBridge()
    {
        return (com.valsafen.android.core.player.track.MediaTrackListBridge) com.pelmeria.Runtime.callJSMethod(this, "getAudioTrackListBridge", com.valsafen.android.core.player.track.MediaTrackListBridge.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.api.timerange.TimeRanges getBuffered()
    {
        // Two TimeRanges types are in use: this one comes from the api.timerange package, while
        // getBufferedBridge asks for core.player.TimeRanges under its own method name. The same
        // split holds for played and seekable.
        return (com.valsafen.android.api.timerange.TimeRanges) com.pelmeria.Runtime.callJSMethod(this, "getBuffered", com.valsafen.android.api.timerange.TimeRanges.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.core.player.TimeRanges getBufferedBridge()
    {
        return (com.valsafen.android.core.player.TimeRanges) com.pelmeria.Runtime.callJSMethod(this, "getBufferedBridge", com.valsafen.android.core.player.TimeRanges.class, new java.lang.Object[0]);
    }

    public java.util.Date getCurrentProgramDateTime()
    {
        return (java.util.Date) com.pelmeria.Runtime.callJSMethod(this, "getCurrentProgramDateTime", java.util.Date.class, new java.lang.Object[0]);
    }

    public java.lang.Long getCurrentProgramDateTimeEpoch()
    {
        // Boxed Long return, so a null result passes through, whereas the primitive getters unbox
        // and throw NullPointerException on null.
        return (java.lang.Long) com.pelmeria.Runtime.callJSMethod(this, "getCurrentProgramDateTimeEpoch", java.lang.Long.class, new java.lang.Object[0]);
    }

    public double getCurrentTime()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        // The cast to Double unboxes into the primitive return, so a null result throws
        // NullPointerException and a non-Double result throws ClassCastException. Every double,
        // int and boolean getter here behaves the same way with its own wrapper type.
        return (java.lang.Double) com.pelmeria.Runtime.callJSMethod(this, "getCurrentTime", double.class, args);
    }

    public double getDuration()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Double) com.pelmeria.Runtime.callJSMethod(this, "getDuration", double.class, args);
    }

    public java.lang.String getError()
    {
        return (java.lang.String) com.pelmeria.Runtime.callJSMethod(this, "getError", java.lang.String.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.api.hesp.HespApi getHespApi()
    {
        return (com.valsafen.android.api.hesp.HespApi) com.pelmeria.Runtime.callJSMethod(this, "getHespApi", com.valsafen.android.api.hesp.HespApi.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.api.metrics.Metrics getMetrics()
    {
        return (com.valsafen.android.api.metrics.Metrics) com.pelmeria.Runtime.callJSMethod(this, "getMetrics", com.valsafen.android.api.metrics.Metrics.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.core.player.metrics.MetricsBridge getMetricsBridge()
    {
        return (com.valsafen.android.core.player.metrics.MetricsBridge) com.pelmeria.Runtime.callJSMethod(this, "getMetricsBridge", com.valsafen.android.core.player.metrics.MetricsBridge.class, new java.lang.Object[0]);
    }

    public double getPlaybackRate()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Double) com.pelmeria.Runtime.callJSMethod(this, "getPlaybackRate", double.class, args);
    }

    public com.valsafen.android.api.timerange.TimeRanges getPlayed()
    {
        return (com.valsafen.android.api.timerange.TimeRanges) com.pelmeria.Runtime.callJSMethod(this, "getPlayed", com.valsafen.android.api.timerange.TimeRanges.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.core.player.TimeRanges getPlayedBridge()
    {
        return (com.valsafen.android.core.player.TimeRanges) com.pelmeria.Runtime.callJSMethod(this, "getPlayedBridge", com.valsafen.android.core.player.TimeRanges.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.api.player.PreloadType getPreload()
    {
        // getPreload and getPreloadString are separate calls that ask for an enum type and a
        // String; getReadyState and getReadyStateNum form the same kind of pair.
        return (com.valsafen.android.api.player.PreloadType) com.pelmeria.Runtime.callJSMethod(this, "getPreload", com.valsafen.android.api.player.PreloadType.class, new java.lang.Object[0]);
    }

    public java.lang.String getPreloadString()
    {
        return (java.lang.String) com.pelmeria.Runtime.callJSMethod(this, "getPreloadString", java.lang.String.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.api.player.ReadyState getReadyState()
    {
        return (com.valsafen.android.api.player.ReadyState) com.pelmeria.Runtime.callJSMethod(this, "getReadyState", com.valsafen.android.api.player.ReadyState.class, new java.lang.Object[0]);
    }

    public int getReadyStateNum()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        // Requests int.class, casts the result to Integer, then unboxes it to int.
        return (java.lang.Integer) com.pelmeria.Runtime.callJSMethod(this, "getReadyStateNum", int.class, args);
    }

    public com.valsafen.android.api.timerange.TimeRanges getSeekable()
    {
        return (com.valsafen.android.api.timerange.TimeRanges) com.pelmeria.Runtime.callJSMethod(this, "getSeekable", com.valsafen.android.api.timerange.TimeRanges.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.core.player.TimeRanges getSeekableBridge()
    {
        return (com.valsafen.android.core.player.TimeRanges) com.pelmeria.Runtime.callJSMethod(this, "getSeekableBridge", com.valsafen.android.core.player.TimeRanges.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.api.source.SourceDescription getSource()
    {
        return (com.valsafen.android.api.source.SourceDescription) com.pelmeria.Runtime.callJSMethod(this, "getSource", com.valsafen.android.api.source.SourceDescription.class, new java.lang.Object[0]);
    }

    public com.valsafen.android.core.player.track.texttrack.TextTrackListBridge getTextTrackListBridge()
    {
        return (com.valsafen.android.core.player.track.texttrack.TextTrackListBridge) com.pelmeria.Runtime.callJSMethod(this, "getTextTrackListBridge", com.valsafen.android.core.player.track.texttrack.TextTrackListBridge.class, new java.lang.Object[0]);
    }

    public int getVideoHeight()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Integer) com.pelmeria.Runtime.callJSMethod(this, "getVideoHeight", int.class, args);
    }

    public com.valsafen.android.core.player.track.MediaTrackListBridge getVideoTrackListBridge()
    {
        return (com.valsafen.android.core.player.track.MediaTrackListBridge) com.pelmeria.Runtime.callJSMethod(this, "getVideoTrackListBridge", com.valsafen.android.core.player.track.MediaTrackListBridge.class, new java.lang.Object[0]);
    }

    public int getVideoWidth()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Integer) com.pelmeria.Runtime.callJSMethod(this, "getVideoWidth", int.class, args);
    }

    public double getVolume()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Double) com.pelmeria.Runtime.callJSMethod(this, "getVolume", double.class, args);
    }

    public int hashCode__super()
    {
        // Returns Object's identity hash code, since the class extends nothing.
        return super.hashCode();
    }

    public void initJs(PlayerConfiguration param_0, MediaPlayerContainer param_1, HttpClientBridge param_2)
    {
        // Slots 0 to 2 follow parameter order, and the runtime receives the array positionally, so
        // reordering these assignments changes which value lands in each slot.
        java.lang.Object[] args = new java.lang.Object[3];
        args[0] = param_0;
        args[1] = param_1;
        args[2] = param_2;
        com.pelmeria.Runtime.callJSMethod(this, "initJs", void.class, args);
    }

    public boolean isEnded()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Boolean) com.pelmeria.Runtime.callJSMethod(this, "isEnded", boolean.class, args);
    }

    public boolean isMuted()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Boolean) com.pelmeria.Runtime.callJSMethod(this, "isMuted", boolean.class, args);
    }

    public boolean isPaused()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Boolean) com.pelmeria.Runtime.callJSMethod(this, "isPaused", boolean.class, args);
    }

    public boolean isSeeking()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Boolean) com.pelmeria.Runtime.callJSMethod(this, "isSeeking", boolean.class, args);
    }

    public void pause()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        com.pelmeria.Runtime.callJSMethod(this, "pause", void.class, args);
    }

    public void play()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        com.pelmeria.Runtime.callJSMethod(this, "play", void.class, args);
    }

    public void reset(com.valsafen.android.core.player.Callback<String> param_0)
    {
        // Sends reset with a String callback; the ResultCallback<Void> overload below sends the
        // same name with a different callback type.
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "reset", void.class, args);
    }

    public void setAspectRatio(com.valsafen.android.api.player.AspectRatio param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setAspectRatio", void.class, args);
    }

    public void setCurrentProgramDateTime(java.util.Date param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setCurrentProgramDateTime", void.class, args);
    }

    public void setCurrentProgramDateTimeEpoch(long param_0)
    {
        // The long is autoboxed to Long when stored in the Object array, just as doubles and
        // booleans in the other setters become Double and Boolean.
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setCurrentProgramDateTimeEpoch", void.class, args);
    }

    public void setCurrentTime(double param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        // Seeking goes through this setter; the value is forwarded as given, with no range check
        // against getDuration or getSeekable on the Java side.
        com.pelmeria.Runtime.callJSMethod(this, "setCurrentTime", void.class, args);
    }

    public void setEventsListener(CoreContentPlayer.EventsListener param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setEventsListener", void.class, args);
    }

    public void setMuted(boolean param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setMuted", void.class, args);
    }

    public void setPlaybackRate(double param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setPlaybackRate", void.class, args);
    }

    public void setPreload(com.valsafen.android.api.player.PreloadType param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setPreload", void.class, args);
    }

    public void setPreloadString(java.lang.String param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setPreloadString", void.class, args);
    }

    public void setSource(java.lang.String param_0, java.lang.String param_1, com.valsafen.android.core.player.Callback<String> param_2)
    {
        // This overload sends two strings and a String callback under setSource; the overload
        // below sends a SourceDescription, a ValsaFenConfig and a ResultCallback under the same
        // name, also in three slots.
        java.lang.Object[] args = new java.lang.Object[3];
        args[0] = param_0;
        args[1] = param_1;
        args[2] = param_2;
        com.pelmeria.Runtime.callJSMethod(this, "setSource", void.class, args);
    }

    public void setSurface(android.view.Surface param_0)
    {
        // The Surface object is placed in the array as is, so a null Surface is forwarded
        // unchanged.
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setSurface", void.class, args);
    }

    public void setVolume(double param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setVolume", void.class, args);
    }

    public void destroy(com.valsafen.android.internal.util.ResultCallback<java.lang.Void> param_0)
    {
        // Uses the same destroy name as the String-callback overload above; only the callback's
        // type differs.
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "destroy", void.class, args);
    }

    public void reset(com.valsafen.android.internal.util.ResultCallback<java.lang.Void> param_0)
    {
        // Like destroy, this reset overload shares its method name with the String-callback
        // version, so both reach the runtime as reset with one argument.
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "reset", void.class, args);
    }

    public void setSource(com.valsafen.android.api.source.SourceDescription param_0, com.valsafen.android.api.ValsaFenConfig param_1, com.valsafen.android.internal.util.ResultCallback<java.lang.Void> param_2)
    {
        // Slot order matches the parameters: source description first, then config, then callback.
        java.lang.Object[] args = new java.lang.Object[3];
        args[0] = param_0;
        args[1] = param_1;
        args[2] = param_2;
        com.pelmeria.Runtime.callJSMethod(this, "setSource", void.class, args);
    }

}
