/*
 * Describes one ad media file through read-only properties and offers a chained Builder: each
 * setter stores its value and returns the same builder, and build hands the stored values to
 * CustomMediaFile.
 */
package com.valsafen.android.api.ads

import com.valsafen.android.internal.ads2.CustomMediaFile

interface MediaFile {
    val resourceURI: String
    val type: String
    val delivery: String
    val width: Int
    val height: Int

    class Builder {
        private var resourceURI: String = ""
        private var type: String = ""
        private var delivery: String = ""
        private var width: Int = 0
        private var height: Int = 0

        fun resourceURI(resourceURI: String): Builder {
            this.resourceURI = resourceURI
            return this
        }

        fun type(type: String): Builder {
            this.type = type
            return this
        }

        fun delivery(delivery: String): Builder {
            this.delivery = delivery
            return this
        }

        fun width(width: Int): Builder {
            this.width = width
            return this
        }

        fun height(height: Int): Builder {
            this.height = height
            return this
        }

        /**
         * Fields never set go in with their initial defaults; each call constructs a new
         * CustomMediaFile from the current values, so one builder can produce several.
         */
        fun build(): MediaFile = CustomMediaFile(resourceURI, type, delivery, width, height)
    }

}
