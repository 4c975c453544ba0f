/*
 * MethodInfo is a mutable record of a method's access value, name, signature, description, start
 * label and two label lists. The one-argument constructor leaves everything but access null, so
 * the list getters return null until addHandlerLabel or addTryLabel first runs. The full
 * constructor stores the given lists as they are, and later adds append to those same lists.
 */
package com.valsafen.android.internal.bytecode;

import java.util.ArrayList;
import java.util.List;

public class MethodInfo {

    public int access;
    public List<Label> handlerLabels;
    public String name;
    public String description;
    public String signature;
    public Label startLabel;
    public List<Label> tryLabels;

    public MethodInfo(int access) {
        this.access = access;
    }

    public int getAccess() {
        return this.access;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getDescription() {
        return this.description;
    }

    public Label getStartLabel() {
        return this.startLabel;
    }

    public List<Label> getTryLabels() {
        return this.tryLabels;
    }

    public MethodInfo(int access, String name, String signature, String description, Label startLabel, List<Label> handlerLabels, List<Label> tryLabels) {
        this.access = access;
        this.name = name;
        this.signature = signature;
        this.description = description;
        this.startLabel = startLabel;
        this.handlerLabels = handlerLabels;
        this.tryLabels = tryLabels;
    }public List<Label> getHandlerLabels() {
        return this.handlerLabels;
    }

    public void addHandlerLabel(Label label) {
        // The field is reassigned because appendLabel returns a new list when the field was still
        // null; without that the first label would be lost.
        this.handlerLabels = appendLabel(this.handlerLabels, label);
    }

    public void addTryLabel(Label label) {
        this.tryLabels = appendLabel(this.tryLabels, label);
    }

    public void setStartLabel(Label label) {
        this.startLabel = label;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Creates the list on first use, then adds the label to it.
    public final List<Label> appendLabel(List<Label> list, Label label) {
        // A null list arises only from the one-argument constructor or from null passed to the
        // full constructor.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(label);
        return list;
    }
}
