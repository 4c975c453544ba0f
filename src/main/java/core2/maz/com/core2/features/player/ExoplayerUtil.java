package core2.maz.com.core2.features.player;

import android.content.Context;

import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;

import core2.maz.com.core2.R;

/**
 * The media3 parts the app's players share.
 */
public class ExoplayerUtil {

    /**
     * The renderers of a player; with preferExtensionDecoders the extension decoders come before the platform's.
     */
    public static RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionDecoders) {
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(preferExtensionDecoders
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    /**
     * Reads local files, assets and the network (with the app's user agent, following redirects across protocols).
     */
    public static DataSource.Factory getDataSourceFactory(Context context) {
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.getString(R.string.kAppName)))
                .setAllowCrossProtocolRedirects(true);
        return new DefaultDataSource.Factory(context, httpDataSourceFactory);
    }
}
