package com.pelmeria.gen.com.valsafen.mediacodec.event;

/**
 * Implements EventListener for the Event type by handing each event unchanged to the JavaScript
 * handleEvent method through Runtime.callJSMethod, after the constructor has called
 * Runtime.initInstance.
 */
public class EventListener implements com.pelmeria.NativeScriptHashCodeProvider, com.valsafen.mediacodec.event.EventListener<com.valsafen.mediacodec.event.Event>  {
	public EventListener(){
		super();

		com.pelmeria.Runtime.initInstance(this);
	}

	public boolean equals__super(java.lang.Object other) {
		return super.equals(other);
	}

	public void handleEvent(com.valsafen.mediacodec.event.Event arg_0) {
		Object[] args = new Object[1];
		args[0] = arg_0;
		com.pelmeria.Runtime.callJSMethod(this, "handleEvent", void.class, args);
	}

	public int hashCode__super() {
		return super.hashCode();
	}

}
