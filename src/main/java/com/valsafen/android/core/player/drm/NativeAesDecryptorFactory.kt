/*
 * Builds a NativeAesDecryptor, turning any exception from cipher setup, such as a bad key length
 * or a buffer without a backing array, into a failed Result.
 */
package com.valsafen.android.core.player.drm

import com.valsafen.android.internal.util.Result
import java.nio.ByteBuffer

private const val TAG = "NativeAesFactory"

class NativeAesDecryptorFactory {
    companion object {
        @JvmStatic
        fun create(key: ByteBuffer, iv: ByteBuffer): Result<NativeAesDecryptor> {
            return try {
                Result.success(NativeAesDecryptor(key, iv));
            } catch (e: Exception) {
                Result.failure(Exception("Error during initialization of the AES128 decryptor.", e))
            }
        }
    }
}
