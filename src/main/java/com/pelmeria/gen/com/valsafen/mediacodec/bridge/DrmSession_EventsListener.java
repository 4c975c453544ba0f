package com.pelmeria.gen.com.valsafen.mediacodec.bridge;

/**
 * Implements the DRM session events listener by forwarding onClose, onKeysUpdated and onMessage to
 * the same-named JavaScript methods through Runtime.callJSMethod. The two no-argument events send
 * an empty argument array.
 */
public class DrmSession_EventsListener implements com.pelmeria.NativeScriptHashCodeProvider, com.valsafen.mediacodec.bridge.DrmSession.EventsListener  {
	public DrmSession_EventsListener(){
		super();

		com.pelmeria.Runtime.initInstance(this);
	}

	public boolean equals__super(java.lang.Object other) {
		return super.equals(other);
	}

	public int hashCode__super() {
		return super.hashCode();
	}

	public void onClose() {
		Object[] args = new Object[0];
		com.pelmeria.Runtime.callJSMethod(this, "onClose", void.class, args);
	}

	public void onKeysUpdated() {
		Object[] args = new Object[0];
		com.pelmeria.Runtime.callJSMethod(this, "onKeysUpdated", void.class, args);
	}

	public void onMessage(java.lang.String arg_0, java.nio.ByteBuffer arg_1) {
		// The message string and its ByteBuffer go across as two arguments in parameter order; the
		// buffer reference itself is passed on.
		Object[] args = new Object[2];
		args[0] = arg_0;
		args[1] = arg_1;
		com.pelmeria.Runtime.callJSMethod(this, "onMessage", void.class, args);
	}

}
