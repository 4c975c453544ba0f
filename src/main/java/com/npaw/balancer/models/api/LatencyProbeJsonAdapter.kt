/*
 * Converts LatencyProbe to and from JSON with Moshi. While reading, a bitmask records which of the
 * three fields appeared. When all three appear, the plain constructor is called. Otherwise the
 * Kotlin synthetic defaults constructor is called by reflection, with the mask, so missing fields
 * take their declared defaults. The reflected constructor is cached in a volatile field, and
 * writing emits all three fields in a fixed order.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LatencyProbeJsonAdapter(moshi: Moshi) : JsonAdapter<LatencyProbe>() {
  /**
   * The index of each name here is the branch number returned by selectName in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callTimeoutMilliseconds",
      "timeBetweenCallsMilliseconds", "timeBetweenBurstsMilliseconds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "callTimeoutMilliseconds")

  @Volatile
  private var constructorRef: Constructor<LatencyProbe>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LatencyProbe").append(')') }

  public override fun fromJson(reader: JsonReader): LatencyProbe {
    // These zeros are placeholders only: a field never read keeps 0, but its set mask bit makes
    // the defaults constructor ignore it.
    var callTimeoutMilliseconds: Long? = 0L
    var timeBetweenCallsMilliseconds: Long? = 0L
    var timeBetweenBurstsMilliseconds: Long? = 0L

    reader.beginObject()
    // Starts with every bit set, and clearing bit n marks field n as read. Example: JSON with only
    // callTimeoutMilliseconds clears bit 0, leaving -2, so the other two fields get defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is rejected with an exception rather than replaced by the
            // default.
            callTimeoutMilliseconds = longAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("callTimeoutMilliseconds",
                    "callTimeoutMilliseconds", reader)
            mask0 = mask0 and 0xfffffffffffffffeUL.toInt()
        }
        1 -> {
            timeBetweenCallsMilliseconds = longAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("timeBetweenCallsMilliseconds",
                    "timeBetweenCallsMilliseconds", reader)
            mask0 = mask0 and 0xfffffffffffffffdUL.toInt()
        }
        2 -> {
            timeBetweenBurstsMilliseconds = longAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("timeBetweenBurstsMilliseconds",
                    "timeBetweenBurstsMilliseconds", reader)
            mask0 = mask0 and 0xfffffffffffffffbUL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 cleared, which happens only when all three fields were read.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return LatencyProbe(
          callTimeoutMilliseconds!!,
          timeBetweenCallsMilliseconds!!,
          timeBetweenBurstsMilliseconds!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LatencyProbe> = this.constructorRef ?:
          LatencyProbe::class.java.getDeclaredConstructor(Long::class.java, Long::class.java,
              Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The trailing null fills the marker parameter, and the set bits in mask0 pick which
      // arguments are replaced by defaults.
      return localConstructor.newInstance(
          callTimeoutMilliseconds,
          timeBetweenCallsMilliseconds,
          timeBetweenBurstsMilliseconds,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LatencyProbe?) {
    // This adapter refuses null, so nullable values need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callTimeoutMilliseconds")
    longAdapter.toJson(writer, value_.callTimeoutMilliseconds)
    writer.name("timeBetweenCallsMilliseconds")
    longAdapter.toJson(writer, value_.timeBetweenCallsMilliseconds)
    writer.name("timeBetweenBurstsMilliseconds")
    longAdapter.toJson(writer, value_.timeBetweenBurstsMilliseconds)
    writer.endObject()
  }
}
