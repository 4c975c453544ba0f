package com.valsafen.ext.org.mp4parser;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of boxes: the top level of a file, or the children of a container box.
 */
public class BasicContainer {
    private final List<Box> boxes = new ArrayList<>();

    public List<Box> getBoxes() {
        return boxes;
    }

    public void addBox(Box box) {
        boxes.add(box);
    }

    public <T extends Box> List<T> getBoxes(Class<T> clazz) {
        return getBoxes(clazz, false);
    }

    /**
     * @param clazz     the class of the boxes wanted
     * @param recursive whether to look into the children of container boxes as well
     * @return the boxes of the class, in file order
     */
    public <T extends Box> List<T> getBoxes(Class<T> clazz, boolean recursive) {
        List<T> result = new ArrayList<>();
        for (Box box : boxes) {
            if (clazz.isInstance(box)) {
                result.add(clazz.cast(box));
            }
            if (recursive && box instanceof BasicContainer) {
                result.addAll(((BasicContainer) box).getBoxes(clazz, true));
            }
        }
        return result;
    }

    /**
     * @return the first child of the class; {@code null} when there is none
     */
    protected <T extends Box> T getFirstBox(Class<T> clazz) {
        for (Box box : boxes) {
            if (clazz.isInstance(box)) {
                return clazz.cast(box);
            }
        }
        return null;
    }
}
