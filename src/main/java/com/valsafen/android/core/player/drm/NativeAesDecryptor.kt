/*
 * Wraps a javax.crypto AES/CBC/PKCS5Padding cipher set up for decryption with the given key and
 * IV. Data goes through update any number of times and ends with one doFinal, which strips the
 * padding. Only the doFinal calls catch errors, returning them as a failed Result.
 */
package com.valsafen.android.core.player.drm

import com.valsafen.android.internal.util.Result
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val TAG = "NativeAesDecryptor"

class NativeAesDecryptor(key: ByteBuffer, iv: ByteBuffer) {
    private val cipher: Cipher

    init {
        val transformation = "AES/CBC/PKCS5Padding"
        cipher = Cipher.getInstance(transformation)
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key.array(), key.arrayOffset(), key.limit(), "AES"),
            IvParameterSpec(iv.array(), iv.arrayOffset(), iv.limit())
        )
    }

    fun update(data: ByteBuffer): ByteBuffer {
        // Reads limit bytes from the backing array at arrayOffset, so the buffer must be
        // array-backed. The output can be shorter than the input because CBC holds back an
        // incomplete last block.
        val dec: ByteArray = cipher.update(data.array(), data.arrayOffset(), data.limit())
        return ByteBuffer.wrap(dec)
    }

    fun doFinal(): Result<ByteBuffer> {
        return try {
            val dec: ByteArray = cipher.doFinal()
            Result.success(ByteBuffer.wrap(dec))
        } catch (e: Exception) {
            Result.failure(Exception("Error during AES128 decrypt.", e))
        }
    }

    fun doFinal(data: ByteBuffer): Result<ByteBuffer> {
        return try {
            val dec: ByteArray = cipher.doFinal(data.array(), data.arrayOffset(), data.limit())
            Result.success(ByteBuffer.wrap(dec))
        } catch (e: Exception) {
            Result.failure(Exception("Error during AES128 decrypt.", e))
        }
    }
}
