/*
 * Implements the stream source interface by forwarding every call to a JavaScript object through
 * Runtime.callJSMethod, passing the method name, the expected return type and the arguments boxed
 * into an Object array. The constructor calls Runtime.initInstance on the new object right after
 * super(). equals__super and hashCode__super expose Object's own equals and hashCode.
 */
package com.pelmeria.gen.com.valsafen.android.core.jsenv.http;

public class JsStreamSourceBridge implements com.pelmeria.NativeScriptHashCodeProvider, com.valsafen.android.core.jsenv.http.JsStreamSourceBridge  {
	public JsStreamSourceBridge(){
		super();

		com.pelmeria.Runtime.initInstance(this);
	}

	public boolean equals__super(java.lang.Object other) {
		return super.equals(other);
	}

	public java.nio.ByteBuffer getBuffer() {
		// The runtime result is cast to ByteBuffer, so a value of any other type fails here with
		// ClassCastException.
		return (java.nio.ByteBuffer) com.pelmeria.Runtime.callJSMethod(this, "getBuffer", java.nio.ByteBuffer.class, new Object[0]);
	}

	public int hashCode__super() {
		return super.hashCode();
	}

	public void onBytes(int arg_0) {
		Object[] args = new Object[1];
		args[0] = arg_0;
		com.pelmeria.Runtime.callJSMethod(this, "onBytes", void.class, args);
	}

	public void onClose() {
		Object[] args = new Object[0];
		com.pelmeria.Runtime.callJSMethod(this, "onClose", void.class, args);
	}

	public void onError(com.valsafen.android.core.jsenv.http.ErrorType arg_0, java.lang.String arg_1) {
		Object[] args = new Object[2];
		args[0] = arg_0;
		args[1] = arg_1;
		com.pelmeria.Runtime.callJSMethod(this, "onError", void.class, args);
	}

}
