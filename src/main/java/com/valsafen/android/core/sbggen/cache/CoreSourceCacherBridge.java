/*
 * Exposes to Java a source cacher whose work is done in JavaScript. Every CoreSourceCacher method
 * here packs its arguments into an Object array and passes them to Runtime.callJSMethod, together
 * with the method's name and expected return type, then casts what comes back. The constructor
 * registers the instance with Runtime.initInstance, and initJs hands over the source, caching
 * parameters and HTTP client. The class holds no fields, so byte counts, cached ranges and
 * percentages come straight from each call's result.
 */
package com.valsafen.android.core.sbggen.cache;

import com.valsafen.android.api.cache.CachingParameters;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.core.cache.CoreSourceCacher;
import com.valsafen.android.core.jsenv.http.HttpClientBridge;
import com.pelmeria.JavaScriptImplementation;

@JavaScriptImplementation(javaScriptFile = "./player.bundle.js")
public class CoreSourceCacherBridge implements com.pelmeria.NativeScriptHashCodeProvider, CoreSourceCacher {
  public CoreSourceCacherBridge()
  {
    super();

    // super() above is Object's constructor, since the class extends nothing; registration here
    // completes before any method on this instance can forward a call.
    com.pelmeria.Runtime.initInstance(this);
  }

  /**
   * Uses Object.equals, so this is true only when param_0 is this same instance.
   */
  public boolean equals__super(java.lang.Object param_0)
  {
    return super.equals(param_0);
  }

    public double getBytes()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        // The cast to Double unboxes into the primitive return, so a null result throws
        // NullPointerException and a non-Double result throws ClassCastException, as in every
        // double getter here.
        return (java.lang.Double) com.pelmeria.Runtime.callJSMethod(this, "getBytes", double.class, args);
    }

    public double getBytesCached()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Double) com.pelmeria.Runtime.callJSMethod(this, "getBytesCached", double.class, args);
    }

    public com.valsafen.android.core.player.TimeRanges getCached()
    {
        // No unboxing happens here, so a null result is returned as null.
        return (com.valsafen.android.core.player.TimeRanges) com.pelmeria.Runtime.callJSMethod(this, "getCached", com.valsafen.android.core.player.TimeRanges.class, new java.lang.Object[0]);
    }

    public double getDuration()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Double) com.pelmeria.Runtime.callJSMethod(this, "getDuration", double.class, args);
    }

    public double getPercentageCached()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Double) com.pelmeria.Runtime.callJSMethod(this, "getPercentageCached", double.class, args);
    }

    public double getSecondsCached()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        return (java.lang.Double) com.pelmeria.Runtime.callJSMethod(this, "getSecondsCached", double.class, args);
    }

    /**
     * Returns Object's identity hash code.
     */
    public int hashCode__super()
    {
        return super.hashCode();
    }

    public void initJs(java.lang.String param_0, SourceDescription param_1, CachingParameters param_2, HttpClientBridge param_3)
    {
        // Slots 0 to 3 follow parameter order, so reordering these assignments changes what
        // arrives in each slot.
        java.lang.Object[] args = new java.lang.Object[4];
        args[0] = param_0;
        args[1] = param_1;
        args[2] = param_2;
        args[3] = param_3;
        com.pelmeria.Runtime.callJSMethod(this, "initJs", void.class, args);
    }

    public void pause()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        com.pelmeria.Runtime.callJSMethod(this, "pause", void.class, args);
    }

    public void removeAll()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        com.pelmeria.Runtime.callJSMethod(this, "removeAll", void.class, args);
    }

    public void removeFiles()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        com.pelmeria.Runtime.callJSMethod(this, "removeFiles", void.class, args);
    }

    public void renew(DRMConfiguration param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "renew", void.class, args);
    }

    public void setEventsListener(CoreSourceCacher.EventsListener param_0)
    {
        java.lang.Object[] args = new java.lang.Object[1];
        args[0] = param_0;
        com.pelmeria.Runtime.callJSMethod(this, "setEventsListener", void.class, args);
    }

    public void start()
    {
        java.lang.Object[] args = new java.lang.Object[0];
        com.pelmeria.Runtime.callJSMethod(this, "start", void.class, args);
    }

}
