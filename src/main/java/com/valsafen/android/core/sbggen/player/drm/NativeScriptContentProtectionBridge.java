package com.valsafen.android.core.sbggen.player.drm;

import com.pelmeria.JavaScriptImplementation;
import com.valsafen.android.core.player.drm.ContentProtectionIntegrationBridge;

@JavaScriptImplementation(javaScriptFile = "./player.bundle.js")
public class NativeScriptContentProtectionBridge implements com.pelmeria.NativeScriptHashCodeProvider, ContentProtectionIntegrationBridge {
  public NativeScriptContentProtectionBridge()
  {
    super();

    com.pelmeria.Runtime.initInstance(this);
  }

  public boolean equals__super(java.lang.Object param_0)
  {
    return super.equals(param_0);
  }

  public int hashCode__super()
  {
    return super.hashCode();
  }

    public void registerContentProtectionIntegration(java.lang.String param_0, java.lang.String param_1)
    {
        java.lang.Object[] args = new java.lang.Object[2];
        args[0] = param_0;
        args[1] = param_1;
        com.pelmeria.Runtime.callJSMethod(this, "registerContentProtectionIntegration", void.class, args);
    }
}
