package com.bellerel.mk.second.homepage.view.diyjigsaw.callback;

public interface SwapChecker {
    /**
     * Asks whether the items at the two given positions may be exchanged.
     */
    boolean canSwap(int position1, int position2);
}
