package com.valsafen.ext.org.mp4parser.tools;

import com.valsafen.ext.org.mp4parser.BasicContainer;
import com.valsafen.ext.org.mp4parser.Box;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds boxes by a path of box types, e.g. {@code "moov[0]/trak"}: each step is a type, optionally with the index
 * among the children of that type.
 */
public final class Path {

    private Path() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Box> List<T> getPaths(BasicContainer container, String path) {
        int slash = path.indexOf('/');
        String step = slash < 0 ? path : path.substring(0, slash);
        String rest = slash < 0 ? "" : path.substring(slash + 1);

        String type = step;
        int index = -1;
        int bracket = step.indexOf('[');
        if (bracket >= 0 && step.endsWith("]")) {
            type = step.substring(0, bracket);
            index = Integer.parseInt(step.substring(bracket + 1, step.length() - 1));
        }

        List<T> result = new ArrayList<>();
        int currentIndex = 0;
        for (Box box : container.getBoxes()) {
            if (!type.equals(box.getType())) {
                continue;
            }
            if (index == -1 || index == currentIndex) {
                if (rest.isEmpty()) {
                    result.add((T) box);
                } else if (box instanceof BasicContainer) {
                    result.addAll(Path.<T>getPaths((BasicContainer) box, rest));
                }
            }
            currentIndex++;
        }
        return result;
    }
}
