package com.pelmeria.gen.com.valsafen.android.core.player;

/**
 * Implements TimeRanges by asking the JavaScript object for each value through
 * Runtime.callJSMethod. getLength gives the range count, and getStart and getEnd take a range
 * index that is passed through unchecked.
 */
public class TimeRanges implements com.pelmeria.NativeScriptHashCodeProvider, com.valsafen.android.core.player.TimeRanges  {
	public TimeRanges(){
		super();

		com.pelmeria.Runtime.initInstance(this);
	}

	public boolean equals__super(java.lang.Object other) {
		return super.equals(other);
	}

	public double getEnd(int arg_0) {
		Object[] args = new Object[1];
		args[0] = arg_0;
		// The result is cast to Double and then auto-unboxed, so a null return throws
		// NullPointerException and a non-Double one throws ClassCastException.
		return (Double) com.pelmeria.Runtime.callJSMethod(this, "getEnd", double.class, args);
	}

	public int getLength() {
		Object[] args = new Object[0];
		return (Integer) com.pelmeria.Runtime.callJSMethod(this, "getLength", int.class, args);
	}

	public double getStart(int arg_0) {
		Object[] args = new Object[1];
		args[0] = arg_0;
		return (Double) com.pelmeria.Runtime.callJSMethod(this, "getStart", double.class, args);
	}

	public int hashCode__super() {
		return super.hashCode();
	}

}
