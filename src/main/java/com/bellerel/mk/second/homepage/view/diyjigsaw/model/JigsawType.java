/*
 * Number of photo cells a jigsaw layout holds, from one to four.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.model;

public enum JigsawType {
    /**
     * 单格拼图
     */
    ONE_PHOTO,
    /**
     * 双格拼图
     */
    TWO_PHOTO,
    /**
     * 三格拼图
     */
    THREE_PHOTO,
    /**
     * 四格拼图
     */
    FOUR_PHOTO
}
