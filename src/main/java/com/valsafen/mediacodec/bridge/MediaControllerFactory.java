package com.valsafen.mediacodec.bridge;

import com.valsafen.android.internal.d2.HespMediaController;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and destroys media controllers.
 *
 */
public class MediaControllerFactory {

	/**
	 * Keeps every created controller reachable until destroy is called for it.
	 */
	private static final List<MediaController> controllers = new ArrayList<>();

	/**
	 * Creates a new MediaController.
	 * @return A new HespMediaController.
	 */
	public static MediaController create() {
		final HespMediaController controller = new HespMediaController();
		controllers.add(controller);
		return controller;
	}


	/**
	 * Destroys the given MediaController.
	 * @param controller The controller to destroy.
	 */
	public static void destroy(MediaController controller) {
		// Only the reference is dropped, and an unknown controller is ignored.
		controllers.remove(controller);
	}

}
