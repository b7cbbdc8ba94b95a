package com.bellerel.mk.second.homepage.view.diyjigsaw.callback;

public interface SwapChecker {
    /**
     * Asks whether a drop at (x, y) swapped two slots.
     */
    boolean canSwap(int x, int y);
}
