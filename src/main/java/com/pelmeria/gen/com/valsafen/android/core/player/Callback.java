package com.pelmeria.gen.com.valsafen.android.core.player;

/**
 * Implements the player Callback with Object as its type parameter, so onSuccess accepts a result
 * of any type. Both onSuccess and onError pass their arguments unchanged to the same-named
 * JavaScript methods through Runtime.callJSMethod.
 */
public class Callback implements com.pelmeria.NativeScriptHashCodeProvider, com.valsafen.android.core.player.Callback<java.lang.Object>  {
	public Callback(){
		super();

		com.pelmeria.Runtime.initInstance(this);
	}

	public boolean equals__super(java.lang.Object other) {
		return super.equals(other);
	}

	public int hashCode__super() {
		return super.hashCode();
	}

	public void onError(com.valsafen.android.api.error.ErrorCode arg_0, java.lang.String arg_1) {
		// The error code and message go across in this order as two boxed arguments.
		Object[] args = new Object[2];
		args[0] = arg_0;
		args[1] = arg_1;
		com.pelmeria.Runtime.callJSMethod(this, "onError", void.class, args);
	}

	public void onSuccess(java.lang.Object arg_0) {
		Object[] args = new Object[1];
		args[0] = arg_0;
		com.pelmeria.Runtime.callJSMethod(this, "onSuccess", void.class, args);
	}

}
