package com.valsafen.android.internal.instruction;

/**
 * A jump instruction whose target {@link com.valsafen.android.internal.bytecode.Label} is not resolved yet;
 * the label keeps it as a forward reference.
 */
public class Jump {
}
