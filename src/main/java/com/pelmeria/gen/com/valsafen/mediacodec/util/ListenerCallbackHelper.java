package com.pelmeria.gen.com.valsafen.mediacodec.util;

/**
 * Implements ListenerCallbackHelper by forwarding callback and callbackWithData to the same-named
 * JavaScript methods through Runtime.callJSMethod, with their arguments boxed in parameter order.
 */
public class ListenerCallbackHelper implements com.pelmeria.NativeScriptHashCodeProvider, com.valsafen.mediacodec.util.ListenerCallbackHelper  {
	public ListenerCallbackHelper(){
		super();

		com.pelmeria.Runtime.initInstance(this);
	}

	public void callback(int arg_0, java.lang.String arg_1) {
		Object[] args = new Object[2];
		args[0] = arg_0;
		args[1] = arg_1;
		com.pelmeria.Runtime.callJSMethod(this, "callback", void.class, args);
	}

	public void callbackWithData(int arg_0, java.lang.String arg_1, double arg_2, java.lang.String arg_3, java.nio.ByteBuffer arg_4) {
		// All five values keep their parameter order; the int is boxed to Integer and the double
		// to Double before the call.
		Object[] args = new Object[5];
		args[0] = arg_0;
		args[1] = arg_1;
		args[2] = arg_2;
		args[3] = arg_3;
		args[4] = arg_4;
		com.pelmeria.Runtime.callJSMethod(this, "callbackWithData", void.class, args);
	}

	public boolean equals__super(java.lang.Object other) {
		return super.equals(other);
	}

	public int hashCode__super() {
		return super.hashCode();
	}

}
