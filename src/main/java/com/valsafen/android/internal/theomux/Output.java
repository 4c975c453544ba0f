/*
 * Output bundles a result's data and metadata with an error string, and its constructor stores all
 * three exactly as given.
 */
package com.valsafen.android.internal.theomux;

public class Output {
    public OutputData data;
    public String error;
    public OutputMetadata metadata;

    public Output(OutputData outputData, OutputMetadata outputMetadata, String error) {
        this.data = outputData;
        this.metadata = outputMetadata;
        this.error = error;
    }
}
