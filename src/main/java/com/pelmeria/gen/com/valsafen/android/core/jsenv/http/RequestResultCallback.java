/*
 * Implements the request result callback by handing onComplete's string and RequestResult to the
 * JavaScript object's onComplete through Runtime.callJSMethod, after registering the instance with
 * Runtime.initInstance in the constructor.
 */
package com.pelmeria.gen.com.valsafen.android.core.jsenv.http;

public class RequestResultCallback implements com.pelmeria.NativeScriptHashCodeProvider, com.valsafen.android.core.jsenv.http.RequestResultCallback  {
	public RequestResultCallback(){
		super();

		com.pelmeria.Runtime.initInstance(this);
	}

	public boolean equals__super(java.lang.Object other) {
		return super.equals(other);
	}

	public int hashCode__super() {
		return super.hashCode();
	}

	public void onComplete(java.lang.String arg_0, com.valsafen.android.core.jsenv.http.RequestResult arg_1) {
		// The array keeps parameter order, so the JavaScript side gets the string first and the
		// result second.
		Object[] args = new Object[2];
		args[0] = arg_0;
		args[1] = arg_1;
		com.pelmeria.Runtime.callJSMethod(this, "onComplete", void.class, args);
	}

}
