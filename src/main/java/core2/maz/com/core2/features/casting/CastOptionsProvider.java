/*
 * Supplies the Cast framework with the receiver application id. The id is the library's default
 * when the ValsaFen flag is on, and otherwise comes from string resources.
 */
package core2.maz.com.core2.features.casting;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.valsafen.android.api.cast.chromecast.DefaultCastOptionsProvider;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        String receiverId;
        if(GenericUtilsKt.isValsaFenEnabled()) {
            receiverId = DefaultCastOptionsProvider.DEFAULT_APP_ID;
        } else {
            receiverId = context.getString(R.string.kGCKMediaDefaultReceiverApplicationID);
        }
        Log.d("ReceiverID:- ", receiverId);
        CastOptions castOptions = new CastOptions.Builder()
                .setReceiverApplicationId(receiverId)
                .build();
        return castOptions;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // No extra session providers are offered; the framework gets null here.
        return null;
    }
}
