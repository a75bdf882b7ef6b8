/*
 * Sorts home-screen slots in ascending slot number, using Integer.compare so very large or
 * negative numbers cannot overflow the result.
 */
package drawer;

import java.util.Comparator;

import icons.IconSlot;

/**
 * Orders home slots by slot number.
 */
public final class IconOrderComparator implements Comparator<IconSlot> {
    @Override
    public final int compare(IconSlot first, IconSlot second) {
        return Integer.compare(first.getIconNum(), second.getIconNum());
    }
}
